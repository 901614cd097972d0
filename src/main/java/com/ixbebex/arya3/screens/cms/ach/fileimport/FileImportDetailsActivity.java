/*
 * Shows the whole imported ACH file as a list built from the response that FileImportFragment
 * holds, in success or error mode chosen by the "success" extra. onCreate wires the back button,
 * reads the mode, titles the screen with FileImportUtils.filename and calls loadFileData.
 * loadFileData builds ACHFileDataAdapter from the matching response and shows either the success
 * options with a success alert or the error message. Both success options clear FileImportUtils'
 * shared upload state and finish with different result codes.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.utils.CommonUtil;

public class FileImportDetailsActivity extends NavigationActivity {

    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private RecyclerView recyclerView_ach_fileimport_details;
    TextView textview_fileimport_summary_batch_submit;
    private ACHFileDataAdapter achFileDataAdapter;
    private final String TAG = "FileImportDetailsActivity";
    private TextView ach_fileimport_details_error_tv;
    private LinearLayout file_import_success_options_layout;
    private TextView textView_ach_import_anotherfile, textView_ach_fileimport_goto_fileimport_summary;
    /**
     * False unless the Intent carries "success" = true, so a missing extra shows error mode.
     */
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_import_details);
        initViews();

        // Back returns the same result code as importing another file but leaves FileImportUtils'
        // filename, upload flag and file URI as they are.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(FileImportUtils.ACH_FILE_IMPORT_DETAILS_RESULT_CODE);
            finish();
        });

        if (getIntent().hasExtra("success")) {
            isSuccess = getIntent().getBooleanExtra("success", false);
        }

        txtTitle.setText(FileImportUtils.filename);
        loadFileData();
    }

    /**
     * In success mode the list reads the success response, the error text is emptied and the
     * success options are shown. In error mode the list reads achFileImportResponse, the options
     * are hidden and that response's message fills the error view.
     */
    private void loadFileData() {
        if (isSuccess) {
            achFileDataAdapter = new ACHFileDataAdapter(FileImportDetailsActivity.this,
                    FileImportFragment.achFileImportSuccessResponse.getResponseData(), true);
            recyclerView_ach_fileimport_details.setAdapter(achFileDataAdapter);
            achFileDataAdapter.notifyDataSetChanged();
            file_import_success_options_layout.setVisibility(View.VISIBLE);
            ach_fileimport_details_error_tv.setText("");
            ach_fileimport_details_error_tv.setBackground(null);

            // The alert's message comes from achFileImportResponse's response data, and its
            // callback does nothing.
            CommonUtil.showCustomAlert(FileImportDetailsActivity.this,
                    FileImportFragment.achFileImportResponse.getResponseData().getMessage(),
                    AlertType.SUCCESS, () -> {

                    });

        } else {
            achFileDataAdapter = new ACHFileDataAdapter(FileImportDetailsActivity.this,
                    FileImportFragment.achFileImportResponse.getResponseData(), false);
            recyclerView_ach_fileimport_details.setAdapter(achFileDataAdapter);
            achFileDataAdapter.notifyDataSetChanged();
            file_import_success_options_layout.setVisibility(View.GONE);
            ach_fileimport_details_error_tv.setVisibility(View.VISIBLE);
            ach_fileimport_details_error_tv.setText(FileImportFragment.achFileImportResponse.getResponseData().getMessage());
        }
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);

        txtTitle = findViewById(R.id.textViewBarTitle);
        recyclerView_ach_fileimport_details = findViewById(R.id.recyclerView_ach_fileimport_details);

        file_import_success_options_layout = findViewById(R.id.file_import_success_options_layout);
        ach_fileimport_details_error_tv = findViewById(R.id.ach_fileimport_error_tv);
        textView_ach_import_anotherfile = findViewById(R.id.textView_ach_import_anotherfile);
        textView_ach_fileimport_goto_fileimport_summary = findViewById(R.id.textView_ach_fileimport_goto_fileimport_summary);

        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerView_ach_fileimport_details.setLayoutManager(layoutManager1);
        recyclerView_ach_fileimport_details.setItemAnimator(new DefaultItemAnimator());
        recyclerView_ach_fileimport_details.setNestedScrollingEnabled(false);

        // Clearing the filename, upload flag and file URI before finishing resets the shared
        // upload state for a fresh import.
        textView_ach_import_anotherfile.setOnClickListener(v -> {
            FileImportUtils.filename = null;
            FileImportUtils.FILE_UPLOADED = false;
            FileImportUtils.ACH_FILE_URI = null;
            setResult(FileImportUtils.ACH_FILE_IMPORT_DETAILS_RESULT_CODE);
            finish();
        });

        textView_ach_fileimport_goto_fileimport_summary.setOnClickListener(v -> {
            FileImportUtils.filename = null;
            FileImportUtils.FILE_UPLOADED = false;
            FileImportUtils.ACH_FILE_URI = null;
            // Differs from the other option only in its result code,
            // ACH_FILE_IMPORT_DETAILS_RESULT_CODE_SUMMARY instead of
            // ACH_FILE_IMPORT_DETAILS_RESULT_CODE.
            setResult(FileImportUtils.ACH_FILE_IMPORT_DETAILS_RESULT_CODE_SUMMARY);
            finish();
        });
    }

}
