/*
 * Shows an array of batch records in a RecyclerView, one row per batch with its name, scheduled
 * date, recipient count and debit value. onCreateViewHolder inflates the row layout for each new
 * holder, MyViewHolder looks up its views once, and onBindViewHolder fills them from the array
 * entry at the bound position. Tapping a row starts BatchDetailsActivity for a result with request
 * code 200, sending only the row index and a "from" value of 0.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalFileBatchListResponse;

public class FileImportApprovalDetailsAdapter extends RecyclerView.Adapter<FileImportApprovalDetailsAdapter.MyViewHolder> {
    private final String TAG ="FileImportApprovalDetailsAdapter";
    private Context mContext;
    /**
     * Kept as the reference passed in. getItemCount and binding index it directly, so it must not
     * be null, and each entry needs a non-null recipients array.
     */
    private ApprovalFileBatchListResponse.BatchResponseData[] mbatchResponseData;


    public FileImportApprovalDetailsAdapter(Context context,ApprovalFileBatchListResponse.BatchResponseData[] batchResponseData) {
        this.mContext =context;
        this.mbatchResponseData=batchResponseData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ach_fileimport_approval_batch_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.achfileimport_approval_batch_name_tv.setText(mbatchResponseData[position].getBatchName());
        holder.ach_fileimport_approval_batch_effectivedate.setText(mbatchResponseData[position].getDateScheduled());
        // The count is the length of the entry's recipients array, so a batch with three
        // recipients shows "3". A null recipients array throws here.
        holder.ach_fileimport_approval_batch_recipients.setText(String.valueOf(mbatchResponseData[position].getRecipients().length));
        holder.ach_fileimport_approval_batch_debits.setText(String.valueOf(mbatchResponseData[position].getDebit()));
        // The listener keeps the position from bind time. mContext is cast to Activity, so the
        // adapter must be built with an Activity, or a tap throws ClassCastException. The result
        // comes back to that Activity under request code 200.
        holder.achFileImport_approval_adapter.setOnClickListener(v ->{
            Intent intent = new Intent(mContext, BatchDetailsActivity.class);
            // Only the index goes into the intent, not the batch itself.
            intent.putExtra("position",position);
            intent.putExtra("from",0);
            ((Activity)mContext).startActivityForResult(intent,200);
        });
    }

    @Override
    public int getItemCount() {
        return  mbatchResponseData.length;
    }

    /**
     * Looks up the five row views once per holder, so that rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView ach_fileimport_approval_batch_effectivedate;
        final TextView achfileimport_approval_batch_name_tv;
        final LinearLayout achFileImport_approval_adapter;
        final TextView ach_fileimport_approval_batch_recipients;
        final TextView ach_fileimport_approval_batch_debits;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ach_fileimport_approval_batch_effectivedate=itemView.findViewById(R.id.ach_fileimport_approval_batch_effectivedate_tv);
            achfileimport_approval_batch_name_tv=itemView.findViewById(R.id.achfileimport_approval_batch_name_tv);
            achFileImport_approval_adapter=itemView.findViewById(R.id.achFileImport_approval_batch_adapter);
            ach_fileimport_approval_batch_recipients=itemView.findViewById(R.id.ach_fileimport_approval_batch_recipients_tv);
            ach_fileimport_approval_batch_debits=itemView.findViewById(R.id.ach_fileimport_approval_batch_debits_tv);
        }
    }
}
