/*
 * Shows one wire transfer from the list already loaded by WireApprovalsFragment, picked by the
 * "position" extra, and lets the user approve it or reject it with a reason. onCreate reads the
 * extras, fills the detail rows, hides rows whose values are blank or "null" through checkingNull,
 * and decides which action buttons show from the scheduled date, the checker/maker setting and who
 * initiated the wire. Approve and reject both post to the approvereject/wire endpoint with a
 * JWT-encoded payload; they differ in which list holds the single entry and in that entry's keys.
 * On success the screen returns result 40000 and closes.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wireapprovalsrejectresponse.WireApprovalsRejectResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no copy of the wire; every field read goes back to
 * WireApprovalsFragment.wireApprovalsResponse at index position, so that static response must
 * still be populated while this screen is open.
 */
public class WireApprovalDetailsActivity extends AppCompatActivity {
    private static final String TAG = WireApprovalDetailsActivity.class.getSimpleName();

    //UI
    private TextView textViewBarTitle, textViewinitiatedbyApprovalsDetailsWire, txtViewNextTransDateApprovalsDetailsWire;
    private TextView txtViewFromAccountApprovalsDetailsWire, txtViewToRecipientApprovalsDetailsWire, txtViewAccountBalanceApprovalsDetailsWire;
    private TextView txtViewRecipientAccountApprovalsDetailsWire, txtViewBankNameApprovalsDetailsWire, txtViewAmountApprovalsDetailsWire;
    private TextView txtViewFrequencyApprovalsDetailsWire, approvalDateApprovalDetails;
    private Button buttonDeleteWireApprovaldetails, buttonEditWireApprovaldetails, buttonReject, buttonApprove;
    LinearLayout wire_apprls_dtls_reject_apprv_lay, wire_apprls_dtls_dlt_edt_lay;
    private ImageView titleBarBackArrow, rightArrow;
    private String rejectReason;
    /**
     * Index into the fragment's data array for the wire shown here; it defaults to 0 when the
     * intent has no "position" extra, so a missing extra shows the first wire rather than failing.
     */
    private int position = 0;
    /**
     * Kept from the last approve or reject response; only its message is used, to build the
     * success alert.
     */
    private WireApprovalsRejectResponse wireApprovalsRejectResponse;
    private LinearLayout linearLayoutInitiatedBy, linearLayoutFromAccount, linearLayoutToRecipient, linearLayoutAccountBalance,
            linearLayoutRecipientAccount, linearLayoutBankName, linearLayoutAmount, linearLayoutNextTransactionDate, linearLayoutFrequency;
    TextView transferIDApprovalsDetailsWire;
    TextView txtViewExpirationDateApprovalsDetailsWire;
    /**
     * Static, so it keeps its value across instances of this screen; initViews reads it before
     * onCreate copies the new extra into it, and onResume reapplies it afterwards.
     */
    public static String Wire_Appoval_Status ="";
    /**
     * Id of the user who started this wire, compared with the logged-in user's id to decide
     * whether Approve may show; it stays empty when the extra is absent.
     */
    private String wireUserId="";
    Date date1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_approval_details);
        initViews();
        textViewBarTitle.setText(getResources().getString(R.string.wireapproval_title));

        // Back arrow returns the same 40000 result as a completed approve or reject, so the caller
        // handles all three exits the same way.
        titleBarBackArrow.setOnClickListener(v -> {
            setResult(40000);
            finish();
        });

        Calendar c = Calendar.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }
            if(intent.hasExtra("wire_user_id")){
                wireUserId=intent.getStringExtra("wire_user_id");
            }
        }

        // Overwrites the static status with this launch's value; onResume runs after this and
        // applies it to the approve/reject bar.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Wire_Appoval_Status = b.getString("Wire_Appoval_Status");
        }

        // Scheduled date comes as MM/dd/yyyy text and is parsed below only to compare it with the
        // current time.
        String date = WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getScheduledDate();
        SimpleDateFormat format;
        Date date1 = null;
        try {
            // android.icu.text.SimpleDateFormat exists only from API 24, so on older devices date1
            // stays null and the stale-date check below is skipped; a parse failure also leaves it
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                format = new SimpleDateFormat("MM/dd/yyyy");
                date1 = format.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The parsed date has no time part, so it means the start of that day; because "now" is
        // later in the day, a wire scheduled for today also counts as before now and hides Approve
        // here.
        if (date1 != null && date1.before(c.getTime())) {
            buttonApprove.setVisibility(View.GONE);
        }

        // Runs before the text is set, so rows with blank or "null" values are already hidden when
        // the screen first draws.
        checkingNull();

        // Builds "Initiated by <user> on <date>", with the creation date formatted by
        // CommonUtil.formattedDate; the same date also fills the approval date row.
        textViewinitiatedbyApprovalsDetailsWire.setText("Initiated by " + WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getUserName() + " on " + CommonUtil.formattedDate(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getCreatedOn()));
        approvalDateApprovalDetails.setText(CommonUtil.formattedDate(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getCreatedOn()));
        // Shows the account nickname and then its masked number, both taken from the same
        // from-account string by CommonUtil.
        txtViewFromAccountApprovalsDetailsWire.setText(CommonUtil.fetchNickName(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount()) + " - " + CommonUtil.maskAccNo(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount()));
        String amountText = WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getAmount();
        // The server sends a missing amount either as an empty string or as the literal text
        // "null", so both are treated as absent and the parse is skipped.
        boolean amountPresent = !amountText.equals("") && !amountText.equals("null");
        if (amountPresent) {
            double WireapprovedetailsAccountBal = Double.parseDouble(amountText);
            // Formats to two decimals, so an amount of "1234.5" shows as "1234.50"; String.format
            // uses the default locale, so the decimal mark follows the device setting.
            txtViewAccountBalanceApprovalsDetailsWire.setText(String.format("%.2f", WireapprovedetailsAccountBal));
        }
        txtViewToRecipientApprovalsDetailsWire.setText(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getBeneficiaryName());
        // The bank name is set only when both the bank info and its name are non-null; otherwise
        // checkingNull has already hidden the row.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo() != null && WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getBankName() != null) {
            txtViewBankNameApprovalsDetailsWire.setText(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getBankName());
        }
        if (amountPresent) {
            double amount = Double.parseDouble(amountText);
            txtViewAmountApprovalsDetailsWire.setText(String.format("%.2f", amount));
        }
        txtViewNextTransDateApprovalsDetailsWire.setText(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getScheduledDate());
        txtViewFrequencyApprovalsDetailsWire.setText(WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getFrequency());

        // Reject is always offered here; the approve/reject bar around it is still controlled by
        // the status in initViews and onResume.
        buttonReject.setVisibility(View.VISIBLE);
        // The initiating user may not approve their own wire when checker/maker is on
        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getWireTransfer().isCheckerMaker()) {
            if (!LoginActivity.loginResponse.getResponseData().getUserId().equals(wireUserId)) {
                buttonApprove.setVisibility(View.VISIBLE);
            } else {
                buttonApprove.setVisibility(View.GONE);
            }
        }
        else {
            buttonApprove.setVisibility(View.GONE);
        }


        // Opens the recipient details screen for the same wire, passing position so that screen
        // reads the same entry of the shared response.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(WireApprovalDetailsActivity.this, WireRecipientDetailsActivity.class);
                intent1.putExtra("fromWireApprovalDetails", 4000);

                intent1.putExtra("from", 4000);
                intent1.putExtra("position", position);
                intent1.putExtra("Wire_Appoval_Status", "Wire_Appoval_Status");
                // Started for a result with request code 4000; this class does not override
                // onActivityResult, so any returned result is ignored here.
                startActivityForResult(intent1, 4000);
            }
        });

    }

    /**
     * Binds every view this screen uses; it must run before any text or visibility is set in
     * onCreate, because those calls need the bound fields.
     */
    private void initViews() {

        titleBarBackArrow = findViewById(R.id.imgBtnBackAddRecipients);
        rightArrow = findViewById(R.id.rightArrow);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        buttonReject = findViewById(R.id.buttonRejectWireApprovaldetails);
        buttonApprove = findViewById(R.id.buttonApproveWireApprovaldetails);
        buttonDeleteWireApprovaldetails = findViewById(R.id.buttonDeleteWireApprovaldetails);
        buttonEditWireApprovaldetails = findViewById(R.id.buttonEditWireApprovaldetails);
        textViewinitiatedbyApprovalsDetailsWire = findViewById(R.id.initiatedByApprovalDetails);
        approvalDateApprovalDetails = findViewById(R.id.approvalDateApprovalDetails);
        txtViewFromAccountApprovalsDetailsWire = findViewById(R.id.fromAccountApprovalDetails);
        txtViewAccountBalanceApprovalsDetailsWire = findViewById(R.id.accountBalanceApprovalDetails);
        txtViewToRecipientApprovalsDetailsWire = findViewById(R.id.toRecipientApprovalDetails);
        txtViewRecipientAccountApprovalsDetailsWire = findViewById(R.id.recipientAccountApprovalDetails);
        txtViewBankNameApprovalsDetailsWire = findViewById(R.id.bankNameApprovalDetails);
        txtViewAmountApprovalsDetailsWire = findViewById(R.id.amountApprovalDetails);
        txtViewNextTransDateApprovalsDetailsWire = findViewById(R.id.transactionDateApprovalDetails);
        txtViewFrequencyApprovalsDetailsWire = findViewById(R.id.frequencyApprovalDetails);
        linearLayoutInitiatedBy = findViewById(R.id.linearLayoutInitiatedByApprovalDetails);
        linearLayoutFromAccount = findViewById(R.id.linearLayoutfromAccountApprovalDetails);
        linearLayoutAccountBalance = findViewById(R.id.linearLayoutAccountBalanceApprovalDetails);
        linearLayoutToRecipient = findViewById(R.id.linearLayoutToRecipientApprovalDetails);
        linearLayoutRecipientAccount = findViewById(R.id.linearLayoutrecipientAccountApprovalDetails);
        linearLayoutBankName = findViewById(R.id.linearLayoutBankNameWireApprovalDetail);
        linearLayoutAmount = findViewById(R.id.linearLayoutAmountApprovalDetails);
        linearLayoutNextTransactionDate = findViewById(R.id.linearLayoutTransDateApprovalDetails);
        linearLayoutFrequency = findViewById(R.id.linearLayoutFrequencyApprovalDetails);
        wire_apprls_dtls_reject_apprv_lay=findViewById(R.id.wire_apprls_dtls_reject_apprv_lay);
        wire_apprls_dtls_dlt_edt_lay=findViewById(R.id.wire_apprls_dtls_dlt_edt_lay);

        // The approve/reject bar shows only when the status is "pending", in any letter case; any
        // other status hides both buttons.
        if (Wire_Appoval_Status.equalsIgnoreCase("pending")) {
            wire_apprls_dtls_reject_apprv_lay.setVisibility(View.VISIBLE);
        } else {

            wire_apprls_dtls_reject_apprv_lay.setVisibility(View.GONE);


        }

    }

    /**
     * Reapplies the status rule each time the screen comes to the front, after onCreate has stored
     * this launch's status in the static field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Wire_Appoval_Status.equalsIgnoreCase("pending")) {
            wire_apprls_dtls_reject_apprv_lay.setVisibility(View.VISIBLE);
        } else {

            wire_apprls_dtls_reject_apprv_lay.setVisibility(View.GONE);


        }


    }

    /*Hides the rows whose values are empty or "null"*/
    private void checkingNull() {

        // Each row is hidden only when its value is an empty string or the text "null"; rows are
        // never made visible again here, so they rely on being visible by default in the layout.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount().equals("null")) {
            linearLayoutFromAccount.setVisibility(View.GONE);
        }

        // The same amount check hides the account balance row, since that row shows the amount
        // value.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getAmount().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getAmount().equals("null")) {
            linearLayoutAccountBalance.setVisibility(View.GONE);
        }

        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getBeneficiaryName().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getBeneficiaryName().equals("null")) {
            linearLayoutToRecipient.setVisibility(View.GONE);
        }

        // The recipient account row is checked only when bank info exists; with no bank info it
        // keeps its default visibility.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo() != null) {
            if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("null") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("")) {
                linearLayoutRecipientAccount.setVisibility(View.GONE);
            }
        }

        // The bank name row is hidden when the bank info is null, its name is null, or the name is
        // empty; unlike the other rows, the text "null" is not checked here.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo() != null && WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getBankName() != null) {
            if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getBeneficiary().getRecipientBankInfo().getBankName().equals("")) {
                linearLayoutBankName.setVisibility(View.GONE);
            }
        } else {
            linearLayoutBankName.setVisibility(View.GONE);
        }
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getAmount().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getAmount().equals("null")) {
            linearLayoutAmount.setVisibility(View.GONE);
        }

        // Hides the next transaction date row for a blank or "null" scheduled date, matching the
        // condition onCreate uses before parsing that date.
        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getScheduledDate().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getScheduledDate().equals("null")) {
            linearLayoutNextTransactionDate.setVisibility(View.GONE);
        }

        if (WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getFrequency().equals("") || WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getScheduledInfo().getFrequency().equals("null")) {
            linearLayoutFrequency.setVisibility(View.GONE);
        }

    }

    /*Method to call reject API*/
    private void reject(String rejectReason) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();
        // Reject and approve share this endpoint; the server tells them apart by which list in the
        // payload carries the entry.
        String URL = getResources().getString(R.string.BASE_URL) + "approvereject/wire";
        JSONArray rejectWireTransaction = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // A reject entry holds the wire id under "id", the user's reason and the source
            // account; a JSONException here is only printed, and the entry is still added with
            // whatever keys were set.
            jsonObject1.accumulate("id", WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getWireTransferId());
            jsonObject1.accumulate("reason", rejectReason);
            jsonObject1.accumulate("accountNumber", WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one wire goes into the reject list, and the approve list is sent empty but still
        // present.
        rejectWireTransaction.put(jsonObject1);

        JSONArray approveWireTransaction = new JSONArray();

        JSONObject data = new JSONObject();
        try {
            // The payload always carries both lists, the isEncrypted flag and an empty
            // wireTransferList string, in the same shape approve sends.
            data.accumulate("rejectWireTransferList", rejectWireTransaction);
            data.accumulate("approveWireTransferList", approveWireTransaction);
            data.accumulate("isEncrypted", true);
            data.accumulate("wireTransferList", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is encoded into a JWT with the shared CommonUtil.encryptionKey, and the
        // SHA-256 of that key is sent as data2 beside it.
        String JWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String SHA256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            // The outer request body holds only the three opaque fields data, data2 and data3; the
            // wire details travel inside the JWT in data.
            jsonObject.accumulate("data", JWT);
            jsonObject.accumulate("data2", SHA256);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Tries to read the error text as a structured failure; when that parse gives
                // null, the raw message is shown instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout only shows the message and keeps this screen open, so the user can
                    // try again.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(WireApprovalDetailsActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(WireApprovalDetailsActivity.this, message, () -> {
                            // For any other unstructured error, confirming the alert calls
                            // finishAffinity, which closes this activity and those below it in the
                            // same task.
                            finishAffinity();
                        });
                    }
                } else {
                    // A structured server failure shows its message as an error alert and leaves
                    // the screen open.
                    CommonUtil.showCustomAlert(WireApprovalDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response is decoded from JWT to JSON before parsing; if parsing gives null,
                // the progress dialog is closed and no alert is shown.
                String jwtResponse = JwtSecurity.decodeToJSON("", response.toString());
                wireApprovalsRejectResponse = VolleyUtils.parseGsonResponse(jwtResponse, WireApprovalsRejectResponse.class);
                if (wireApprovalsRejectResponse != null) {
                    CommonUtil.showCustomAlert(WireApprovalDetailsActivity.this, wireApprovalsRejectResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        // Result 40000 and finish run only after the user closes the success
                        // alert, so the caller refreshes after the message is seen.
                        setResult(40000);
                        finish();
                    });
                }
            }
        });
    }

    /*Method to call approve API*/
    private void approve() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();
        String URL = getResources().getString(R.string.BASE_URL) + "approvereject/wire";
        JSONArray approveWireTransaction = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // An approve entry names the wire id "wireTransferId", while a reject entry uses "id";
            // both carry the source account.
            jsonObject1.accumulate("wireTransferId", WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getWireTransferId());
            Log.i(TAG, "wireTransferId: "+WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getWireTransferId());
            jsonObject1.accumulate("accountNumber", WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount());
            Log.i(TAG, "accountNumber: "+WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position].getFromAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one wire goes into the approve list, and the reject list is sent empty, the
        // mirror of reject.
        approveWireTransaction.put(jsonObject1);
        JSONArray rejectWireTransactions = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            data.accumulate("rejectWireTransferList", rejectWireTransactions);
            data.accumulate("approveWireTransferList", approveWireTransaction);
            data.accumulate("isEncrypted", true);
            data.accumulate("wireTransferList", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String JWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String SHA256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", JWT);
            jsonObject.accumulate("data2", SHA256);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Error and success handling are the same as in reject: timeouts keep the screen, other
        // unstructured errors close the task, and success returns 40000 after the alert.
        VolleyUtils.requestPostJSON(this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(WireApprovalDetailsActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(WireApprovalDetailsActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(WireApprovalDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String jwtResponse = JwtSecurity.decodeToJSON("", response.toString());
                wireApprovalsRejectResponse = VolleyUtils.parseGsonResponse(jwtResponse, WireApprovalsRejectResponse.class);
                if (wireApprovalsRejectResponse != null) {
                    CommonUtil.showCustomAlert(WireApprovalDetailsActivity.this, wireApprovalsRejectResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        setResult(40000);
                        finish();
                    });
                }
            }
        });
    }

    /*Method to show custom alert*/
    private void customAlertDialogApproveOrDelete() {
        // Builds the reject-reason popup from a custom layout with a transparent window
        // background, so only the layout's own shape shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = getLayoutInflater().inflate(R.layout.approval_cancle_reasion_popup, null);
        Button ok = view1.findViewById(R.id.btnSubmitCustomAlert);
        EditText reason = view1.findViewById(R.id.editCancleReasionCustomAlert);
        Button cancel = view1.findViewById(R.id.btnCancelCustomAlert);

        // When Approve is hidden, the reason box is pre-filled with the stale-date text; the user
        // can still edit it before submitting.
        if (buttonApprove.getVisibility() == View.GONE) {
            reason.setText(getResources().getString(R.string.staledate_wireapprovaldetail));
        }
        reason.getText().toString().trim();
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(view1);
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Submit does not dismiss the popup; reject shows its progress dialog above it, and on
        // success the whole activity finishes, which removes the popup too.
        ok.setOnClickListener(v -> {
            reject(reason.getText().toString().trim());
        });
    }

    /**
     * Public with a single View argument, the form Android requires for a layout onClick handler;
     * it opens the reason popup instead of rejecting at once.
     */
    public void rejectWireApproval(View view) {
        customAlertDialogApproveOrDelete();
    }

    /**
     * Approves straight away, with no confirmation step and no reason.
     */
    public void approveWireApproval(View view) {
        approve();
    }

    public void deleteWireApproval(View view) {

    }//deleteWireApproval

    public void editWireApproval(View view) {

    }//editWireApproval
}
