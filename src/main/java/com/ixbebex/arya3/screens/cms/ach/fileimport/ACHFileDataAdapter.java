/*
 * Shows one row per batch of an imported ACH file in a RecyclerView and opens
 * FileImportBatchDetailsActivity for the tapped batch. The constructor only decides which of two
 * response shapes applies. With isSuccess true, rows come from
 * FileImportFragment.achFileImportSuccessResponse's response data; otherwise they come from
 * FileImportFragment.achFileImportResponse. getItemCount and onBindViewHolder both read those
 * static fields directly, so the matching one must be set, with a non-null batch array, before the
 * list is laid out. That array should also not change between counting and binding.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportSuccessResponse;

public class ACHFileDataAdapter extends RecyclerView.Adapter<ACHFileDataAdapter.MyViewHolder> {
    private final String TAG = "FileImportApprovalDetailsAdapter";


    /**
     * Fixed at construction; it picks the success or failure branch for binding, counting and the
     * error label.
     */
    private final boolean isSuccess;
    private final Context mContext;
    /**
     * Only one of these two fields is assigned by the constructor, depending on isSuccess, and the
     * other stays null; binding and counting read the static fields instead.
     */
    private ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData mAchFileImportSuccessResponseData;
    private ACHFileImportResponse.ACHFileImportResponseData mAchFileResponseData;


    /**
     * responseData is cast to the response-data type that matches isSuccess, so passing the other
     * type for the flag throws ClassCastException here.
     */
    public ACHFileDataAdapter(Context mContext, Object responseData, boolean isSuccess) {
        this.mContext = mContext;
        if (isSuccess) {
            this.mAchFileImportSuccessResponseData = (ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData) responseData;
        } else {
            this.mAchFileResponseData = (ACHFileImportResponse.ACHFileImportResponseData) responseData;
        }
        this.isSuccess = isSuccess;
    }

    @Override
    public ACHFileDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ach_fileimport_batch_row, parent, false);

        return new ACHFileDataAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ACHFileDataAdapter.MyViewHolder holder, final int position) {
        if (isSuccess) {
            // position indexes the same array whose length getItemCount returned, so both must see
            // the same static response.
            ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData.ACHFileImportSuccessBatch mCurrentProductList = FileImportFragment.achFileImportSuccessResponse.getResponseData().getBatchs()[position];
            holder.achfileimport_approval_batch_name_tv.setText(mCurrentProductList.getBatchName());
            holder.ach_fileimport_approval_batch_effectivedate.setText(mCurrentProductList.getDateScheduled());
            // The recipient count shown is the array length, e.g. a batch with three recipients
            // shows "3".
            holder.ach_fileimport_approval_batch_recipients.setText(String.valueOf(mCurrentProductList.getRecipients().length));
            holder.ach_fileimport_approval_batch_debits.setText(String.valueOf(mCurrentProductList.getTotalDebitAmountInBatch()));

            // show the error label only for failed imports
            if (isSuccess) {
                // Inside this branch isSuccess is true, so success rows always hide the error
                // label.
                holder.ach_fileImport_error_tv.setVisibility(View.GONE);
            } else {
                holder.ach_fileImport_error_tv.setVisibility(View.VISIBLE);
            }

            /** Navigate to Details screen **/
            holder.achFileImport_approval_adapter.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FileImportBatchDetailsActivity.class);
                // The detail screen receives "success" true only from this branch and an index
                // into the same static array; failure rows send only "position".
                intent.putExtra("success", true);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 200);
            });
        } else {
            ACHFileImportResponse.ACHBatch mCurrentProductList1 = FileImportFragment.achFileImportResponse.getBatchs()[position];
            holder.achfileimport_approval_batch_name_tv.setText(mCurrentProductList1.getBatchName());
            holder.ach_fileimport_approval_batch_effectivedate.setText(mCurrentProductList1.getDateScheduled());
            holder.ach_fileimport_approval_batch_recipients.setText(String.valueOf(mCurrentProductList1.getRecipients().length));
            holder.ach_fileimport_approval_batch_debits.setText(String.valueOf(mCurrentProductList1.getTotalDebitAmountInBatch()));

            // show the error label only for failed imports
            if (isSuccess) {
                holder.ach_fileImport_error_tv.setVisibility(View.GONE);
            } else {
                // Failure rows always show the error label.
                holder.ach_fileImport_error_tv.setVisibility(View.VISIBLE);
            }

            /** Navigate to Details screen **/
            holder.achFileImport_approval_adapter.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FileImportBatchDetailsActivity.class);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 200);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Follows the same flag and static source as onBindViewHolder so that every position it
        // allows exists in the array being bound.
        if (isSuccess) {
            return FileImportFragment.achFileImportSuccessResponse.getResponseData().getBatchs().length;
        }
        return FileImportFragment.achFileImportResponse.getBatchs().length;
    }

    /**
     * Looks up each row view once per holder, so rebinding only sets text, visibility and the
     * click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView achfileimport_approval_batch_name_tv;
        final TextView ach_fileimport_approval_batch_effectivedate;
        final LinearLayout achFileImport_approval_adapter;
        final TextView ach_fileimport_approval_batch_recipients;
        final TextView ach_fileimport_approval_batch_debits;
        final TextView ach_fileImport_error_tv;

        public MyViewHolder(View view) {
            super(view);
            ach_fileimport_approval_batch_effectivedate = (TextView) view.findViewById(R.id.ach_fileimport_details_effectivedate_tv);
            achfileimport_approval_batch_name_tv = (TextView) view.findViewById(R.id.achfileimport_details_batchname_tv);
            achFileImport_approval_adapter = view.findViewById(R.id.achFileImport_details_adapter);
            ach_fileimport_approval_batch_recipients = view.findViewById(R.id.ach_fileimport_details_batch_recipients_tv);
            ach_fileimport_approval_batch_debits = view.findViewById(R.id.ach_fileimport_details_batch_debits_tv);
            ach_fileImport_error_tv = view.findViewById(R.id.ach_fileimport_details_error_tv);

        }
    }
}
