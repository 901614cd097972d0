/*
 * Lets the user pick a file through the system content chooser, shows its name, and uploads the
 * file's bytes as a form post. It then sends the parsed reply to a details screen or an alert.
 * State is shared through static fields of FileImportUtils: the chosen URI and an uploaded flag,
 * which this fragment reads in onResume and clears on cancel, and the display name, which onResume
 * fills in and the upload sends. The chooser and the details screen are both started through the
 * host activity, so their results arrive at the activity rather than at this fragment.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportSuccessResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileImportFragment extends Fragment {
    private final String TAG = FileImportFragment.class.getSimpleName();
    private TextView uploadFile, importFile, filename;
    private LinearLayout linearLayoutFileandCrossFileImport;
    private ImageButton cancelFile;
    /**
     * Hold the last parsed upload reply, public and static so code outside this fragment can reach
     * it without passing it in an Intent; achFileImportResponse is replaced on every reply, the
     * success form only when the status is 200.
     */
    public static ACHFileImportResponse achFileImportResponse;
    public static ACHFileImportSuccessResponse achFileImportSuccessResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ach_fileimport_fragment, container, false);
        initViews(view);


        return view;
    }

    private void initViews(View view) {
        cancelFile = view.findViewById(R.id.imageButtonCrossFileImport_ach);
        filename = view.findViewById(R.id.textViewFileName_ach);
        uploadFile = view.findViewById(R.id.textViewUploadFileImport_ach);
        importFile = view.findViewById(R.id.textViewImportFile_ach);
        linearLayoutFileandCrossFileImport = view.findViewById(R.id.linearLayoutFileandCrossFileImport);

        // Cancel clears the shared URI and flag, so that onResume and the import button both treat
        // the selection as gone, then swaps the file row back for the upload button.
        cancelFile.setOnClickListener(view1 -> {
            FileImportUtils.ACH_FILE_URI = null;
            FileImportUtils.FILE_UPLOADED = false;
            linearLayoutFileandCrossFileImport.setVisibility(View.GONE);
            uploadFile.setVisibility(View.VISIBLE);
        });
        // Import does nothing until a URI has been chosen.
        importFile.setOnClickListener(view1 -> {
            if (FileImportUtils.ACH_FILE_URI != null) importACHFile();

        });
        uploadFile.setOnClickListener(view1 -> {
            uploadFile();
        });
    }

    private void uploadFile() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // Started from the activity, so the picked URI returns to the activity's result
            // handling under ACH_FILE_IMPORT_REQUEST_CODE; when no app can handle the intent a
            // toast is shown instead.
            getActivity().startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FileImportUtils.ACH_FILE_IMPORT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a stream for the URI through the content resolver and returns null if the file cannot
     * be found; the caller owns the stream and must close it.
     */
    private InputStream readInputStreamFromUri(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = getContext().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }


    /**
     * For content URIs the display name column of the provider's first row is used, and the cursor
     * is closed in finally even if reading fails.
     */
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fall back to the last path segment when no display name is available
        if (result == null) {
            // Example: a path of /docs/payroll.ach is cut after its last slash to payroll.ach,
            // while a path with no slash is returned whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the chooser closes, so the row
        // reflects the shared flag at that moment; the name is recomputed from the URI each time
        // and stored for the upload.
        if (FileImportUtils.FILE_UPLOADED) {
            linearLayoutFileandCrossFileImport.setVisibility(View.VISIBLE);
            FileImportUtils.filename = getFileName(FileImportUtils.ACH_FILE_URI);
            filename.setText(FileImportUtils.filename);
            uploadFile.setVisibility(View.GONE);
        } else {
            linearLayoutFileandCrossFileImport.setVisibility(View.GONE);
            uploadFile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    private void importACHFile() {
        // The non-cancellable dialog blocks the screen until onError or onResponse dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The upload target is the configured base URL followed by upload/ach.
        String url = getResources().getString(R.string.BASE_URL) + "upload/ach";
        // The bytes are read before the request is built; an unreadable URI yields an empty array,
        // which is still posted.
        byte[] fileBytes = readBytesFromUri(FileImportUtils.ACH_FILE_URI);


        // Posts the bytes with the stored display name as the file name; the listener below runs
        // when the reply comes back.
        VolleyUtils.requestFormPostWithCookieJSON(requireContext(), url,
                fileBytes, FileImportUtils.filename, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        progressDialog.dismiss();
                        CommonUtil.okAlert(getContext(), message, () -> {
                        });
                    }

                    @Override
                    public void onResponse(Object response) {
                        progressDialog.dismiss();
                        // The reply is parsed in the general form first. Status 200 parses it
                        // again in the success form and opens the details screen with success set
                        // to true. A non-null batch list opens that screen without the extra, and
                        // anything else shows the server message as an error alert. A null parse
                        // only dismisses the dialog.
                        achFileImportResponse = VolleyUtils.parseGsonResponse(response.toString(), ACHFileImportResponse.class);

                        if (achFileImportResponse != null) {
                            if (achFileImportResponse.getStatus() == 200) {
                                achFileImportSuccessResponse = VolleyUtils.parseGsonResponse(response.toString(), ACHFileImportSuccessResponse.class);
                                // The details screen is started through the activity with
                                // ACH_FILE_IMPORT_DETAILS_REQUEST_CODE, so its result goes to the
                                // activity.
                                Intent intent = new Intent(getContext(), FileImportDetailsActivity.class);
                                intent.putExtra("success", true);
                                ((Activity) getContext()).startActivityForResult(intent, FileImportUtils.ACH_FILE_IMPORT_DETAILS_REQUEST_CODE);
                            } else if (achFileImportResponse.getBatchs() != null) {
                                Intent intent = new Intent(getContext(), FileImportDetailsActivity.class);
                                ((Activity) getContext()).startActivityForResult(intent, FileImportUtils.ACH_FILE_IMPORT_DETAILS_REQUEST_CODE);
                            } else
                                CommonUtil.showCustomAlert(getContext(), achFileImportResponse.getResponseData().getMessage(), AlertType.ERROR, () -> {
                                });

                        }
                    }


                });


    }

    /**
     * Returns the whole content as bytes, or an empty array when the stream cannot be opened or
     * read; errors are only printed, not passed on.
     */
    private byte[] readBytesFromUri(Uri uri) {
        InputStream iStream = null;
        try {
            iStream = getContext().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        byte[] inputData = new byte[0];
        try {
            if (iStream != null) inputData = getBytes(iStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputData;
    }

    private byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // Copies in chunks of at most 1024 bytes until read returns -1; a 2500-byte stream, for
        // example, typically takes reads of 1024, 1024 and 452 bytes.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);

        }
        return byteBuffer.toByteArray();
    }

    /**
     * Shows a non-cancellable message dialog whose OK handler calls dismiss only when status
     * equals close.
     */
    private void showAlert(String msz, String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(msz);
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setPositiveButton
                ("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                final int which) {
                                if (status.equals("close"))
                                    dialog.dismiss();
                            }
                        });
        builder.show();
    }

}
