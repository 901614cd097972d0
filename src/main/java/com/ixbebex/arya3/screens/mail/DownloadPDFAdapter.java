/*
 * RecyclerView adapter that lists mail attachments by file name and downloads one when its row is
 * tapped. Each bound row captures its Attachment. A tap builds a download URL from a string
 * resource, an institution id taken from the static login response and the attachment's file id,
 * then queues the file with the system DownloadManager into the public Downloads folder.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment;

import java.util.List;

public class DownloadPDFAdapter extends RecyclerView.Adapter<DownloadPDFAdapter.MyViewHolder> {

    private static final String TAG = DownloadPDFAdapter.class.getSimpleName();
    private Context context;
    /**
     * The caller's list reference is kept as is, so getItemCount and binding follow any change the
     * caller makes to it.
     */
    private List<Attachment> attachmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewPdfFileName;

        public MyViewHolder(View view) {
            super(view);
            textViewPdfFileName = view.findViewById(R.id.textViewPdfFileName);
        }
    }

    public DownloadPDFAdapter(Context context, List<Attachment> attachmentList) {
        this.context = context;
        this.attachmentList = attachmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_pdf, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Attachment attachment = attachmentList.get(position);
        holder.textViewPdfFileName.setText(attachment.getFileName());
        // The listener captures the Attachment bound now, so a recycled row always downloads the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> downloadAttachment(attachment));
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    private void downloadAttachment(Attachment attachment) {
        // Falls back to institution id 1 when the login response has no file system configuration.
        int institutionId = 1;
        if (LoginActivity.loginResponse.getResponseData().getFileSystemConfiguration() != null)
            institutionId = LoginActivity.loginResponse.getResponseData().getFileSystemConfiguration().getInstitutionConfigurationId();
        // Example: institution 1 and file id 42 give the resource base followed by
        // /vsoft-item-upload/api/file/1/download/42.
        String url = context.getResources().getString(R.string.FILE_UPLOAD_DOWNLOAD_URL) + "/vsoft-item-upload/api/file/"
                + institutionId + "/download/" + attachment.getFileId();
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(attachment.getFileName());
            request.setDescription("Please wait...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The attachment's file name is used as given for the saved file in the public
            // Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.getFileName());
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only queues the request; the download runs in the system service, so the
            // toast reports a start, not a finished file.
            downloadManager.enqueue(request);
            Toast.makeText(context, "Downloading " + attachment.getFileName(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "downloadAttachment: " + e);
            Toast.makeText(context, "Unable to download " + attachment.getFileName(), Toast.LENGTH_SHORT).show();
        }
    }
}
