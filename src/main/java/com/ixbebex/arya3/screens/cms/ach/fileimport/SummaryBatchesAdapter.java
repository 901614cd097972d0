/*
 * Shows an array of summary batch records as rows of a RecyclerView, one row per element, in array
 * order. Each row inflates a batch item layout and shows the file name, scheduled date, recipient
 * count and debit value. MyViewHolder looks up the row views once, so binding only sets text and a
 * click listener. Tapping a row opens BatchDetailsActivity for a result, passing only the row
 * index, so the context given to the adapter must be an Activity.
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
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;

public class SummaryBatchesAdapter  extends RecyclerView.Adapter<SummaryBatchesAdapter.MyViewHolder> {

    private final String TAG = SummaryBatchesAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backs the whole list: its length is the item count and each row reads the element at its own
     * position, so it must not be null.
     */
    private SummaryBatchesResponse.SummaryResponseData[] mSummaryResponseData;

    /**
     * The context is cast to Activity when a row is tapped, so an application or plain Context
     * here would fail only on the first click.
     */
    public SummaryBatchesAdapter(Context context, SummaryBatchesResponse.SummaryResponseData[] summaryResponseData) {
        mContext = context;
        mSummaryResponseData = summaryResponseData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ach_fileimport_approval_batch_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.achfileimport_approval_batch_name_tv.setText(mSummaryResponseData[position].getFileName());
        holder.ach_fileimport_approval_batch_effectivedate.setText(mSummaryResponseData[position].getDateScheduled());
        // Shows how many recipients the batch has, not their contents: a batch with three
        // recipients shows "3".
        holder.ach_fileimport_approval_batch_recipients.setText(String.valueOf(mSummaryResponseData[position].getRecipients().length));
        holder.ach_fileimport_approval_batch_debits.setText(String.valueOf(mSummaryResponseData[position].getDebit()));

        // The details screen receives only the index, so it has to find the same record by
        // position; its result goes to the host Activity with request code 200.
        holder.achFileImport_approval_adapter.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BatchDetailsActivity.class);
            intent.putExtra("position", position);
            ((Activity) mContext).startActivityForResult(intent, 200);
        });
    }

    @Override
    public int getItemCount() {

        return mSummaryResponseData.length;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView achfileimport_approval_batch_name_tv;
        final TextView ach_fileimport_approval_batch_effectivedate;
        final TextView ach_fileimport_approval_batch_recipients;
        final TextView ach_fileimport_approval_batch_debits;
        final LinearLayout achFileImport_approval_adapter;


        public MyViewHolder(View itemView) {
            super(itemView);

            ach_fileimport_approval_batch_effectivedate = (TextView) itemView.findViewById(R.id.ach_fileimport_approval_batch_effectivedate_tv);
            achfileimport_approval_batch_name_tv = (TextView) itemView.findViewById(R.id.achfileimport_approval_batch_name_tv);
            achFileImport_approval_adapter = (LinearLayout) itemView.findViewById(R.id.achFileImport_approval_batch_adapter);
            ach_fileimport_approval_batch_recipients = (TextView) itemView.findViewById(R.id.ach_fileimport_approval_batch_recipients_tv);
            ach_fileimport_approval_batch_debits = (TextView) itemView.findViewById(R.id.ach_fileimport_approval_batch_debits_tv);
        }
    }
}
