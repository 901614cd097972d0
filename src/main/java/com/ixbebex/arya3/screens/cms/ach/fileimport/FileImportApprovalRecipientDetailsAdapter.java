/*
 * Lists the recipients of one batch. The batch arrives as an Object whose type is chosen by the
 * from flag: 1 means ApprovalFileBatchListResponse.BatchResponseData, and any other value means
 * SummaryBatchesResponse.SummaryResponseData. The constructor casts it and keeps its recipients
 * array. onBindViewHolder writes each recipient's name into both the account and name fields and
 * shows the amount to two decimals. A tap starts a detail screen for a result with request code
 * 300: FileImportRecipientDetailsActivity when from is 0, and AchManualRecipientDetailsActivity
 * otherwise. The batch and summary fields are static, so every instance of this adapter shares
 * them.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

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
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualRecipientDetailsActivity;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalFileBatchListResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;

public class FileImportApprovalRecipientDetailsAdapter extends RecyclerView.Adapter<FileImportApprovalRecipientDetailsAdapter.MyViewHolder> {
    private final String TAG = "FileImportApprovalDetailsAdapter";
    private Context mContext;
    /**
     * The initial 10 is always replaced by the constructor's from argument at the end of the
     * constructor.
     */
    private int from = 10;

    /**
     * These static fields are shared by all instances. Building a second adapter replaces the
     * batch or summary data that an earlier adapter reads, while batchRecipientsData stays per
     * instance.
     */
    private static ApprovalFileBatchListResponse.BatchResponseData mbatchResponseData;
    private static SummaryBatchesResponse.SummaryResponseData summaryBatchResponseData;
    private static SummaryBatchesResponse.SummaryResponseData.SummaryRecipientsData[] summaryBatchRecipientsData;
    private ApprovalFileBatchListResponse.BatchResponseData.BatchRecipientsData[] batchRecipientsData;


    /**
     * from must match the runtime type of batchResponseData, or the cast throws
     * ClassCastException. The from 0 branch and the fallback branch do the same work.
     */
    public FileImportApprovalRecipientDetailsAdapter(Context context, int from, Object batchResponseData) {
        this.mContext = context;
        if (from ==0) {
            summaryBatchResponseData =(SummaryBatchesResponse.SummaryResponseData) batchResponseData;
            summaryBatchRecipientsData =summaryBatchResponseData.getRecipients();
        } else if (from ==1) {
            mbatchResponseData =(ApprovalFileBatchListResponse.BatchResponseData) batchResponseData;
            batchRecipientsData = mbatchResponseData.getRecipients();
        } else {
            summaryBatchResponseData =(SummaryBatchesResponse.SummaryResponseData) batchResponseData;
            summaryBatchRecipientsData =summaryBatchResponseData.getRecipients();
        }
        // Stored after the data is set up. getItemCount and onBindViewHolder branch on this value,
        // so it must agree with the array that was filled.
        this.from=from;
    }


    @NonNull
    @Override
    public FileImportApprovalRecipientDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_achmanual_recipients_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileImportApprovalRecipientDetailsAdapter.MyViewHolder holder, int position) {
        if(from==0) {

            holder.textViewAccountAchManualRecipItem.setText(summaryBatchRecipientsData[position].getRecipientName());
            // The amount goes through String.valueOf and then parseDouble, so its text form must
            // parse as a number. For example, 1234.5 is shown as "1234.50". String.format without
            // a Locale uses the device default, so the decimal separator can be a comma.
            double amount = (Double.parseDouble(String.valueOf(summaryBatchRecipientsData[position].getAmount())));
            holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f",amount));
            holder.textViewNameAchManualRecipItem.setText(summaryBatchRecipientsData[position].getRecipientName());

            holder.relativeLayoutAchManualRecipItem.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FileImportRecipientDetailsActivity.class);
                // Passes the actual from value (0) and the row index to the file-import detail
                // screen.
                intent.putExtra("from",from);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 300);
            });
        }else if(from==1){
            holder.textViewAccountAchManualRecipItem.setText(batchRecipientsData[position].getRecipientName());
            double amount = (Double.parseDouble(String.valueOf(batchRecipientsData[position].getAmount())));
            holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f",amount));
            holder.textViewNameAchManualRecipItem.setText(batchRecipientsData[position].getRecipientName());

            holder.relativeLayoutAchManualRecipItem.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AchManualRecipientDetailsActivity.class);
                // This path sends the constant 300 as "from", not the adapter's from value of 1.
                // The fallback branch below sends the real from value, for example 2.
                intent.putExtra("from", 300);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 300);
            });
        }else{
            holder.textViewAccountAchManualRecipItem.setText(summaryBatchRecipientsData[position].getRecipientName());
            double amount = (Double.parseDouble(String.valueOf(summaryBatchRecipientsData[position].getAmount())));
            holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f",amount));
            holder.textViewNameAchManualRecipItem.setText(summaryBatchRecipientsData[position].getRecipientName());

            holder.relativeLayoutAchManualRecipItem.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AchManualRecipientDetailsActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 300);
            });
        }
    }

    /**
     * When from is 1, the count comes from the batch recipients. For every other value it comes
     * from the static summary recipients, so a null array throws here.
     */
    @Override
    public int getItemCount() {
        if (from==1) {
            return batchRecipientsData.length;
        }
        else {
            return summaryBatchRecipientsData.length;
        }
    }

    /**
     * Fetches the six views of the row layout once per holder. The relative layout is the tap
     * target, and the three text views take the name, amount and name.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView textViewAccountAchManualRecipItem;
        final TextView textViewAmountAchManualRecipItem;
        final TextView textViewNameAchManualRecipItem;
        final LinearLayout linearLayoutAccountAchManualRecipItem;
        final LinearLayout linearLayoutAmountAchManualRecipItem;
        final RelativeLayout relativeLayoutAchManualRecipItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayoutAchManualRecipItem = itemView.findViewById(R.id.relativeLayoutAchManualRecipItem);
            textViewAccountAchManualRecipItem = itemView.findViewById(R.id.textViewAccountAchManualRecipItem);
            textViewAmountAchManualRecipItem = itemView.findViewById(R.id.textViewAmountAchManualRecipItem);
            textViewNameAchManualRecipItem = itemView.findViewById(R.id.textViewNameAchManualRecipItem);
            linearLayoutAccountAchManualRecipItem = itemView.findViewById(R.id.linearLayoutAccountAchManualRecipItem);
            linearLayoutAmountAchManualRecipItem = itemView.findViewById(R.id.linearLayoutAmountAchManualRecipItem);
        }
    }
}
