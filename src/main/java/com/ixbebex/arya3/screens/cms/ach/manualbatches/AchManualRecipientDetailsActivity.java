/*
 * Shows one ACH recipient's details, lets the user edit its amount and addenda, and sends an
 * update or delete request for it. onCreate picks the record using the "from" and "position"
 * intent extras. It reads the record from static lists held by SummaryBatchDetailsActivity,
 * BatchDetailsActivity or AchManualRecipientsFragment, so those lists must be loaded before this
 * screen starts. After initView binds the views and attaches the amount formatter, checkingNull
 * hides empty rows and then settingData copies the record into the views. The delete and update
 * calls build a JSON body, wrap it in an encoded data/data2/data3 envelope, post it through
 * VolleyUtils and report the result in an alert.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import static com.ixbebex.arya3.utils.CommonUtil.encryptionKey;
import static com.ixbebex.arya3.utils.CommonUtil.fetchNickName;
import static com.ixbebex.arya3.utils.CommonUtil.maskAccNo;
import static com.ixbebex.arya3.utils.CommonUtil.okAlert;
import static com.ixbebex.arya3.utils.CommonUtil.showCustomAlert;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.cms.ach.fileimport.BatchDetailsActivity;
import com.ixbebex.arya3.screens.cms.ach.fileimport.SummaryBatchDetailsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalFileBatchListResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponseData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipient.AchDeleteMasterRacipientModel;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipientModel.AchDeleteRecipient;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achUpdateRecipientDetailsModel.AchUpdateRecipientDetails;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientActivityResponseData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientAddResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualRecipientDetailsActivity extends AppCompatActivity {


    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private TextView txtViewRecipNameManualRecipDetails;
    private TextView txtViewRecipIdentManualRecipDetails;
    private TextView txtViewRoutingNumManualRecipDetails;
    private TextView txtViewAccountNumberManualRecipDetails;
    private TextView txtViewBankNamemanualrecipdetails;
    private TextView txtViewAccountTypemanualrecipdetails;
    private TextView textViewDeletemanualrecipdetails;
    private TextView textViewEditmanualrecipdetails;
    private TextView textView_optionalmanualrecipdetails;
    private TextView textViewOptionalAddendamanualrecipdetails;
    private TextInputLayout textInputLayoutAmountmanualrecipdetails;
    private TextInputLayout textInputLayoutAddendamanualrecipdetails;
    private LinearLayout linearLayoutRecipNameManualRecipDetails;
    private LinearLayout linearLayoutRecipIdentManualRecipDetails;
    private LinearLayout linearLayoutRoutingNumManualRecipDetails;
    private LinearLayout linearLayoutAccountNumberManualRecipDetalils;
    private LinearLayout linearLayoutBankNameManualRecipDetails;
    private LinearLayout linearLayoutAccountTypemanualrecipdetails;
    private LinearLayout linearLayoutDeleteUpdatemanualrecipdetails;
    private EditText editTextAmountmanualrecipdetails;
    private EditText editTextAddendamanualrecipdetails;
    private CardView cardViewDeletemanualrecipdetails;
    private CardView cardviewEditmanualrecipdetails;
    private LinearLayout linearLayoutAddendaManualRecipDetails;
    private LinearLayout linearLayoutAmountManualRecipDetails;
    /**
     * Holds the last parsed reply from the delete call; being static, it is shared by every
     * instance of this activity and outlives it.
     */
    private static AchDeleteMasterRacipientModel achDeleteMasterRacipientModel;
    /**
     * Holds the last parsed reply from the update call, static in the same way as the delete
     * reply.
     */
    private static AchUpdateRecipientDetails achUpdateRecipientDetails;
    /**
     * Record taken from AchManualRecipientsFragment's list when from is 2; stays null for the
     * other sources.
     */
    private AchManualRecipientsResponseData achManualRecipientsResponseData;
    /**
     * Record taken from the summary batch list when from is 0.
     */
    private SummaryBatchesResponse.SummaryResponseData.SummaryRecipientsData summaryRecipientsData;
    /**
     * Record taken from the approval batch when from is 300.
     */
    private ApprovalFileBatchListResponse.BatchResponseData.BatchRecipientsData aprrovalBatchRecipientData;
    /**
     * Index of the recipient in whichever list from selects; getData sets it first and onCreate
     * may set it again.
     */
    private int position = 0;
    /**
     * Source selector read from the "from" extra: 0 is the summary batch, 2 the manual recipients
     * list, 300 the approval batch. It stays 0 when the extra is absent, so such a launch is
     * handled as the summary source.
     */
    private int from = 0;
    boolean fromLinkRecipientActivity = false;
    private String TAG = "WireRecipientDetailsActivity";
    private AchLinkRecipientActivityResponseData achLinkRecipientActivityResponseData;
    public static AchDeleteRecipient achDeleteRecipient;
    AchLinkRecipientAddResponse achLinkRecipientAddResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_recipient_details);

        // Views must be bound before settingData writes to them, and the amount watcher installed
        // here must exist before settingData sets the amount so it reformats that text too.
        initView();

        getData();

        txtTitle.setText(getResources().getString(R.string.manualrecipdetails_title));

        imgActionBarBack.setOnClickListener(view -> {
            // Returns result code 22 to the launching activity before closing.
            setResult(22);
            finish();
        });


        // The fallback values passed to getIntExtra are never used because each read is guarded by
        // hasExtra; without the extra, from keeps 0 and position keeps the value getData read.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 10);

        }
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 10);

        }


        // Each source indexes a static list owned by another screen, so position must lie within
        // that list or the array access throws ArrayIndexOutOfBoundsException. For from 0 the
        // batch index comes from BatchDetailsActivity.position, not from this intent. Any other
        // from value selects no record, and settingData then fills nothing.
        if (from == 0) {
            summaryRecipientsData = SummaryBatchDetailsActivity.summaryBatchesResponse.getResponseData()[BatchDetailsActivity.position].
                    getRecipients()[position];

        } else if (from == 2) {
            achManualRecipientsResponseData = AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position];

        } else if (from == 300) {
            aprrovalBatchRecipientData = BatchDetailsActivity.approvalBatchResponseData.getRecipients()[position];

        }

        // Rows are hidden first; settingData still writes text into hidden rows afterwards.
        checkingNull();
        settingData();
    }


    /**
     * Copies the selected record into the views; each source maps its fields onto the rows
     * differently.
     */
    private void settingData() {
        if (from == 0) {

            // For the summary source the account-type row shows the transaction code and the
            // bank-name row repeats the routing number.
            txtViewRecipNameManualRecipDetails.setText(summaryRecipientsData.getRecipientName());
            txtViewAccountTypemanualrecipdetails.setText(summaryRecipientsData.getTransactionCode());
            txtViewAccountNumberManualRecipDetails.setText(summaryRecipientsData.getAccountNo());
            txtViewBankNamemanualrecipdetails.setText(summaryRecipientsData.getRoutingNumber());
            txtViewRecipIdentManualRecipDetails.setText(summaryRecipientsData.getRecipientId());
            txtViewRoutingNumManualRecipDetails.setText(summaryRecipientsData.getRoutingNumber());
            // Example: an amount of "12.5" is written as "12.50"; the amount watcher strips that
            // to "1250", divides by 100 and writes back "12.50". If the default locale uses a
            // comma decimal, "%.2f" gives "12,50", and the watcher still yields "12.50" because it
            // strips commas and dots alike.
            editTextAmountmanualrecipdetails.setText(String.format("%.2f", Double.valueOf(summaryRecipientsData.getAmount())));

            editTextAddendamanualrecipdetails.setText(summaryRecipientsData.getAddenda());

        } else if (from == 300) {
            txtViewRecipNameManualRecipDetails.setText(aprrovalBatchRecipientData.getRecipientName());
            txtViewRecipIdentManualRecipDetails.setText(aprrovalBatchRecipientData.getRecipientId());
            txtViewRoutingNumManualRecipDetails.setText(aprrovalBatchRecipientData.getRoutingNumber());
            // The account row shows fetchNickName of the account number followed by maskAccNo of
            // the same number.
            txtViewAccountNumberManualRecipDetails.setText(fetchNickName(aprrovalBatchRecipientData.getAccountNo()) + maskAccNo(aprrovalBatchRecipientData.getAccountNo()));
            // For the approval source the bank-name row shows the routing number and the
            // account-type row shows the raw account number.
            txtViewBankNamemanualrecipdetails.setText(aprrovalBatchRecipientData.getRoutingNumber());
            txtViewAccountTypemanualrecipdetails.setText(aprrovalBatchRecipientData.getAccountNo());
            // String.valueOf lets the amount parse the same way whether the getter returns a
            // number or text; non-numeric text throws NumberFormatException.
            double amount = Double.parseDouble(String.valueOf(aprrovalBatchRecipientData.getAmount()));
            editTextAmountmanualrecipdetails.setText(String.format("%.2f", amount));
            editTextAddendamanualrecipdetails.setText(aprrovalBatchRecipientData.getAddenda());

        } else if (from == 2) {
            txtViewRecipNameManualRecipDetails.setText(achManualRecipientsResponseData.getRecipientName());
            txtViewRecipIdentManualRecipDetails.setText(achManualRecipientsResponseData.getRecipientId());
            txtViewRoutingNumManualRecipDetails.setText(achManualRecipientsResponseData.getRoutingNumber());
            txtViewAccountNumberManualRecipDetails.setText(fetchNickName(achManualRecipientsResponseData.getAccountNo()) + maskAccNo(achManualRecipientsResponseData.getAccountNo()));
            txtViewBankNamemanualrecipdetails.setText(achManualRecipientsResponseData.getBankName());
            txtViewAccountTypemanualrecipdetails.setText(achManualRecipientsResponseData.getAccountType());

            // parseDouble throws NumberFormatException on text such as "" or "null", so this
            // source expects a numeric amount string.
            double amount = Double.parseDouble(achManualRecipientsResponseData.getAmount());
            editTextAmountmanualrecipdetails.setText(String.format("%.2f", amount));

            editTextAddendamanualrecipdetails.setText(achManualRecipientsResponseData.getAddenda());

        }


    }

    /**
     * Hides a detail row when its value is the empty string or the literal text "null". For every
     * source except 300, the checks read the entry at position in AchManualRecipientsFragment's
     * list, whatever from is. The approval source hides nothing, and the amount and addenda rows
     * are never hidden here.
     */
    private void checkingNull() {
        if (from != 300) {
            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientName().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientName().equals("null")) {
                linearLayoutRecipNameManualRecipDetails.setVisibility(View.GONE);
            }
            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientId().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientId().equals("null")) {
                linearLayoutRecipIdentManualRecipDetails.setVisibility(View.GONE);
            }
            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRoutingNumber().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRoutingNumber().equals("null")) {
                linearLayoutRoutingNumManualRecipDetails.setVisibility(View.GONE);
            }
            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountNo().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountNo().equals("null")) {
                linearLayoutAccountNumberManualRecipDetalils.setVisibility(View.GONE);
            }
            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getBankName().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getBankName().equals("null")) {
                linearLayoutBankNameManualRecipDetails.setVisibility(View.GONE);
            }

            if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountType().equals("") ||
                    AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountType().equals("null")) {
                linearLayoutAccountTypemanualrecipdetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the View-parameter signature of a click handler and only starts the delete request.
     */
    public void deleteManualrecipdetails(View view) {
        deleteRecipientCall();
    }


    /**
     * Posts a delete for the recipient's master record and shows the server's messages. The
     * progress dialog is not cancelable, so the screen stays blocked until onError or onResponse
     * dismisses it.
     */
    private void deleteRecipientCall() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "delete/recipient/master";


        JSONObject jsonBody = new JSONObject();

        // Only sources 2 and 0 add fields; for any other from value the encoded body is an empty
        // object.
        if (from == 2) {
            try {
                jsonBody.accumulate("recipientMasterId", achManualRecipientsResponseData.getRecipientId());
                jsonBody.accumulate("checkLinkedHeaders", true);
                jsonBody.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (from == 0) {
            try {
                jsonBody.accumulate("recipientMasterId", achLinkRecipientActivityResponseData.getRecipientId());
                jsonBody.accumulate("checkLinkedHeaders", true);
                jsonBody.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The body is encoded with the shared encryptionKey, and data2 carries JwtSecurity.SHA256
        // of that key. Both go into an outer object together with the data3 string resource.
        String data = JwtSecurity.encodeJSON(encryptionKey, jsonBody);
        String data2 = JwtSecurity.SHA256(encryptionKey);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AchManualRecipientDetailsActivity.this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed JSON; a null result means it
                // was plain text.
                ResponseFailed responseFailed = null;
                responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // Only a case-insensitive "Request Timed Out" leaves the user on this screen.
                    // Any other unparsed error calls finishAffinity once the alert is
                    // acknowledged, closing this activity and those beneath it in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        okAlert(AchManualRecipientDetailsActivity.this, message, () -> {
                        });
                    } else {
                        okAlert(AchManualRecipientDetailsActivity.this, message, () -> finishAffinity());
                    }
                } else {
                    // A parsed failure shows the server's message in an error alert and keeps the
                    // screen open.
                    showCustomAlert(AchManualRecipientDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }

            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded before Gson parsing, and the parsed model is kept in the
                // static field.
                String dataResponse = JwtSecurity.decodeToJSON("", response.toString());
                achDeleteMasterRacipientModel = VolleyUtils.parseGsonResponse(dataResponse, AchDeleteMasterRacipientModel.class);
                // If parsing yields null, the dialog is already gone and no alert appears, so the
                // screen stays as it was.
                if (achDeleteMasterRacipientModel != null) {
                    // The success text joins message, message1 and message2 from the nested reply
                    // with newlines; acknowledging it finishes the activity.
                    showCustomAlert(AchManualRecipientDetailsActivity.this, achDeleteMasterRacipientModel.getResponseData().getMessage().getResponseData().getMessage() +
                            "\n" + achDeleteMasterRacipientModel.getResponseData().getMessage().getResponseData().getMessage1() +
                            "\n" + achDeleteMasterRacipientModel.getResponseData().getMessage().getResponseData().getMessage2(), AlertType.SUCCESS, () -> finish());
                }
            }
        });


    }


    /**
     * Uses the same click-handler signature and only starts the update request.
     */
    public void updateManualRecipDetails(View view) {
        updateRacipientCall();
    }


    /**
     * Reads position with default 0 before onCreate looks at the "from" extra; the
     * "recipientAdapter" flag is read but its value is discarded.
     */
    private void getData() {
        getIntent().getBooleanExtra("recipientAdapter", false);
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * Sends the recipient's record back to the server with the amount and addenda fields filled
     * per source, under the same non-cancelable progress dialog as the delete call.
     */
    private void updateRacipientCall() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "update/recipient/master";

        JSONObject jsonBody = new JSONObject();

        // For source 2, every field except amount and addenda is read again from the fragment's
        // list at position, not from achManualRecipientsResponseData. Amount is the formatted text
        // in the edit box, for example "1234.56" with no currency sign or grouping, and accountNo
        // first passes through fetchNickName. Sources other than 2 and 0 send an empty body.
        if (from == 2) {
            try {
                jsonBody.accumulate("recipientName", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientName());
                jsonBody.accumulate("recipientId", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientId());
                jsonBody.accumulate("accountNo", fetchNickName(AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountNo()));
                jsonBody.accumulate("routingNumber", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRoutingNumber());
                jsonBody.accumulate("amount", editTextAmountmanualrecipdetails.getText().toString());
                jsonBody.accumulate("transactionCode", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getTransactionCode());
                jsonBody.accumulate("transactionCodeDescription", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getTransactionCodeDescription());
                jsonBody.accumulate("addenda", editTextAddendamanualrecipdetails.getText().toString());
                // identity is always sent as an empty string, and recipientIdentification repeats
                // recipientId.
                jsonBody.accumulate("identity", "");
                jsonBody.accumulate("recipientIdentification", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getRecipientId());
                jsonBody.accumulate("bankName", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getBankName());
                jsonBody.accumulate("accountType", AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[position].getAccountType());
                jsonBody.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (from == 0) {
            // For source 0, every value, including amount and addenda, comes from
            // achLinkRecipientActivityResponseData, so this branch does not read the two edit
            // boxes.
            try {
                jsonBody.accumulate("recipientName", achLinkRecipientActivityResponseData.getRecipientName());
                jsonBody.accumulate("recipientId", achLinkRecipientActivityResponseData.getRecipientId());
                jsonBody.accumulate("accountNo", achLinkRecipientActivityResponseData.getAccountNo());
                jsonBody.accumulate("routingNumber", achLinkRecipientActivityResponseData.getRoutingNumber());
                jsonBody.accumulate("amount", achLinkRecipientActivityResponseData.getAmount());
                jsonBody.accumulate("transactionCode", achLinkRecipientActivityResponseData.getTransactionCode());
                jsonBody.accumulate("transactionCodeDescription", achLinkRecipientActivityResponseData.getTransactionCodeDescription());
                jsonBody.accumulate("addenda", achLinkRecipientActivityResponseData.getAddenda());
                jsonBody.accumulate("identity", "");
                jsonBody.accumulate("recipientIdentification", achLinkRecipientActivityResponseData.getRecipientIdentification());
                jsonBody.accumulate("bankName", achLinkRecipientActivityResponseData.getBankName());
                jsonBody.accumulate("accountType", achLinkRecipientActivityResponseData.getAccountType());
                jsonBody.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Wrapped in the same data/data2/data3 envelope as the delete call.
        String data = JwtSecurity.encodeJSON(encryptionKey, jsonBody);
        String data2 = JwtSecurity.SHA256(encryptionKey);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AchManualRecipientDetailsActivity.this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Unlike the delete call, every error here shows only an OK alert through the
                // application context and leaves the screen open. It shows the parsed server
                // message when there is one, and the raw text otherwise.
                ResponseFailed responseFailed = null;
                responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    okAlert(getApplicationContext(), message, () -> {
                    });
                } else {
                    okAlert(getApplicationContext(), responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The decoded reply is parsed into the static field, and its message is shown in a
                // success alert that finishes the activity when acknowledged.
                String dataResponse = JwtSecurity.decodeToJSON("", response.toString());
                achUpdateRecipientDetails = VolleyUtils.parseGsonResponse(dataResponse, AchUpdateRecipientDetails.class);
                showCustomAlert(AchManualRecipientDetailsActivity.this, achUpdateRecipientDetails.getResponseData().getMessage(), AlertType.SUCCESS, () -> finish());

            }
        });

    }

    /**
     * Binds every field to its view in activity_ach_manual_recipient_details; onCreate calls it
     * before any field is used.
     */
    private void initView() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        txtViewRecipNameManualRecipDetails = findViewById(R.id.txtViewRecipNameManualRecipDetails);
        txtViewRecipIdentManualRecipDetails = findViewById(R.id.txtViewRecipIdentManualRecipDetails);
        txtViewRoutingNumManualRecipDetails = findViewById(R.id.txtViewRoutingNumManualRecipDetails);
        txtViewAccountNumberManualRecipDetails = findViewById(R.id.txtViewAccountNumberManualRecipDetails);
        txtViewBankNamemanualrecipdetails = findViewById(R.id.txtViewBankNamemanualrecipdetails);
        txtViewAccountTypemanualrecipdetails = findViewById(R.id.txtViewAccountTypemanualrecipdetails);
        textViewDeletemanualrecipdetails = findViewById(R.id.textViewDeletemanualrecipdetails);
        textViewEditmanualrecipdetails = findViewById(R.id.textViewEditmanualrecipdetails);
        textView_optionalmanualrecipdetails = findViewById(R.id.textView_optionalmanualrecipdetails);
        textViewOptionalAddendamanualrecipdetails = findViewById(R.id.textViewOptionalAddendamanualrecipdetails);
        textInputLayoutAmountmanualrecipdetails = findViewById(R.id.textInputLayoutAmountmanualrecipdetails);
        textInputLayoutAddendamanualrecipdetails = findViewById(R.id.textInputLayoutAddendamanualrecipdetails);
        linearLayoutRecipNameManualRecipDetails = findViewById(R.id.linearLayoutRecipNameManualRecipDetails);
        linearLayoutRecipIdentManualRecipDetails = findViewById(R.id.linearLayoutRecipIdentManualRecipDetails);
        linearLayoutRoutingNumManualRecipDetails = findViewById(R.id.linearLayoutRoutingNumManualRecipDetails);
        linearLayoutAccountNumberManualRecipDetalils = findViewById(R.id.linearLayoutAccountNumberManualRecipDetails);
        linearLayoutBankNameManualRecipDetails = findViewById(R.id.linearLayoutBankNameManualRecipDetails);
        linearLayoutAccountTypemanualrecipdetails = findViewById(R.id.linearLayoutAccountTypemanualrecipdetails);
        linearLayoutDeleteUpdatemanualrecipdetails = findViewById(R.id.linearLayoutDeleteUpdatemanualrecipdetails);
        editTextAmountmanualrecipdetails = findViewById(R.id.editTextAmountmanualrecipdetails);
        editTextAddendamanualrecipdetails = findViewById(R.id.editTextAddendamanualrecipdetails);
        cardViewDeletemanualrecipdetails = findViewById(R.id.cardViewDeletemanualrecipdetails);
        cardviewEditmanualrecipdetails = findViewById(R.id.cardviewEditmanualrecipdetails);
        linearLayoutAddendaManualRecipDetails = findViewById(R.id.linearLayoutAddendaManualRecipDetails);
        linearLayoutAmountManualRecipDetails = findViewById(R.id.linearLayoutAmountManualRecipDetails);

        // Reformats the typed digits as an amount with two decimal places
        editTextAmountmanualrecipdetails.addTextChangedListener(new TextWatcher() {
            // current is never reassigned, so it stays "". The guard therefore skips only an empty
            // box, which also keeps BigDecimal from being given an empty string.
            private String current = "";


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals(current)) {
                    // The watcher detaches itself while it writes, so its own setText does not
                    // re-enter afterTextChanged; it reattaches afterwards.
                    editTextAmountmanualrecipdetails.removeTextChangedListener(this);

                    // Removing "$", "," and "." leaves only digits, which are read as cents.
                    // Typing 3 after "12.50" gives "12.503", which becomes 12503 and is shown as
                    // "125.03". Deleting the last digit of "12.50" leaves "12.5", which becomes
                    // 125 and is shown as "1.25".
                    String cleanString = editable.toString().replaceAll("[$,.]", "");

                    // setScale(2) followed by division by 100 keeps two decimals. Because the
                    // input is a whole number of cents, ROUND_FLOOR never changes the value.
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    // The US currency format adds "$" and thousands separators, so 1234.56 becomes
                    // "$1,234.56"; the following line strips them back to "1234.56".
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);

                    formatted = formatted.replaceAll("[$,]", "");
                    editTextAmountmanualrecipdetails.setText(formatted);
                    // Moves the cursor to the end so further digits append on the right.
                    editTextAmountmanualrecipdetails.setSelection(formatted.length());

                    editTextAmountmanualrecipdetails.addTextChangedListener(this);
                }
            }
        });

    }


    /**
     * Posts an envelope whose body holds only isEncrypted to the get/routingNumbers endpoint, with
     * the same error handling as the delete call. On success it dismisses the dialog and decodes
     * the reply, without storing or showing the result.
     */
    private void getRoutingNumbers() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "get/routingNumbers";

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = JwtSecurity.encodeJSON(encryptionKey, jsonBody);
        String data2 = JwtSecurity.SHA256(encryptionKey);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AchManualRecipientDetailsActivity.this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = null;
                responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        okAlert(AchManualRecipientDetailsActivity.this, message, () -> {
                        });
                    } else {
                        okAlert(AchManualRecipientDetailsActivity.this, message, () -> finishAffinity());
                    }
                } else {
                    showCustomAlert(AchManualRecipientDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }

            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                JwtSecurity.decodeToJSON("", response.toString());

            }
        });


    }
}
