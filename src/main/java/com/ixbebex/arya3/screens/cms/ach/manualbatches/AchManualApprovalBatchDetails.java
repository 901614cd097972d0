/*
 * Shows one ACH manual-approval batch and lets the user approve or reject it. The batch is chosen
 * by the "position" intent extra, used as an index into the static response array held by
 * AchManualApprovalFragment, so that array must still be loaded when this screen opens. onCreate
 * hides rows whose values are empty, fills the text views and lists the batch's recipients. The
 * approve and reject paths each open a dialog first. Each then builds a JSON request, encodes it
 * with JwtSecurity into a data/data2/data3 envelope, and posts it with VolleyUtils. On a 200 reply
 * the screen finishes with result 66; the back button finishes with result 22.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalApproveBatchResponse;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalRejectResponse;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class AchManualApprovalBatchDetails extends AppCompatActivity {
    private ImageButton imgActionBarBack;
    private CardView cardViewRejectmanualApprodetails, cardviewApprovemanualApprodetails;
    private TextView txtTitle, textViewRejectmanualApprodetails, textViewApprovemanualApprodetails, txtViewTotalDebitsmanualApprodetail,
            txtViewRecipientsmanualApprodetail,
            txtViewExpirationDatemanualApprodetails, txtViewFrequencymanualApprodetails, txtViewEffectiveDatemanualApprodetails, txtViewCompanyEntrymanualApprodetails, txtViewBatchDescmanualApprodetails, txtViewSecCodemanualApprodetails, txtViewCompanyIdmanualApprodetails, batchnamemanualApprodetails, initiatedbymanualApprodetails, txtViewStatusmanualApprodetails, txtViewAccountmanualApprodetails;
    private LinearLayout linearLayoutRecipientsmanualApprodetails, linearLayoutEntireLinkedRecipmanualApprodetails,
            linearLayoutRejectApprovemanualApprodetails, linearLayoutExpirationDatemanualApprodetails,
            linearLayoutFrequencymanualApprodetails, linearLayoutEffectiveDatemanualApprodetails,
            linearLayoutCompanyEntrymanualApprodetails, linearLayoutBatchDescmanualApprodetails,
            linearLayoutSecCodemanualApprodetails, linearLayoutCompanyIdmanualApprodetails, linearLayoutAccountmanualApprodetails, linearLayoutStatusmanualApprodetails, linearLayoutBatchnameInitiatedbymanualApprodetails, linearLayoutEntireBatchInitiatedbyDetails
            , linearLauoytTotalDebitsmanualApprodetail;
    private RecyclerView recyclerviewLinkedRecipmanualApprodetail;
    private EditText editTextSearchRecipmanualApprodetail;
    private TextView textViewIncludedInmanualApprodetail;
    /**
     * Index into AchManualApprovalFragment.achManualApprovalResponse.getResponseData(). Every read
     * of batch data in this class uses it, so it must be set before checkingNull and settingData
     * run. It stays 0 when the intent has no "position" extra.
     */
    private int position = 0;
    private String TAG = "AchManualApprovalBatchDetails";
    AchManualApprovalRejectResponse achManualApprovalRejectResponse;
    /**
     * Holds the last parsed reply from either approve or reject. Both callbacks overwrite it, so
     * its value always belongs to the most recent request that returned.
     */
    private AchManualApprovalApproveBatchResponse achManualApprovalApproveBatchResponse;
    AchManualApprovalDetailsLinkedRecipientsAdapter achManualApprovalDetailsLinkedRecipientsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_approval_batch_details);

        //initializing the view of this activity
        initViews();
        // The back arrow returns result 22. Successful approve or reject returns 66, so the caller
        // can tell a plain exit from a completed action.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(22);
            finish();
        });

        // The extra must be read before the two helper calls below, because both index the
        // response array with position.
        if (getIntent().hasExtra("position"))
            position = getIntent().getIntExtra("position", 0);

          /*
           hide the rows whose value is empty or "null"
        */
        checkingNull();

          /*
           setting the data in to its respective views
        */
        settingData();

        // Collections.nCopies gives an immutable list holding the same batch reference once per
        // recipient. For example, a batch with 3 recipients gives the adapter a list of size 3
        // whose entries are all that batch.
        AchManualApprovalResponseData batch = AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position];
        achManualApprovalDetailsLinkedRecipientsAdapter = new AchManualApprovalDetailsLinkedRecipientsAdapter(this, Collections.nCopies(batch.getReciepientData().length, batch));
        recyclerviewLinkedRecipmanualApprodetail.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewLinkedRecipmanualApprodetail.setAdapter(achManualApprovalDetailsLinkedRecipientsAdapter);
    }

    /*
       initializing the views
    */
    private void initViews() {
        this.imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        this.txtTitle = findViewById(R.id.textViewBarTitle);
        this.cardViewRejectmanualApprodetails = findViewById(R.id.cardViewRejectmanualApprodetails);
        this.cardviewApprovemanualApprodetails = findViewById(R.id.cardviewApprovemanualApprodetails);
        this.editTextSearchRecipmanualApprodetail = findViewById(R.id.editTextSearchRecipmanualApprodetail);
        this.batchnamemanualApprodetails = findViewById(R.id.batchnamemanualApprodetails);
        this.initiatedbymanualApprodetails = findViewById(R.id.initiatedbymanualApprodetails);
        this.txtViewStatusmanualApprodetails = findViewById(R.id.txtViewStatusmanualApprodetails);
        this.txtViewAccountmanualApprodetails = findViewById(R.id.txtViewAccountmanualApprodetails);
        this.txtViewCompanyIdmanualApprodetails = findViewById(R.id.txtViewCompanyIdmanualApprodetails);
        this.txtViewSecCodemanualApprodetails = findViewById(R.id.txtViewSecCodemanualApprodetails);
        this.txtViewBatchDescmanualApprodetails = findViewById(R.id.txtViewBatchDescmanualApprodetails);
        this.txtViewCompanyEntrymanualApprodetails = findViewById(R.id.txtViewCompanyEntrymanualApprodetails);
        this.txtViewEffectiveDatemanualApprodetails = findViewById(R.id.txtViewEffectiveDatemanualApprodetails);
        this.txtViewFrequencymanualApprodetails = findViewById(R.id.txtViewFrequencymanualApprodetails);
        this.txtViewExpirationDatemanualApprodetails = findViewById(R.id.txtViewExpirationDatemanualApprodetails);
        this.textViewRejectmanualApprodetails = findViewById(R.id.textViewRejectmanualApprodetails);
        this.textViewApprovemanualApprodetails = findViewById(R.id.textViewApprovemanualApprodetails);
        this.txtViewRecipientsmanualApprodetail = findViewById(R.id.txtViewRecipientsmanualApprodetail);
        this.txtViewTotalDebitsmanualApprodetail = findViewById(R.id.txtViewTotalDebitsmanualApprodetail);
        this.textViewIncludedInmanualApprodetail = findViewById(R.id.textViewIncludedInmanualApprodetail);
        this.recyclerviewLinkedRecipmanualApprodetail = findViewById(R.id.recyclerviewLinkedRecipmanualApprodetail);
        this.linearLayoutEntireBatchInitiatedbyDetails = findViewById(R.id.linearLayoutEntireBatchInitiatedbyDetails);
        this.linearLayoutBatchnameInitiatedbymanualApprodetails = findViewById(R.id.linearLayoutBatchnameInitiatedbymanualApprodetails);
        this.linearLayoutStatusmanualApprodetails = findViewById(R.id.linearLayoutStatusmanualApprodetails);
        this.linearLayoutAccountmanualApprodetails = findViewById(R.id.linearLayoutAccountmanualApprodetails);
        this.linearLayoutCompanyIdmanualApprodetails = findViewById(R.id.linearLayoutCompanyIdmanualApprodetails);
        this.linearLayoutSecCodemanualApprodetails = findViewById(R.id.linearLayoutSecCodemanualApprodetails);
        this.linearLayoutBatchDescmanualApprodetails = findViewById(R.id.linearLayoutBatchDescmanualApprodetails);
        this.linearLayoutCompanyEntrymanualApprodetails = findViewById(R.id.linearLayoutCompanyEntrymanualApprodetails);
        this.linearLayoutEffectiveDatemanualApprodetails = findViewById(R.id.linearLayoutEffectiveDatemanualApprodetails);
        this.linearLayoutFrequencymanualApprodetails = findViewById(R.id.linearLayoutFrequencymanualApprodetails);
        this.linearLayoutExpirationDatemanualApprodetails = findViewById(R.id.linearLayoutExpirationDatemanualApprodetails);
        this.linearLayoutRejectApprovemanualApprodetails = findViewById(R.id.linearLayoutRejectApprovemanualApprodetails);
        this.linearLayoutEntireLinkedRecipmanualApprodetails = findViewById(R.id.linearLayoutEntireLinkedRecipmanualApprodetails);
        this.linearLayoutRecipientsmanualApprodetails = findViewById(R.id.linearLayoutRecipientsmanualApprodetails);
        this.linearLauoytTotalDebitsmanualApprodetail = findViewById(R.id.linearLauoytTotalDebitsmanualApprodetail);
    }

    /**
     * Takes a View and does nothing with it. This is the click-handler signature; it only opens
     * the approval confirmation dialog.
     */
    public void approveManualApproDetails(View view) {
        approveCustomAlertDialog();
    }

    /**
     * Same click-handler signature as the approve handler; it only opens the dialog that asks for
     * a rejection reason.
     */
    public void rejectManualApprodetails(View view) {
        customAlertDialogReject();
    }

    /*
     hide the rows whose value is empty or "null"
  */
    private void checkingNull() {
        // Each check hides a row when the value is the empty string or the literal text "null",
        // which is how a missing value can arrive as a string. The getters must return non-null
        // Strings, because calling equals on a null reference throws NullPointerException. Only
        // these eight rows are checked; batch name, initiator, recipients and debits are always
        // shown.
        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getStatus().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getStatus().equals("null")) {
            linearLayoutStatusmanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo().equals("null")) {
            linearLayoutAccountmanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyId().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyId().equals("null")) {
            linearLayoutCompanyIdmanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getSecCode().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getSecCode().equals("null")) {
            linearLayoutSecCodemanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchDescription().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchDescription().equals("null")) {
            linearLayoutBatchDescmanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyDescription().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyDescription().equals("null")) {
            linearLayoutCompanyEntrymanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getDateScheduled().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getDateScheduled().equals("null")) {
            linearLayoutEffectiveDatemanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getFrequency().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getFrequency().equals("null")) {
            linearLayoutFrequencymanualApprodetails.setVisibility(View.GONE);
        }

        if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getExpirationDate().equals("") || AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getExpirationDate().equals("null")) {
            linearLayoutExpirationDatemanualApprodetails.setVisibility(View.GONE);
        }
    }


    /*
      setting the data's in to its respective views
   */
    private void settingData() {
        // Rows hidden by checkingNull still get their text set here. They just stay invisible.
        batchnamemanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchName());
        // Builds the line as "Initiated by <user> on <date>", using the stored creation date as it
        // is, with no formatting.
        initiatedbymanualApprodetails.setText("Initiated by " + AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCreatedByUserName() + " on " + AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCreatedOn());
        txtViewStatusmanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getStatus());
        // The account text is the nickname from CommonUtil.fetchNickName joined directly to the
        // masked number. No separator is added, so any spacing must come from those helpers.
        txtViewAccountmanualApprodetails.setText(CommonUtil.fetchNickName(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo()) + CommonUtil.maskAccNo(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo()));
        txtViewCompanyIdmanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyId());
        txtViewSecCodemanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getSecCode());
        txtViewBatchDescmanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchDescription());
        txtViewCompanyEntrymanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getCompanyDescription());
        txtViewEffectiveDatemanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getDateScheduled());
        txtViewFrequencymanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getFrequency());
        txtViewExpirationDatemanualApprodetails.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getExpirationDate());
        // Shows the recipient count as the length of the recipient array. For example, 4
        // recipients display "4", matching the number of rows the adapter gets in onCreate.
        txtViewRecipientsmanualApprodetail.setText(String.valueOf(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getReciepientData().length));
        txtViewTotalDebitsmanualApprodetail.setText(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getDebit());
    }


    /*
      confirmation dialog shown before approving the batch
    */
    private void approveCustomAlertDialog() {
        // Custom confirmation dialog. The user must press approve or cancel, because
        // setCancelable(false) blocks back-press and outside-touch dismissal.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.customalertdialog_achmanualapproval, null);

        TextView text_approve = view.findViewById(R.id.textViewApprove);
        TextView textCancel = view.findViewById(R.id.textViewCancel);
        TextView textViewApprovedBatches = view.findViewById(R.id.textViewApprovedBatches);

        textViewApprovedBatches.setText(getResources().getString(R.string.approvedbatchescannotbe_manualapproval));

        // approve() starts the request and shows its own progress dialog before this confirmation
        // is dismissed, so the screen is never left without a dialog in between.
        text_approve.setOnClickListener(v -> {
            approve();
            alertDialog.dismiss();
        });
        textCancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        // getWindow() is used after create() and before show(). The transparent background lets
        // the inflated layout's own card shape show instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /*
     call the approve api with the batch id and account number
  */
    private void approve() {

        // The progress dialog is not cancelable, so the user cannot act again until onError or
        // onResponse dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();

        String url = getString(R.string.BASE_URL) + "approve/batch";

        // The approve payload wraps the single batch in an "authorizeList" array of {batchId,
        // accountNo} objects. The reject payload sends the same fields flat.
        JSONArray authorizeList = new JSONArray();
        JSONObject params = new JSONObject();
        try {
            // JSONObject.accumulate puts the value when the key is new and turns it into an array
            // when the key repeats. Each key is added once here, so it acts like put.
            params.accumulate("batchId", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchId());
            params.accumulate("accountNo", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        authorizeList.put(params);

        JSONObject requestDataJsonObject = new JSONObject();
        try {
            requestDataJsonObject.accumulate("authorizeList", authorizeList);
            // batchType is fixed to "MANUAL". currentStatus sends the batch status as loaded into
            // the static response, not a freshly fetched one.
            requestDataJsonObject.accumulate("batchType", "MANUAL");
            requestDataJsonObject.accumulate("currentStatus", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getStatus());
            requestDataJsonObject.accumulate("isSubUser", false);
            requestDataJsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Envelope shared with reject. "data" is the payload encoded with
        // CommonUtil.encryptionKey. "data2" is the SHA-256 of that same key, and "data3" is a
        // fixed string resource.
        String encode = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestDataJsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encode);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        VolleyUtils.requestPostJSON(this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String errorMessage) {
                // The error text is first parsed as a server failure body. A null result means it
                // was not such a body, such as a network or timeout message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(errorMessage, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // Only a timeout keeps the user on this screen. Any other unparsed error ends
                    // the activity, and those below it in the task, with finishAffinity after the
                    // alert is acknowledged.
                    if (errorMessage.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualApprovalBatchDetails.this, errorMessage, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(AchManualApprovalBatchDetails.this, errorMessage, () -> finishAffinity());
                    }
                } else {
                    // When the failure body parses, its message is shown as an error alert and the
                    // screen stays open so the user can try again.
                    CommonUtil.showCustomAlert(AchManualApprovalBatchDetails.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded with JwtSecurity.decodeToJSON before Gson parsing. A null
                // parse result or any status other than 200 leaves the screen open with no alert.
                String secondSTep = JwtSecurity.decodeToJSON("", response.toString());
                achManualApprovalApproveBatchResponse = VolleyUtils.parseGsonResponse(secondSTep, AchManualApprovalApproveBatchResponse.class);
                if (achManualApprovalApproveBatchResponse != null) {
                    if (achManualApprovalApproveBatchResponse.getStatus() == 200) {
                        CommonUtil.showCustomAlert(AchManualApprovalBatchDetails.this, achManualApprovalApproveBatchResponse.getResponseData().getMessage(),
                                AlertType.SUCCESS,
                                () -> {
                                    // setResult must run before finish so the caller gets 66. The
                                    // screen closes only after the user dismisses the success
                                    // alert.
                                    setResult(66);
                                    finish();
                                });
                    }
                }
            }
        });
    }


    /*
     dialog asking for the rejection reason before rejecting the batch
     */
    private void customAlertDialogReject() {
        // Reject dialog: the user types a reason and submits it, or cancels.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.approval_cancle_reasion_popup, null);
        Button submitCustomAlert = dialogView.findViewById(R.id.btnSubmitCustomAlert);
        EditText editCancleReasionCustomAlert = dialogView.findViewById(R.id.editCancleReasionCustomAlert);
        Button cancelCustomAlert = dialogView.findViewById(R.id.btnCancelCustomAlert);
        TextInputLayout textInputLayoutNicknameCustomAlert = dialogView.findViewById(R.id.textInputLayoutNicknameCustomAlert);


        String rejectText = editCancleReasionCustomAlert.getText().toString().trim();
        AlertDialog alertDialog = builder.create();
        // The window background is set before setView and show, as in the approve dialog, so the
        // custom layout's shape is what shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The reason is read again at click time, since the field is empty when the dialog opens.
        // An empty or whitespace-only entry shows an error on the TextInputLayout and keeps the
        // dialog open. Otherwise the trimmed text is passed to reject, and the dialog closes.
        submitCustomAlert.setOnClickListener(v -> {
            if (editCancleReasionCustomAlert.getText().toString().trim().equals("") || editCancleReasionCustomAlert.getText().toString().trim().equals(null)) {
                textInputLayoutNicknameCustomAlert.setError(getResources().getString(R.string.rejectreason_manualapproval));
            } else {
                reject(editCancleReasionCustomAlert.getText().toString().trim());
                alertDialog.dismiss();
            }

        });


        // Hides the soft keyboard before dismissing, since the reason field may still hold focus
        // and leave the keyboard on screen.
        cancelCustomAlert.setOnClickListener(v -> {
            CommonUtil.hideKeyboard(AchManualApprovalBatchDetails.this);
            alertDialog.dismiss();
        });
    }


    /*
      call the reject api with the batch id and the reason for rejection
    */
    private void reject(String rejectReason) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();

        // Different endpoint from approve. Its body is a single flat object with no authorizeList
        // or batchType, and it carries the user's rejectReason.
        String url = getString(R.string.BASE_URL) + "reject/ach/batch";

        JSONObject params = new JSONObject();
        try {
            // Same accumulate behaviour as in approve: each key is added once. A JSONException
            // only skips the remaining fields.
            params.accumulate("batchId", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getBatchId());
            params.accumulate("rejectReason", rejectReason);
            params.accumulate("accountNo", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getAccountNo());
            params.accumulate("currentStatus", AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[position].getStatus());
            params.accumulate("isSubUser", false);
            params.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Wrapped in the same data/data2/data3 envelope as approve, so the server receives both
        // actions in one format.
        String encode = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, params);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encode);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        VolleyUtils.requestPostJSON(this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String errorMessage) {
                // Error handling is the same as approve: the progress dialog is always dismissed.
                // A timeout keeps the screen, other unparsed errors call finishAffinity, and a
                // parsed server failure shows its message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(errorMessage, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (errorMessage.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualApprovalBatchDetails.this, errorMessage, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(AchManualApprovalBatchDetails.this, errorMessage, () -> finishAffinity());
                    }
                } else {
                    CommonUtil.showCustomAlert(AchManualApprovalBatchDetails.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String secondSTep = JwtSecurity.decodeToJSON("", response.toString());
                // The reject reply is parsed into the same response type and field as approve.
                // Success is judged only by status 200, which shows the success alert and then
                // returns result 66.
                achManualApprovalApproveBatchResponse = VolleyUtils.parseGsonResponse(secondSTep, AchManualApprovalApproveBatchResponse.class);
                if (achManualApprovalApproveBatchResponse != null) {
                    if (achManualApprovalApproveBatchResponse.getStatus() == 200) {
                        CommonUtil.showCustomAlert(AchManualApprovalBatchDetails.this, achManualApprovalApproveBatchResponse.getResponseData().getMessage(),
                                AlertType.SUCCESS,
                                () -> {
                                    setResult(66);
                                    finish();
                                });
                    }
                }
            }
        });
    }


}
