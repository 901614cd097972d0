/*
 * Lets the user pick files through the system chooser, checks each one against the configured size
 * limit and against the names already uploaded, and uploads it with
 * VolleyUtils.requestFormPostJSON. Successful uploads are appended to the static
 * MailUtil.fileUploadResponseList. That list is shared with the adapter and with the delete
 * callback, so every change must be followed by notifyDataSetChanged. The size and count limits
 * are read from the static LoginActivity.loginResponse configuration. Control runs from uploadFile
 * to the chooser, then onActivityResult, then the size and duplicate checks, then
 * callForUploadFile and the Volley callbacks. Leaving through back or done returns a result code
 * chosen by the "from" extra.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.FileUploadResponse;
import com.ixbebex.arya3.utils.CommonAlert;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MailAttachmentsActivity extends AppCompatActivity {
    private static final String TAG = MailAttachmentsActivity.class.getSimpleName();
    private RecyclerView recyclerViewFiles;
    private MailAttachmentsFileUploadAdapter mailAttachmentsFileUploadAdapter;
    private TextView fileSizeLimit_textView;
    /**
     * Stays at -10 when no "from" extra is given; only 400 and 500 are acted on, so with any other
     * value the back and done buttons do nothing.
     */
    private int from = -10;
    private static final int FILE_SELECT_CODE = 0;
    private ProgressDialog progressDialog;
    private TextView txtViewBarTitle, textViewUploadFile, textViewMaxnumberofFiles;
    private ImageButton imgActionBarBack;
    /**
     * Last selected file; it is left unchanged when a chooser result carries no data.
     */
    private Uri uri = null;
    /**
     * Size in bytes taken from the provider's SIZE column; as a field it keeps the previous file's
     * value when fileSizeValidate cannot read a new one.
     */
    private double fileSize = 0.0;
    private TextView textViewOkay;
    private RelativeLayout relativeLayoutEntireFilesUpload;
    private RelativeLayout relativeLayoutEntireAlertAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_attachments);

        // Views must be bound before the listeners and setText below use them, and "from" must be
        // read before any click can reach the back handler.
        initViews();
        getIntentData();

        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the caller's code to a result code, so 400 returns 4000 and 500 returns
                // 5000.
                if (from == 400) {
                    setResult(4000);
                    finish();
                } else if (from == 500) {
                    setResult(5000);
                    finish();
                }
            }
        });

        txtViewBarTitle.setText("ATTACHMENTS");

        // The adapter gets the shared list itself, not a copy. Removing an item while below the
        // count limit brings the upload button back: with a limit of 5 and 5 files, one delete
        // leaves 4 < 5.
        mailAttachmentsFileUploadAdapter = new MailAttachmentsFileUploadAdapter(this, MailUtil.fileUploadResponseList, new AttachmentListener() {
            @Override
            public void attachmentDeleted(int position) {
                MailUtil.fileUploadResponseList.remove(position);
                mailAttachmentsFileUploadAdapter.notifyDataSetChanged();
                if(MailUtil.fileUploadResponseList.size() < LoginActivity.loginResponse.getResponseData().
                        getSystemConfiguration().getPagewiseConfig().getInMail().getFileCountLimit()){
                    textViewUploadFile.setVisibility(View.VISIBLE);
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewFiles.setLayoutManager(mLayoutManager);
        recyclerViewFiles.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFiles.setNestedScrollingEnabled(false);
        recyclerViewFiles.setAdapter(mailAttachmentsFileUploadAdapter);
    }

    private void initViews() {
        txtViewBarTitle = findViewById(R.id.textViewBarTitle);
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        textViewUploadFile = findViewById(R.id.textViewUploadFile);
        fileSizeLimit_textView = findViewById(R.id.fileSizeLimit_textView);
        textViewMaxnumberofFiles = findViewById(R.id.textViewReachedMaxNumber);
        recyclerViewFiles = findViewById(R.id.recyclerViewFiles);
        textViewOkay = findViewById(R.id.textViewOkay);
        relativeLayoutEntireFilesUpload = findViewById(R.id.relativeLayoutEntireFilesUploaded);
        relativeLayoutEntireAlertAttachment = findViewById(R.id.relativeLayoutEntireAlertAttachment);

    }

    /**
     * Hides the size-limit alert panel that onActivityResult shows.
     */
    public void Okay(View v) {
        relativeLayoutEntireAlertAttachment.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser request is handled, and only when a file was actually picked; cancelled
        // picks are ignored.
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null)
                    uri = Uri.parse(data.getDataString());

                // The size check runs first, then the duplicate check, then the upload. Passing
                // the size check hides any earlier size warning so it does not linger.
                if (fileSizeValidate(uri)) {

                    relativeLayoutEntireAlertAttachment.setVisibility(View.GONE);
                    if (isFileUploadedAlready(uri)) {

                        CommonUtil.okAlert(this, "Uploading duplicate file not allowed", new CommonAlert() {
                            @Override
                            public void alertOk() {
                            }
                        });
                    } else
                        callForUploadFile(uri);

                } else {
                    // Shows the configured limit in MB, e.g. a limit of 10 gives "Exceeds file
                    // size limit 10MB.".
                    fileSizeLimit_textView.setText("Exceeds file size limit " + LoginActivity.loginResponse.getResponseData().
                            getSystemConfiguration().getPagewiseConfig().getInMail().getFileSizeLimit() + "MB.");
                    relativeLayoutEntireAlertAttachment.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Compares the chosen file's name case-insensitively with each uploaded entry's server file
     * name, so "Report.PDF" matches "report.pdf". It returns false for an empty list and queries
     * the provider once per entry.
     */
    private boolean isFileUploadedAlready(Uri uri) {
        if (MailUtil.fileUploadResponseList.size() > 0) {
            for (FileUploadResponse ur : MailUtil.fileUploadResponseList) {
                if (ur.getData().getFileName().equalsIgnoreCase(getFileName(uri))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean fileSizeValidate(Uri uri) {
        // Only content URIs get a size from the provider; for other schemes the earlier fileSize
        // is reused.
        if (uri.getScheme().equals("content")) {
            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    fileSize = Double.parseDouble(returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.SIZE)));

                }
            } finally {
                if (returnCursor != null)
                    returnCursor.close();
            }

        }

        Log.i(TAG, "fileSizeValidate: " + fileSize);

        // bytes to MiB
        double sizeInMB = fileSize / 1048576;
        Log.i(TAG, "Size in MB: " + sizeInMB);

        return !(sizeInMB >
                LoginActivity.loginResponse.getResponseData().
                        getSystemConfiguration().getPagewiseConfig().getInMail().getFileSizeLimit());

    }

    /**
     * Asks the system chooser for any openable file; the pick comes back to onActivityResult under
     * FILE_SELECT_CODE. If no app can handle the request, a toast is shown instead.
     */
    public void uploadFile(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void callForUploadFile(Uri imgPath) {
        // The whole file is read into memory before the progress dialog appears; if the read
        // fails, the user sees an alert and no request is sent.
        final byte[] fileBytes = readBytesFromUri(imgPath);
        if (fileBytes == null) {
            CommonUtil.okAlert(this, "Unable to read the selected file", new CommonAlert() {
                @Override
                public void alertOk() {
                }
            });
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.uploadingfile_mailattachments));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The institution id defaults to 1 when the login response has no file system
        // configuration; the id becomes part of the upload URL path.
        int instiutionId = 1;
        if(LoginActivity.loginResponse.getResponseData().getFileSystemConfiguration()!=null)
            instiutionId = LoginActivity.loginResponse.getResponseData().getFileSystemConfiguration().getInstitutionConfigurationId();

        VolleyUtils.requestFormPostJSON(MailAttachmentsActivity.this,
                getResources().getString(R.string.FILE_UPLOAD_DOWNLOAD_URL) + "/vsoft-item-upload/api/file/"+ instiutionId +"/upload",
                fileBytes, getFileName(imgPath), new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        // The progress dialog cannot be cancelled by the user, so each callback
                        // must dismiss it or the screen stays blocked.
                        progressDialog.dismiss();
                        CommonUtil.okAlert(getApplicationContext(), message, new CommonAlert() {
                            @Override
                            public void alertOk() {

                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response) {
                        progressDialog.dismiss();
                        FileUploadResponse fileUploadResponse = VolleyUtils.
                                parseGsonResponse(response.toString(), FileUploadResponse.class);

                        // Only a parsed response with status code 200 adds an attachment; anything
                        // else just closes the dialog and leaves the list unchanged, with no
                        // message.
                        if (fileUploadResponse != null && fileUploadResponse.getStatusCode() == 200) {
                            MailUtil.fileUploadResponseList.add(fileUploadResponse);
                            // Reaching the count limit hides the upload button and shows the
                            // max-files notice, e.g. with a limit of 3 the third upload gives 3 ≥
                            // 3.
                            if (MailUtil.fileUploadResponseList.size() >= LoginActivity.loginResponse.getResponseData().
                                    getSystemConfiguration().getPagewiseConfig().getInMail().getFileCountLimit()) {
                                textViewUploadFile.setVisibility(View.GONE);
                                textViewMaxnumberofFiles.setVisibility(View.VISIBLE);
                            } else {
                                textViewMaxnumberofFiles.setVisibility(View.GONE);
                            }
                            mailAttachmentsFileUploadAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Returns null when the stream cannot be opened, is null, or fails while reading;
     * callForUploadFile treats null as "unable to read".
     */
    private byte[] readBytesFromUri(Uri uri) {
        InputStream iStream = null;
        try {
            iStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (iStream == null)
            return null;
        byte[] inputData = new byte[0];
        try {
            inputData = getBytes(iStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return inputData;
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1. Writing only len bytes keeps a short
     * final chunk from being padded with stale buffer data.
     */
    private byte[] getBytes(InputStream ins) throws IOException
    {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte [bufferSize];
        int len = 0;
        while((len = ins.read(buffer)) != -1)
        {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Prefers the provider's DISPLAY_NAME and otherwise falls back to the last path segment, e.g.
     * "/docs/a.pdf" becomes "a.pdf" and a path with no slash is kept whole. The result serves both
     * as the duplicate key and as the upload name.
     */
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String sizeIndex = cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Shows msg in an untitled dialog that cannot be cancelled; the OK handler calls dismiss only
     * when status equals "close".
     */
    private void showAlert(String msg, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MailAttachmentsActivity.this);
        builder.setMessage(msg);
        builder.setTitle("");
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                if (status.equals("close"))
                    dialog.dismiss();
            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Done uses the same mapping as the back button; the uploaded list is not put in the result
     * intent but stays in MailUtil.fileUploadResponseList.
     */
    public void doneMailAttachments(View v) {

        if (from == 400) {
            setResult(4000);
            finish();
        } else if (from == 500) {
            setResult(5000);
            finish();
        }
    }

    /**
     * Without the extra, "from" keeps its default of -10.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", -10);
        }
    }

}
