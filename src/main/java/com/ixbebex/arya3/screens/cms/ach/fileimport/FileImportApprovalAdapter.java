/*
 * Binds an array of approval records to list rows that show the file name, uploader and update
 * time, and opens ApprovalDetailsActivity when a row is tapped. The from value given at
 * construction travels in the intent along with the row position. It also selects the request
 * code, so the host's onActivityResult can tell which list launched the details.
 * setScheduledTransferList swaps in a new array for filtered results, and callers follow it with
 * notifyDataSetChanged, as the search screen does.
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
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalResponse.ApprovalResponseData;

import java.util.List;

public class FileImportApprovalAdapter extends RecyclerView.Adapter<FileImportApprovalAdapter.MyViewHolder> {

    private Context mContext;
    private ApprovalResponseData[] mApprovalResponseData;
    private int from;
    //from 0- approval list , 1 - search list

    private final String TAG = FileImportApprovalAdapter.class.getSimpleName();

    public FileImportApprovalAdapter(Context mContext, int from, ApprovalResponseData[] mApprovalResponseData) {
        this.mContext = mContext;
        this.mApprovalResponseData = mApprovalResponseData;
        this.from = from;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ach_fileimport_approval_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.achfileimport_approval_name_tv.setText(mApprovalResponseData[position].getFileName());
        holder.ach_fileimport_approval_importedby_tv.setText(mApprovalResponseData[position].getUploadedBy());
        holder.ach_fileimport_approval_importedon_tv.setText(mApprovalResponseData[position].getUpdatedOn());


        // A new intent is built on every bind, so its position extra matches the row index in the
        // current array. After filtering, that is the index within the filtered results.
        Intent intent = new Intent(mContext, ApprovalDetailsActivity.class);

        intent.putExtra("from", from);
        intent.putExtra("position", position);

        // Mode 0 uses request code 100; every other mode uses 500.
        holder.achFileImport_approval_adapter.setOnClickListener(v -> {
           if(from ==0)
            ((Activity) mContext).startActivityForResult(intent, 100);
           else if(from ==1)
               ((Activity) mContext).startActivityForResult(intent, 500);
           else
               ((Activity) mContext).startActivityForResult(intent, 500);
        });
    }

    @Override
    public int getItemCount() {
        // The array must not be null; ApprovalsSearchActivity passes an empty array in place of a
        // null response.
        return mApprovalResponseData.length;
    }

    public void setScheduledTransferList(List<ApprovalResponseData> scheduledTransferResponse_list) {
        // Copies the list into a new array. The change is not shown until notifyDataSetChanged is
        // called.
        mApprovalResponseData = scheduledTransferResponse_list.toArray(new ApprovalResponseData[scheduledTransferResponse_list.size()]);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView achfileimport_approval_name_tv, ach_fileimport_approval_importedby_tv, ach_fileimport_approval_importedon_tv;

        LinearLayout achFileImport_approval_adapter;

        public MyViewHolder(View view) {
            super(view);
            achfileimport_approval_name_tv = view.findViewById(R.id.achfileimport_approval_name_tv);
            achFileImport_approval_adapter = view.findViewById(R.id.achFileImport_approval_adapter);
            ach_fileimport_approval_importedby_tv = view.findViewById(R.id.ach_fileimport_approval_importedby_tv);
            ach_fileimport_approval_importedon_tv = view.findViewById(R.id.ach_fileimport_approval_importedon_tv);
        }
    }
}
