/*
 * Shows each uploaded attachment as a numbered row with its server file name and a remove button.
 * It reads the list it was given without copying it, so changes made by the owner appear after a
 * notify call. It never removes items itself: the cross button only reports the row position to
 * the AttachmentListener.
 */
package com.ixbebex.arya3.screens.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.FileUploadResponse;

import java.util.List;

public class MailAttachmentsFileUploadAdapter extends RecyclerView.Adapter<MailAttachmentsFileUploadAdapter.MyViewHolder> {
    private List<FileUploadResponse> fileUploadResponseList;
    private AttachmentListener mattachmentListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewFileSerialNumber;
        final TextView textViewFileNamePDF;
        final ImageButton buttonCross;

        public MyViewHolder(View view) {
            super(view);
            textViewFileSerialNumber = view.findViewById(R.id.textViewFileOne);
            textViewFileNamePDF = view.findViewById(R.id.textViewFilePDF);
            buttonCross = view.findViewById(R.id.buttonCross);
        }
    }

    /**
     * Keeps a reference to the caller's list; the context argument is not stored.
     */
    public MailAttachmentsFileUploadAdapter(Context mContext, List<FileUploadResponse> fileuploadResponse, AttachmentListener attachmentListener) {
        fileUploadResponseList=fileuploadResponse;
        mattachmentListener = attachmentListener;
    }

    @Override
    public MailAttachmentsFileUploadAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerviewfilesupload, parent, false);
        return new MailAttachmentsFileUploadAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MailAttachmentsFileUploadAdapter.MyViewHolder holder, final int position) {

        holder.textViewFileNamePDF.setText(fileUploadResponseList.get(position).getData().getFileName());
        // Serial numbers start at 1, so position 0 shows "1".
        holder.textViewFileSerialNumber.setText(String.valueOf(position+1));
        // The index is captured when the row is bound; it stays correct because the activity calls
        // notifyDataSetChanged after each removal, which rebinds every row with fresh positions.
        holder.buttonCross.setOnClickListener(view -> mattachmentListener.attachmentDeleted(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it changes as soon as the owner edits the
        // list.
        return fileUploadResponseList.size();
    }

}
