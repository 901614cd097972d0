/*
 * Binds an array of approval response records to list rows, each showing name, uploader, update
 * time and a status badge coloured by status. Tapping a row opens SummaryBatchDetailsActivity for
 * result, passing the row position. That screen uses the position as an index into
 * SummaryFragment's response array, so the adapter's array must have that array's order.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalResponse.ApprovalResponseData;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.MyViewHolder> {

    private final String TAG = "SummaryAdapter";

    private Context mContext;
    /**
     * Displayed as given; getItemCount reads its length, so it must not be null.
     */
    private ApprovalResponseData[] mSummaryResponseData;

    public SummaryAdapter(Context mContext, ApprovalResponseData[] mSummaryResponseData) {
        this.mContext = mContext;
        this.mSummaryResponseData = mSummaryResponseData;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView batch_name_textview;
        final TextView txtImportedBy;
        final TextView txtImportedOn;
        final TextView txtPendingApproval;
        final LinearLayout linearLayoutActivityFragment;

        public MyViewHolder(View view) {
            super(view);
            batch_name_textview = view.findViewById(R.id.ach_fileimport_summary_batch_name_textview);
            linearLayoutActivityFragment = view.findViewById(R.id.ach_file_import_summary_FragmentAdapter);
            txtImportedOn = view.findViewById(R.id.ach_rfileimport_summary_item_importedon);
            txtImportedBy = view.findViewById(R.id.ach_rfileimport_summary_item_importedby);
            txtPendingApproval = view.findViewById(R.id.ach_rfileimport_summary_item_status);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ach_fileimport_summary_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.batch_name_textview.setText(mSummaryResponseData[position].getName());
        holder.txtImportedBy.setText(mSummaryResponseData[position].getUploadedBy());
        holder.txtImportedOn.setText(mSummaryResponseData[position].getUpdatedOn());
        holder.txtPendingApproval.setText(mSummaryResponseData[position].getStatus());

        String summaryResponse = mSummaryResponseData[position].getStatus();
        // mutate() gives this row its own drawable state, so changing its colour does not recolour
        // the shared drawable on other rows. The cast below requires the resource to inflate as a
        // GradientDrawable.
        Drawable myDrawable = mContext.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius).mutate();
        GradientDrawable gdDrawable = (GradientDrawable) myDrawable;

        // Known statuses are matched ignoring case and get a colour and a capitalised label; for
        // example, "PENDING" shows "Pending" on reddish. Any other status keeps the raw text set
        // above and the drawable's own colour.
        if (summaryResponse.equalsIgnoreCase("submitted")) {
            gdDrawable.setColor(ContextCompat.getColor(mContext, R.color.orange));
            holder.txtPendingApproval.setText("Submitted");
        } else if (summaryResponse.equalsIgnoreCase("pending")) {
            gdDrawable.setColor(ContextCompat.getColor(mContext, R.color.reddish));
            holder.txtPendingApproval.setText("Pending");
        } else if (summaryResponse.equalsIgnoreCase("approved")) {
            gdDrawable.setColor(ContextCompat.getColor(mContext, R.color.greenish));
            holder.txtPendingApproval.setText("Approved");
        } else if (summaryResponse.equalsIgnoreCase("rejected")) {
            gdDrawable.setColor(ContextCompat.getColor(mContext, R.color.red));
            holder.txtPendingApproval.setText("Rejected");
        }
        holder.txtPendingApproval.setBackground(myDrawable);

        // The listener captures the bind-time position. The context must be an Activity for the
        // cast to startActivityForResult, which uses request code 2020, and from=0 marks the
        // launch as coming from this list.
        holder.linearLayoutActivityFragment.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SummaryBatchDetailsActivity.class);
            intent.putExtra("from", 0);
            intent.putExtra("position", position);
            ((Activity) mContext).startActivityForResult(intent, 2020);
        });

    }

    @Override
    public int getItemCount() {
        return mSummaryResponseData.length;
    }
}
