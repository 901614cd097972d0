/*
 * Shows one positive pay issue input record chosen from a history list, and lets the user delete
 * it after confirming or open an edit screen when it is pending. onCreate binds the views, reads
 * the intent extras, then fills the labels from the record whose id matches ISSUE_ID in the list
 * held statically by PositivePayHistoryFragment. That order is required because the lookup needs
 * issue_id and the labels need the bound views. A delete runs confirmationDelete, then
 * deleteHistory, which sends a signed POST built from the record that updateUI stored in
 * responseData. The back button, the close handler and a successful delete all set result code
 * 3000 before finishing.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.HistoryDeleteResponse;
import com.ixbebex.arya3.serverobjects.positivepay.IssueInputHistory;
import com.ixbebex.arya3.utils.CommonAlertWithActions;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositivePayIssueInputHistoryDetails extends AppCompatActivity {

    private static final String TAG = PositivePayIssueInputHistoryDetails.class.getSimpleName();
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle, txtViewAccountNumberHistoryDetails, txtViewCheckNumberHistoryDetails, txtViewIssueDateHistoryDetails, txtViewAmountHistoryDetails, txtViewPayeeHistoryDetails,
            txtViewOriginTypeHistoryDetails, txtViewStatusHistoryDetails, closeTextviewHistoryDetails, deleteTextviewPositivepayHistory,positive_pay_issue_history_edt_txt;
    private LinearLayout linearLayoutAccountNumber, linearLayoutCheckNumber, linearLayoutAmount, linearLayoutIssueDate, linearLayoutPayee,
            linearLayoutOriginType, linearLayoutStatus;
    /**
     * Both default to 0 and keep that value when the intent lacks the "selectedIndex" or "from"
     * extra.
     */
    private int position = 0, from = 0;
    private String issue_id;
    /**
     * Set by updateUI to the first list entry whose id equals issue_id; deleteHistory later reads
     * its issue input id from this object.
     */
    private IssueInputHistory.ResponseData responseData;
    private CardView cardviewCloseHistoryDetails, cardViewDelete, positive_pay_issue_history_edt_lay;
    /**
     * Stays empty unless the record has a non-empty status, so a record without one is treated as
     * not pending.
     */
    String status = "";
    /**
     * Taken from the launching intent and forwarded unchanged to the edit screen; it stays empty
     * when the extra is absent.
     */
    private String IssueInputTypeID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_pay_issue_input_history_details);
        initViews();
        getIntentData();
        updateUI();
        // Returns 3000 so the caller can tell this screen closed normally; the same code follows a
        // successful delete.
        imgBtnBackAddRecipients.setOnClickListener((view) -> {
            setResult(3000);
            finish();
        });

        textViewBarTitle.setText(getResources().getString(R.string.issuehistorydetails));

        // Tapping delete only opens a confirmation dialog, and the network request starts only
        // when the user answers yes.
        deleteTextviewPositivepayHistory.setOnClickListener(v -> {
            confirmationDelete();
        });
    }

    private void initViews() {
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);
        txtViewAccountNumberHistoryDetails = (TextView) findViewById(R.id.txtViewAccountNumberHistoryDetails);
        txtViewCheckNumberHistoryDetails = (TextView) findViewById(R.id.txtViewCheckNumberHistoryDetails);
        txtViewIssueDateHistoryDetails = (TextView) findViewById(R.id.txtViewIssueDateHistoryDetails);
        txtViewAmountHistoryDetails = (TextView) findViewById(R.id.txtViewAmountHistoryDetails);
        txtViewPayeeHistoryDetails = (TextView) findViewById(R.id.txtViewPayeeHistoryDetails);
        txtViewStatusHistoryDetails = (TextView) findViewById(R.id.txtViewStatusHistoryDetails);
        txtViewOriginTypeHistoryDetails = (TextView) findViewById(R.id.txtViewOriginTypeHistoryDetails);
        linearLayoutAccountNumber = (LinearLayout) findViewById(R.id.linearLayoutAccountNumber);
        linearLayoutCheckNumber = (LinearLayout) findViewById(R.id.linearLayoutCheckNumber);
        linearLayoutAmount = (LinearLayout) findViewById(R.id.linearLayoutAmount);
        linearLayoutIssueDate = (LinearLayout) findViewById(R.id.linearLayoutIssueDate);
        linearLayoutPayee = (LinearLayout) findViewById(R.id.linearLayoutPayee);
        linearLayoutStatus = (LinearLayout) findViewById(R.id.linearLayouStatus);
        linearLayoutOriginType = (LinearLayout) findViewById(R.id.linearLayouOriginType);
        cardViewDelete = (CardView) findViewById(R.id.cardviewDeletePositivepayHistory);
        cardviewCloseHistoryDetails = (CardView) findViewById(R.id.cardviewCloseHistoryDetails);
        closeTextviewHistoryDetails = (TextView) findViewById(R.id.closeTextviewHistoryDetails);
        deleteTextviewPositivepayHistory = (TextView) findViewById(R.id.deleteTextviewPositivepayHistory);
        positive_pay_issue_history_edt_lay = (CardView) findViewById(R.id.positive_pay_issue_history_edt_lay);
        positive_pay_issue_history_edt_txt = (TextView) findViewById(R.id.positive_pay_issue_history_edt_txt);


    }

    /**
     * Each extra is read only when present, so a missing extra leaves the field at its declared
     * default.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("selectedIndex")) {
            position = getIntent().getIntExtra("selectedIndex", 0);
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 0);
        }
        if (getIntent().hasExtra("ISSUE_ID")){
            issue_id = getIntent().getStringExtra("ISSUE_ID");
        }
        if (getIntent().hasExtra("IssueInputTypeID")){
            IssueInputTypeID = getIntent().getStringExtra("IssueInputTypeID");
        }
    }

    /**
     * Shows a non-cancelable progress dialog, builds a nested request body around the current
     * record's issue input id, and posts it. Both callbacks dismiss the dialog.
     */
    private void deleteHistory() {
        final ProgressDialog myPrgressDialog = new ProgressDialog(PositivePayIssueInputHistoryDetails.this);
        myPrgressDialog.setCancelable(false);
        myPrgressDialog.setMessage(getResources().getString(R.string.delete_history));
        myPrgressDialog.show();

        String API_URL = getResources().getString(R.string.BASE_URL) + "delete/issue/input";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObjectdeleteHistoryIssueInputID = new JSONObject();
        try {
            // A JSONException is only printed, so the array built below would then carry an empty
            // object instead of aborting the request.
            jsonObjectdeleteHistoryIssueInputID.accumulate("issueInputId", responseData.getIssueInputId());
            Log.i(TAG, "deleteHistoryIssueInputID: " + responseData.getIssueInputId());

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The id goes inside a one-element array under "issueInputList", with "isEncrypted" set to
        // false beside it.
        jsonArray.put(jsonObjectdeleteHistoryIssueInputID);


        Log.i(TAG, "deleteHistoryIssueInputIDJSonArray: " + jsonArray);
        JSONObject jsonObjectdeleteHistoryIssueInputID1 = new JSONObject();
        try {
            jsonObjectdeleteHistoryIssueInputID1.accumulate("issueInputList", jsonArray);
            jsonObjectdeleteHistoryIssueInputID1.accumulate("isEncrypted", false);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        Log.i(TAG, "deleteHistoryIssueInputIDJSonObject: " + jsonObjectdeleteHistoryIssueInputID1);
        // The payload is passed with CommonUtil.encryptionKey to JwtSecurity.encodeJSON and sent
        // as "data". The SHA256 result of the same key goes in "data2", and a string resource goes
        // in "data3".
        String signedJWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectdeleteHistoryIssueInputID1);
        String encrypD2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", signedJWT);
            jsonObject.accumulate("data2", encrypD2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, API_URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An error body that parses as ResponseFailed shows the server's message;
                // otherwise the raw message string is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                myPrgressDialog.dismiss();
                if (responseFailed == null) {
                    // Only a timeout leaves the user on this screen. Any other unparsed error
                    // calls finishAffinity after the alert is acknowledged, which finishes this
                    // activity and those below it in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(PositivePayIssueInputHistoryDetails.this, message, () -> {});
                    } else {
                        CommonUtil.okAlert(PositivePayIssueInputHistoryDetails.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(PositivePayIssueInputHistoryDetails.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {});
                }

            }

            @Override
            public void onResponse(Object response) {
                // The response text is run through JwtSecurity.decodeToJSON before Gson parsing.
                // If parsing yields null, no alert appears and only the dialog is dismissed.
                HistoryDeleteResponse historyDeleteResponse = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), HistoryDeleteResponse.class);
                if (historyDeleteResponse != null) {
                    // Only status 200 counts as success. Its alert callback sets result 3000 and
                    // finishes, so the caller is told only after the user dismisses the message.
                    if (historyDeleteResponse.getStatus() == 200) {
                        CommonUtil.showCustomAlert(PositivePayIssueInputHistoryDetails.this, historyDeleteResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                            setResult(3000);
                            finish();
                        });
                    } else {
                        // A non-200 status shows the server message as an error and keeps the
                        // screen open.
                        CommonUtil.showCustomAlert(PositivePayIssueInputHistoryDetails.this, historyDeleteResponse.getResponseData().getMessage(), AlertType.ERROR, () -> {});
                    }
                }
                myPrgressDialog.dismiss();
            }
        });

    }

    /**
     * Fills the labels from the matching record. Every empty or null field shows the not-available
     * string instead of a blank.
     */
    private void updateUI() {
        IssueInputHistory response = PositivePayHistoryFragment.issueInputHistory;
        // Linear search that stops at the first entry whose id matches issue_id; later duplicates
        // are ignored.
        for (int i = 0; i < response.getResponseData().length; i++) {
            if (response.getResponseData()[i].get_id().equals(issue_id)) {
                responseData = response.getResponseData()[i];
                break;
            }
        }
        Log.i(TAG, "updateUI: The details: " + responseData);
        if (responseData.getAccountNo() != null && responseData.getAccountNo().length() > 0) {
            // Only the masked form from CommonUtil.maskAccNo is displayed, and the edit screen
            // later receives that same text.
            txtViewAccountNumberHistoryDetails.setText(CommonUtil.maskAccNo(responseData.getAccountNo()));
        } else {
            txtViewAccountNumberHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        if (responseData.getCheckNo() != null && responseData.getCheckNo().length() > 0) {
            txtViewCheckNumberHistoryDetails.setText(responseData.getCheckNo());
        } else {
            txtViewCheckNumberHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        if (responseData.getAmount() != null && responseData.getAmount().length() > 0) {
            txtViewAmountHistoryDetails.setText(responseData.getAmount());
        } else {
            txtViewAmountHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        if (responseData.getDate() != null && responseData.getDate().length() > 0) {
            txtViewIssueDateHistoryDetails.setText(CommonUtil.formattedDate(responseData.getDate()));
        } else {
            txtViewIssueDateHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        if (responseData.getPayeeName() != null && responseData.getPayeeName().length() > 0) {
            txtViewPayeeHistoryDetails.setText(responseData.getPayeeName());
        } else {
            txtViewPayeeHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        if (responseData.getStatus() != null && responseData.getStatus().length() > 0) {
            txtViewStatusHistoryDetails.setText(responseData.getStatus());
            // The status is read back from the label and trimmed, so " Pending " still matches the
            // check below.
            status = txtViewStatusHistoryDetails.getText().toString().trim();
        } else {
            txtViewStatusHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        // The edit card appears only for a pending record; every other status, or none at all,
        // hides it.
        if (status.equalsIgnoreCase("Pending")){
            positive_pay_issue_history_edt_lay.setVisibility(View.VISIBLE);
        }else if (!status.equalsIgnoreCase("Pending")){
            positive_pay_issue_history_edt_lay.setVisibility(View.GONE);
        }

        if (responseData.getType() != null && responseData.getType().length() > 0) {
            txtViewOriginTypeHistoryDetails.setText(responseData.getType());
        } else {
            txtViewOriginTypeHistoryDetails.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }


        // Delete is hidden for paid, deleted, rejected and duplicate records. Any other status,
        // including a null one, keeps it visible, so a pending record shows both edit and delete.
        if (responseData.getStatus() != null && (responseData.getStatus().equalsIgnoreCase("paid") || responseData.getStatus().equalsIgnoreCase("deleted")
                || responseData.getStatus().equalsIgnoreCase("rejected") || responseData.getStatus().equalsIgnoreCase("duplicate"))) {
            cardViewDelete.setVisibility(View.GONE);
        } else {
            cardViewDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a View, as a click handler does, and returns the same 3000 result as the back button.
     */
    public void closeHistoryDetails(View view) {
        setResult(3000);
        finish();
    }

    /**
     * Takes a View, as a click handler does. It forwards the displayed label texts rather than the
     * raw record fields, so the edit screen receives the masked account number, the formatted
     * date, and the not-available string wherever a field was missing.
     */
    public void positivepayissuehistoryedit(View view) {

        Intent start = new Intent(PositivePayIssueInputHistoryDetails.this, PositivePayIssueHistorySaveChanges.class);
        start.putExtra("ChequeNumber",txtViewCheckNumberHistoryDetails.getText().toString().trim());
        start.putExtra("AccountNumber",txtViewAccountNumberHistoryDetails.getText().toString().trim());
        start.putExtra("Payee",txtViewPayeeHistoryDetails.getText().toString().trim());
        start.putExtra("Amount",txtViewAmountHistoryDetails.getText().toString().trim());
        start.putExtra("IssueDate",txtViewIssueDateHistoryDetails.getText().toString().trim());
        start.putExtra("TransactionType",txtViewOriginTypeHistoryDetails.getText().toString().trim());
        start.putExtra("Status",txtViewStatusHistoryDetails.getText().toString().trim());
        start.putExtra("IssueInputTypeID",IssueInputTypeID);
        startActivity(start);
    }

    /**
     * The two null arguments are passed to CommonUtil.alertWithActions as given. Answering no does
     * nothing and leaves the screen as it was.
     */
    public void confirmationDelete() {

        CommonUtil.alertWithActions(PositivePayIssueInputHistoryDetails.this, "Are you sure you want to delete..?", null,
                null, new CommonAlertWithActions() {
                    @Override
                    public void actionYes() {
                        // Only a yes answer reaches deleteHistory, which depends on responseData
                        // having been set by updateUI during onCreate.
                        deleteHistory();
                    }
                    @Override
                    public void actionNo() {
                    }

                });
    }
}
