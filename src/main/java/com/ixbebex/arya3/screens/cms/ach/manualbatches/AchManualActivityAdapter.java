/*
 * Fills a RecyclerView with ACH batch summaries, one row per ResponseData, each showing the batch
 * name, scheduled date, transaction type, amount, how many recipients are marked "included", and
 * the batch status. The constructor's flag picks the binding path: when true, rows come from
 * responseList, the amount is formatted to two decimals, and the status label gets a colour and a
 * capitalised first letter. When false, rows read from the mList array and show raw values.
 * Tapping a row in either path starts ACHManualBatchesDetailsActivity with request code 1010 and
 * the row position as an extra.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ReciepientData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class AchManualActivityAdapter extends RecyclerView.Adapter<AchManualActivityAdapter.MyViewHolder>{
    private final Context mContext;
    private ResponseData[] mList;
    private List<ResponseData> responseList;
    boolean value;
    private final boolean value2;
    private ResponseData responseData;
    /**
     * Static, so all instances share this list; each bind replaces it with a new list, and only
     * its size is read, for the recipient count.
     */
    private static List<ReciepientData> includedRecipientsData;
    int includeCount = 0;
    int otherCount;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        final TextView batch_name_textview;
        final TextView txtEffectiveDate;
        final TextView txtRecipient;
        final TextView txtTransactionAmount;
        final TextView txtTransactionType;
        final TextView txtPendingApproval;
        final LinearLayout linearLayoutActivityFragment;

        public MyViewHolder(View view)
        {
            super(view);
            batch_name_textview = view.findViewById(R.id.batch_name_textview);
            linearLayoutActivityFragment = view.findViewById(R.id.achActivityFragmentAdapter);
            txtEffectiveDate = view.findViewById(R.id.ach_activity_effective_date);
            txtRecipient = view.findViewById(R.id.ach_activity_recipient);
            txtTransactionAmount = view.findViewById(R.id.ach_recycler_activity_transaction_amount);
            txtPendingApproval = view.findViewById(R.id.ach_PendingApprovalActivitiesItem);
            txtTransactionType = view.findViewById(R.id.ach_recycler_activity_transaction_type);
        }
    }

    /**
     * The flag is stored in value2 and fixes the binding mode for the adapter's life; the list is
     * kept by reference, so later changes the caller makes to it show up when rows are next bound.
     */
    public AchManualActivityAdapter(Context mContext, List<ResponseData> responseList, boolean value) {
        this.mContext = mContext;
        if (this.responseList != null)
        {
            this.responseList.clear();
        }
        this.responseList = responseList;
        this.value2 = value;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_ach_activity_textview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // When false, rows are read from the mList array, while getItemCount still counts
        // responseList.
        if (!value2)
        {
            responseData = mList[position];
            holder.batch_name_textview.setText(mList[position].getBatchName());
            holder.txtEffectiveDate.setText(mList[position].getDateScheduled());
            holder.txtTransactionType.setText(mList[position].getTransType());

            // Counts recipients whose status is exactly "included" (case-sensitive); any other
            // status adds nothing to the count.
            includedRecipientsData = new ArrayList<>();
            for (int i = 0; i < mList[position].getReciepientData().length; i++)
            {
                if (mList[position].getReciepientData()[i].getStatus().equals("included"))
                {
                    includedRecipientsData.add(responseData.getReciepientData()[i]);
                }
                else
                {
                    mList[position].getStatus().equals("excluded");
                }
            }
            // Only the exact string "Credit" shows the credit amount; every other transaction type
            // shows the debit amount.
            if (mList[position].getTransType().equals("Credit"))
            {
                holder.txtTransactionAmount.setText(mList[position].getCredit());
            }
            else
            {
                holder.txtTransactionAmount.setText(mList[position].getDebit());
            }
            holder.txtRecipient.setText(String.valueOf(includedRecipientsData.size()));
            holder.txtPendingApproval.setText(mList[position].getStatus());

            // mContext must be an Activity, or the cast throws ClassCastException; the result then
            // reaches that Activity's onActivityResult under request code 1010.
            holder.linearLayoutActivityFragment.setOnClickListener(v -> {
                Intent i = new Intent(mContext, ACHManualBatchesDetailsActivity.class);
                i.putExtra("position", position);
                ((Activity)mContext).startActivityForResult(i,1010);
            });
        }
        else
        {
            holder.batch_name_textview.setText(responseList.get(position).getBatchName());
            // A null scheduled date shows "N/A" instead of an empty field.
            if (responseList.get(position).getDateScheduled() == null)
            {
                holder.txtEffectiveDate.setText("N/A");
            }
            else
            {
                holder.txtEffectiveDate.setText(responseList.get(position).getDateScheduled());
            }

            holder.txtTransactionType.setText(responseList.get(position).getTransType());

            includedRecipientsData = new ArrayList<>();
            for (int i = 0; i < responseList.get(position).getReciepientData().length; i++)
            {
                if (responseList.get(position).getReciepientData()[i].getStatus().equals("included"))
                {
                    includedRecipientsData.add(responseList.get(position).getReciepientData()[i]);
                }
                else
                {
                    responseList.get(position).getStatus().equals("excluded");
                }
            }
            if (responseList.get(position).getTransType().equals("Credit"))
            {
                // The amount string must parse as a double, or NumberFormatException is thrown;
                // for example "1234.5" becomes "1234.50", with the decimal separator taken from
                // the default locale.
                double valueCredit = Double.parseDouble(responseList.get(position).getCredit());
                holder.txtTransactionAmount.setText(String.format("%.2f", valueCredit));
            }
            else
            {
                double valueDebit = Double.parseDouble(responseList.get(position).getDebit());
                holder.txtTransactionAmount.setText(String.format("%.2f", valueDebit));
            }
            holder.txtRecipient.setText(String.valueOf(includedRecipientsData.size()));
            String StatusText = responseList.get(position).getStatus();
            // This chain sets the background colour for each known status; the text it sets is
            // replaced at the end of this path. Matching is case-sensitive, so "Orphan" needs a
            // capital O, and an unknown status keeps whatever background the row already has.
            if (responseList.get(position).getStatus().equals("pending"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_reddish));
                holder.txtPendingApproval.setText("Pending");
            }
            else if (responseList.get(position).getStatus().equals("approved"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_greenish));
                holder.txtPendingApproval.setText("Approved");
            }
            else if (responseList.get(position).getStatus().equals("submitted"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_orange));
                holder.txtPendingApproval.setText("Submitted");
            }
            else if (responseList.get(position).getStatus().equals("deleted"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_gray));
                holder.txtPendingApproval.setText("Deleted");
            }
            else if (responseList.get(position).getStatus().equals("rejected"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_rejected));
                holder.txtPendingApproval.setText("Rejected");
            }
            else if (responseList.get(position).getStatus().equals("Orphan"))
            {
                holder.txtPendingApproval.setBackgroundColor(ContextCompat.getColor(mContext,R.color.batch_summery_orphan));
                holder.txtPendingApproval.setText("Orphan");
            }
            // Capitalises only the first letter, so "pending" becomes "Pending". The status must
            // not be null or empty: substring(0, 1) throws on an empty string.
            String firstChar = StatusText.substring(0, 1).toUpperCase();
            String remainingString = StatusText.substring(1);
            holder.txtPendingApproval.setText(firstChar + remainingString);
            holder.linearLayoutActivityFragment.setOnClickListener(v -> {
                Intent i = new Intent(mContext, ACHManualBatchesDetailsActivity.class);
                i.putExtra("position", position);
                ((Activity)mContext).startActivityForResult(i,1010);
            });
        }

    }

    @Override
    public int getItemCount()
    {
        // The row count comes from responseList in both modes.
        return responseList.size();
    }

    /**
     * Only swaps the list reference, so the caller must notify the adapter (for example with
     * notifyDataSetChanged) before the rows reflect the new data.
     */
    public void setLinkRecipientList1(List<ResponseData> responseList)
    {
        this.responseList = responseList;
    }
}
