/*
 * Lists ACH manual batches awaiting approval, one row per AchManualApprovalResponseData showing
 * batch name, scheduled date, recipient count and debit total. Tapping a row opens
 * AchManualApprovalBatchDetails for a result with request code 4. The row passes the batch's index
 * in the fragment's static full response array rather than the adapter position, so the index
 * stays right when this adapter holds a different list set through setAchManualApprovalList. The
 * context must be an Activity, because the click handler casts it to one.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponseData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class AchManualApprovalAdapter extends RecyclerView.Adapter<AchManualApprovalAdapter.MyViewHolder> {
    public static final String TAG = "WireActivitiesAdapter";

    private final Context context;
    private List<AchManualApprovalResponseData> achManualApprovalList;

    public AchManualApprovalAdapter(Context context, List<AchManualApprovalResponseData> achManualApprovalList) {
        this.context = context;
        this.achManualApprovalList = achManualApprovalList;
    }

    @NonNull
    @Override
    public AchManualApprovalAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_achmanual_approval_item, parent, false);
        return new AchManualApprovalAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        holder.textViewBatch1AchManualApproItem.setText(achManualApprovalList.get(position).getBatchName());
        holder.textViewEffectiveDateAchManualApproItem.setText(achManualApprovalList.get(position).getDateScheduled());
        // The recipient count is the length of the batch's recipient array, counted here rather
        // than read from a server field.
        holder.textViewRecipientsAchManualApproItem.setText(String.valueOf(achManualApprovalList.get(position).getReciepientData().length));

        // The debit arrives as text, which is trimmed and parsed exactly, then shown with two
        // decimals, so " 150.5 " displays as 150.50. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException during binding.
        BigDecimal debits = new BigDecimal(achManualApprovalList.get(position).getDebit().trim());
        holder.textViewDebitsAchManualApproItem.setText(String.format("%.2f", debits));


        holder.relativeLayoutAchManualApproItem.setOnClickListener(view -> {
            Intent intent = new Intent(context, AchManualApprovalBatchDetails.class);
            // indexOf matches by equals against the fragment's full array, so the details screen
            // receives the batch's position there; a batch absent from that array yields -1.
            intent.putExtra("position", Arrays.asList(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()).indexOf(achManualApprovalList.get(position)));
            ((Activity) context).startActivityForResult(intent, 4);
        });
    }

    @Override
    public int getItemCount() {
        return achManualApprovalList.size();
    }

    /**
     * Holds the row's views, looked up once when a row is inflated, so binding only sets text and
     * the click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutAchManualApproItem;
        final TextView textViewBatch1AchManualApproItem;
        final TextView textViewEffectiveDateAchManualApproItem;
        final TextView textViewRecipientsAchManualApproItem;
        final TextView textViewDebitsAchManualApproItem;
        final LinearLayout linearLayoutEffectiveDateAchManualApproItem;
        final LinearLayout linearLayoutRecipientsAchManualApproItem;
        final LinearLayout linearLayoutDebitsAchManualApproItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayoutAchManualApproItem = itemView.findViewById(R.id.relativeLayoutAchManualApproItem);
            textViewBatch1AchManualApproItem = itemView.findViewById(R.id.textViewBatch1AchManualApproItem);
            textViewEffectiveDateAchManualApproItem = itemView.findViewById(R.id.textViewEffectiveDateAchManualApproItem);
            textViewRecipientsAchManualApproItem = itemView.findViewById(R.id.textViewRecipientsAchManualApproItem);
            textViewDebitsAchManualApproItem = itemView.findViewById(R.id.textViewDebitsAchManualApproItem);
            linearLayoutEffectiveDateAchManualApproItem = itemView.findViewById(R.id.linearLayoutEffectiveDateAchManualApproItem);
            linearLayoutRecipientsAchManualApproItem = itemView.findViewById(R.id.linearLayoutRecipientsAchManualApproItem);
            linearLayoutDebitsAchManualApproItem = itemView.findViewById(R.id.linearLayoutDebitsAchManualApproItem);
        }
    }

    /**
     * Only swaps the list reference that getItemCount and onBindViewHolder read. The rows on
     * screen change once the RecyclerView is notified or rebinds.
     */
    public void setAchManualApprovalList(List<AchManualApprovalResponseData> achManualApprovalList) {
        this.achManualApprovalList = achManualApprovalList;
    }
}
