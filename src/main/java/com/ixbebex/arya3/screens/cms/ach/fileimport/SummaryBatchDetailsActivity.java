/*
 * Shows the ACH batches of one imported file and lets the user submit that file for processing.
 * The "position" extra picks the file as an index into SummaryFragment's static response array,
 * and the "from" extra decides which result code is returned. onCreate fetches the batch list from
 * list/achbatch and shows it through SummaryBatchesAdapter. The submit button asks for
 * confirmation, collects the distinct account numbers of those batches, and posts them with the
 * file id to ach/file/process. Both requests send an encoded JSON payload with key-derived fields
 * and decode the reply before parsing it with Gson.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achfileimport.SubmitBatchResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryBatchDetailsActivity extends AppCompatActivity {

    private final String TAG = "SummaryBatchDetailsActivity";

    private ImageButton imgActionBarBack;
    private RecyclerView recyclerView_ach_fileimport_summary_batch_details;
    private TextView txtTitle;

    private SubmitBatchResponse submitBatchResponse;

    /**
     * Public and static, so the last fetched batch list can be read from other classes; it is
     * reset at the start of each fetch.
     */
    public static SummaryBatchesResponse summaryBatchesResponse;
    private SummaryBatchesAdapter summaryBatchesAdapter;
    /**
     * Index into SummaryFragment.summaryResponse's data array; defaults to the first file.
     */
    private int position = 0;
    /**
     * Caller marker taken from the intent; 0 means the screen was opened from the summary list,
     * and any other value, 10 by default, changes the result codes returned.
     */
    private int from = 10;

    private TextView textview_fileimport_summary_batch_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_batch_details);
        initViews();

        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 10);
        }

        // Only a caller marked with from==0 receives result 1001; other callers get no explicit
        // result.
        imgActionBarBack.setOnClickListener(v -> {
            if (from == 0) {
                setResult(1001);
                finish();
            } else {
                finish();
            }
        });

        // Requires SummaryFragment.summaryResponse to be loaded and position to be in range when
        // the screen is created, because both the title and the request read it.
        txtTitle.setText(SummaryFragment.summaryResponse.getResponseData()[position].getFileName());
        loadSummaryBatches();

        textview_fileimport_summary_batch_submit.setOnClickListener(v -> {
            submitSummaryBatch();
        });
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        recyclerView_ach_fileimport_summary_batch_details = findViewById(R.id.recyclerView_ach_fileimport_summary_batch_details);
        textview_fileimport_summary_batch_submit = findViewById(R.id.textview_fileimport_summary_batch_submit);

        LinearLayoutManager accountDetailsLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView_ach_fileimport_summary_batch_details.setLayoutManager(accountDetailsLinearLayoutManager);
        recyclerView_ach_fileimport_summary_batch_details.setItemAnimator(new DefaultItemAnimator());
        recyclerView_ach_fileimport_summary_batch_details.setNestedScrollingEnabled(false);
    }

    private void loadSummaryBatches() {
        // Cleared first so that submitSummaryBatch returns early while this request is pending or
        // after it fails.
        summaryBatchesResponse = null;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the screen stays blocked until onError or onResponse
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/achbatch";
        JSONObject jsonObject = new JSONObject();
        // On a fresh object accumulate simply sets each key; a JSONException here is only logged,
        // and the payload is sent without that key.
        try {
            jsonObject.accumulate("fileId", SummaryFragment.summaryResponse.getResponseData()[position].getFileId());
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is encoded with CommonUtil.encryptionKey and sent as "data", with
        // JwtSecurity.SHA256 of the same key as "data2" and the data3 string resource as "data3".
        String encodedString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String sha256Encrypted = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.accumulate("data", encodedString);
            requestJson.accumulate("data2", sha256Encrypted);
            requestJson.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, requestJson, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed body; if that gives null, the
                // raw message is shown instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(SummaryBatchDetailsActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(SummaryBatchDetailsActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodeJsonResponse = JwtSecurity.decodeToJSON("", response.toString());
                // setAdapterSummary reads this field directly, so the parse must return a non-null
                // response for the list to be built.
                summaryBatchesResponse = VolleyUtils.parseGsonResponse(decodeJsonResponse, SummaryBatchesResponse.class);
                setAdapterSummary();
            }
        });
    }

    private void submitSummaryBatch() {
        // Nothing can be submitted until loadSummaryBatches has stored a reply.
        if (summaryBatchesResponse == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure you want to process the following ACH File? \n " + txtTitle.getText().toString());
        alert.setPositiveButton("Yes", (dialog, which) -> {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            String url = getResources().getString(R.string.BASE_URL) + "ach/file/process";
            JSONArray jsonArray = new JSONArray();

            // A HashSet drops repeated account numbers, so batches on accounts A, A and B send [A,
            // B]; HashSet order is unspecified, so the array order may vary.
            Set<String> uniqueAccountNumbers = new HashSet<String>();
            for (SummaryBatchesResponse.SummaryResponseData summaryResponseData : summaryBatchesResponse.getResponseData()) {
                uniqueAccountNumbers.add(summaryResponseData.getAccountNo());
            }
            Object[] objects = uniqueAccountNumbers.toArray();

            for (int i = 0; i < objects.length; i++) {
                jsonArray.put(objects[i]);
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // Uses the same file id as the batch fetch, so the submission targets the file
                // whose batches are shown.
                jsonObject.accumulate("fileId", SummaryFragment.summaryResponse.getResponseData()[position].getFileId());
                jsonObject.accumulate("achAccountNumbers", jsonArray);
                jsonObject.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String encodedString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
            String sha256Encrypted = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.accumulate("data", encodedString);
                requestJson.accumulate("data2", sha256Encrypted);
                requestJson.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(this, url, requestJson, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (responseFailed == null) {
                        CommonUtil.okAlert(SummaryBatchDetailsActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(SummaryBatchDetailsActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                        });
                    }
                    progressDialog.hide();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    String decodeJsonResponse = JwtSecurity.decodeToJSON("", response.toString());
                    submitBatchResponse = VolleyUtils.parseGsonResponse(decodeJsonResponse, SubmitBatchResponse.class);
                    // The success alert's callback closes the screen: from==0 returns 2020, the
                    // request code SummaryAdapter launched with, and otherwise 5001.
                    CommonUtil.showCustomAlert(SummaryBatchDetailsActivity.this, submitBatchResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        if (from == 0) {
                            setResult(2020);
                            finish();
                        } else {
                            setResult(5001);
                            finish();
                        }
                    });
                }
            });
        });
        // Choosing No only closes the dialog; nothing is sent.
        alert.setNegativeButton("No", (dialog, which) -> {
        });
        alert.show();
    }

    /**
     * Replaces any earlier adapter with one over the newly parsed batch array.
     */
    private void setAdapterSummary() {
        summaryBatchesAdapter = new SummaryBatchesAdapter(this, summaryBatchesResponse.getResponseData());
        recyclerView_ach_fileimport_summary_batch_details.setAdapter(summaryBatchesAdapter);
        summaryBatchesAdapter.notifyDataSetChanged();
    }
}
