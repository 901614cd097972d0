/*
 * Shows the batches of one ACH file that is awaiting approval and lets the user approve or reject
 * the whole file. The file is chosen by the "position" extra, an index into
 * ApprovalFragment.approvalResponse's response data, which must already hold that file when the
 * screen opens. The title, the batch request and the approve or reject request all read fileName
 * or fileId from that entry. onCreate fetches the batch list through loadBatches, keeps it in the
 * static approvalFileBatchListResponse and shows it with setAdapterSummary. confirmAlert does
 * nothing until that list has arrived. Leaving the screen reports 1001 or 5001 to the caller,
 * depending on the "from" extra.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalFileBatchListResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.ApproveRejectResponse;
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

public class ApprovalDetailsActivity extends AppCompatActivity {

    private TextView txtTitle, textview_fileimport_approval_batch_reject, textview_fileimport_approval_batch_approve;
    private ImageButton imgActionBarBack;
    private final String TAG = "ApprovalDetailsActivity";
    /**
     * Static, so it outlives this activity instance; every loadBatches call clears it, and only a
     * parsed response fills it again.
     */
    public static ApprovalFileBatchListResponse approvalFileBatchListResponse;
    /**
     * Both default to 0 when their extras are absent, so a missing "position" selects the first
     * file and a missing "from" reports 1001.
     */
    private int position = 0, from = 0;
    private FileImportApprovalDetailsAdapter fileImportApprovalDetailsAdapter;
    private RecyclerView recyclerView_ach_fileimport_approval_details;
    private ApproveRejectResponse approveRejectResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_approval_details);
        initViews();
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 0);
        }
        // Uses the same mapping as onBackPressed: from 0 gives 1001, and any other value, e.g. 1
        // or 2, gives 5001.
        imgActionBarBack.setOnClickListener(view -> {
            if (from == 0) {
                setResult(1001);
                finish();
            } else if (from == 1) {
                setResult(5001);
                finish();
            } else {
                setResult(5001);
                finish();
            }
        });
        // position must be within the array from the fragment's last response, or this index
        // throws.
        txtTitle.setText(ApprovalFragment.approvalResponse.getResponseData()[position].getFileName());
        loadBatches();
        textview_fileimport_approval_batch_reject.setOnClickListener(view -> confirmAlert(false));
        textview_fileimport_approval_batch_approve.setOnClickListener(view -> confirmAlert(true));

    }

    /**
     * With accept true the request goes to approve/file, otherwise to decline/file; both send the
     * same body.
     */
    private void confirmAlert(boolean accept) {
        // Ignores taps made before loadBatches has stored a parsed list, while a reload is still
        // running, or after a load that left the list null.
        if (approvalFileBatchListResponse == null || approvalFileBatchListResponse.getResponseData() == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (accept) {
            alert.setMessage("Are you sure you want to approve this ACH File?\n\n" + ApprovalFragment.approvalResponse.getResponseData()[position].getFileName());
        } else {
            alert.setMessage("Are you sure you want to reject this ACH File?\n\n" + ApprovalFragment.approvalResponse.getResponseData()[position].getFileName());
        }
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ProgressDialog progressDialog = new ProgressDialog(ApprovalDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
                // Starts from decline/file and switches to approve/file only when accept is true.
                String url = getResources().getString(R.string.BASE_URL).concat("decline/file");
                if (accept) {
                    url = getResources().getString(R.string.BASE_URL).concat("approve/file");
                }
                JSONArray jsonArray = new JSONArray();
                // distinct account numbers of all batches in the file
                Set<Object> objects = new HashSet<>();
                for (ApprovalFileBatchListResponse.BatchResponseData item : approvalFileBatchListResponse.getResponseData()) {
                    objects.add(item.getAccountNo());
                }
                Object[] objArray = objects.toArray();
                for (int i = 0; i < objArray.length; i++) {
                    jsonArray.put(objArray[i]);
                }
                // A JSONException while filling the body is only printed, so the request is still
                // sent with whatever keys were added before it.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.accumulate("fileId", ApprovalFragment.approvalResponse.getResponseData()[position].getFileId());
                    jsonObject.accumulate("batchType", "FILE");
                    jsonObject.accumulate("achAccountNumbers", jsonArray);
                    jsonObject.accumulate("authorizeList", "");
                    jsonObject.accumulate("isEncrypted", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The plain request object and CommonUtil.encryptionKey go through
                // JwtSecurity.encodeJSON. The result is posted as "data", alongside "data2" from
                // JwtSecurity.SHA256 and "data3" from resources; loadBatches sends the same
                // envelope.
                String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
                String token = JwtSecurity.SHA256(CommonUtil.encryptionKey);
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.accumulate("data", data);
                    jsonObject1.accumulate("data2", token);
                    jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyUtils.requestPostJSON(ApprovalDetailsActivity.this, url, jsonObject1, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        // If the error text parses as ResponseFailed, its message is shown;
                        // otherwise the raw error text is shown.
                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        progressDialog.dismiss();
                        if (responseFailed == null) {
                            CommonUtil.okAlert(ApprovalDetailsActivity.this, message, () ->
                            {
                            });
                        } else {
                            CommonUtil.okAlert(ApprovalDetailsActivity.this, responseFailed.getResponseData().getMessage(), () ->
                            {
                            });
                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onResponse(Object response) {

                        progressDialog.dismiss();
                        // The response text goes through JwtSecurity.decodeToJSON before Gson
                        // parses it into ApproveRejectResponse.
                        final String approvalData = JwtSecurity.decodeToJSON("", response.toString());
                        approveRejectResponse = VolleyUtils.parseGsonResponse(approvalData, ApproveRejectResponse.class);
                        // If parsing yields null, no alert appears and the screen stays open.
                        // Otherwise the success alert's callback closes the activity without
                        // calling setResult.
                        if (approveRejectResponse != null)
                            CommonUtil.showCustomAlert(ApprovalDetailsActivity.this, approveRejectResponse.getResponseData().getMessage(), AlertType.SUCCESS, () ->
                            {
                                finish();
                            });

                    }
                });
            }
        });
        // "No" only closes the dialog, and no request is made.
        alert.setNegativeButton("No", (dialog, which) ->
        {
        });
        alert.show();
    }

    /**
     * Must run right after setContentView, because onCreate attaches listeners and sets the title
     * on these views next.
     */
    private void initViews() {

        imgActionBarBack = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = (TextView) findViewById(R.id.textViewBarTitle);
        recyclerView_ach_fileimport_approval_details = (RecyclerView) findViewById(R.id.recyclerView_ach_fileimport_approval_details);
        textview_fileimport_approval_batch_reject = (TextView) findViewById(R.id.textview_fileimport_approval_batch_reject);
        textview_fileimport_approval_batch_approve = (TextView) findViewById(R.id.textview_fileimport_approval_batch_approve);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerView_ach_fileimport_approval_details.setLayoutManager(layoutmanager);
        recyclerView_ach_fileimport_approval_details.setItemAnimator(new DefaultItemAnimator());
        recyclerView_ach_fileimport_approval_details.setNestedScrollingEnabled(false);

    }

    /**
     * The progress dialog cannot be cancelled, so it blocks input until the response or error
     * callback dismisses it.
     */
    private void loadBatches() {
        final ProgressDialog progressDialog = new ProgressDialog(ApprovalDetailsActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // Cleared before the request so that confirmAlert's null check rejects taps while this
        // load is outstanding.
        approvalFileBatchListResponse = null;
        String url = getResources().getString(R.string.BASE_URL).concat("ach/list/batch");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("fileId", ApprovalFragment.approvalResponse.getResponseData()[position].getFileId());
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String token = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", data);
            jsonObject1.accumulate("data2", token);
            jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(ApprovalDetailsActivity.this, url, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(ApprovalDetailsActivity.this, message, () ->
                    {
                    });
                } else {
                    CommonUtil.okAlert(ApprovalDetailsActivity.this, responseFailed.getResponseData().getMessage(), () ->
                    {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                final String approvalData = JwtSecurity.decodeToJSON("", response.toString());
                // The list is replaced only in this callback; after an error the recycler keeps no
                // adapter, and approve or reject stays inert.
                approvalFileBatchListResponse = VolleyUtils.parseGsonResponse(approvalData, ApprovalFileBatchListResponse.class);
                setAdapterSummary();
            }
        });
    }

    private void setAdapterSummary() {

        // A new adapter is built on each successful load instead of an existing one being updated.
        fileImportApprovalDetailsAdapter = new FileImportApprovalDetailsAdapter(ApprovalDetailsActivity.this, approvalFileBatchListResponse.getResponseData());
        recyclerView_ach_fileimport_approval_details.setAdapter(fileImportApprovalDetailsAdapter);
        fileImportApprovalDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors the toolbar back button, so both ways out report the same result code.
     */
    @Override
    public void onBackPressed() {
        if (from == 0) {
            setResult(1001);
            finish();
        } else if (from == 1) {
            setResult(5001);
            finish();
        } else {
            setResult(5001);
            finish();
        }
    }
}
