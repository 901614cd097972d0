/*
 * Shows one ACH recipient's details and lets the user either link that recipient to a manual
 * template or unlink it, depending on which intent extra started the screen. onCreate binds the
 * views, then reads a position from the intent and fills the fields from a response array held in
 * a static field of another screen. That same position later picks the record sent to the server.
 * Adding and unlinking each wrap a JSON payload, encoded with CommonUtil.encryptionKey, in an
 * outer object with data, data2 and data3 entries, POST it through VolleyUtils and report the
 * outcome in an alert that may close the screen. The static responses must already be loaded and
 * hold an entry at position before this activity starts.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsdetailsresponse.ManualRecipientsUnlinkResponse;
import com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse.AchManualTemplateLinkedRecipientRecipientData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientAddResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualTemplateRecipientDetailsActivity extends AppCompatActivity {


    public static final String TAG = "AchManualTemplateRecipientDetailsActivity";

    /**
     * Set to true only by fromLinkRecipientActivity(), alongside from = 2.
     */
    private boolean fromLinkRecipientActivity = false;
    /**
     * Set to true only by fromTemplateDetailsLinkedRecipientAdapter(), alongside from = 3.
     */
    private boolean fromTemplateLinkedRecipientAdapter = false;


    private ImageButton imgBtnBackAddRecipients;

    private LinearLayout linearLayoutAddUnlinkTemplateRecipDetails, linearLayoutRecipNameTemplateRecipDetails, linearLayoutRecipIdentTemplateRecipDetails
            , linearLayoutRoutingNumTemplateRecipDetails, linearLayoutAccountNumberTemplateRecipDetails, linearLayoutBankNameTemplateRecipDetails,
            linearLayoutAccountTypeTemplateRecipDetails, linearLayoutTextAmountTemplateRecipDetails;

    private TextView textViewBarTitle, textViewYoucanEditTemplateRecipDetails, textViewAddTemplateRecipDetails, textViewUnlinkTemplateRecipDetails,
            txtViewAmountTemplateRecipDetails, txtViewRecipNameTemplateRecipDetails, txtViewRecipIdentTemplateRecipDetails, txtViewRoutingNumTemplateRecipDetails,
            txtViewAccountNumberTemplateRecipDetails, txtViewBankNameTemplateRecipDetails, txtViewAccountTypeTemplateRecipDetails;

    private CardView cardviewAddTemplateRecipDetails, cardViewUnlinkTemplateRecipDetails;

    /**
     * Holds the parsed reply of the last unlink request; null until a response arrives or when
     * parsing fails.
     */
    private ManualRecipientsUnlinkResponse manualRecipientsUnlinkResponse;

    /**
     * 0 until a mode method runs, then 2 for the link-recipient path and 3 for the
     * template-details path.
     */
    private int from = 0;
    /**
     * Index into whichever static response array the current mode reads; it stays 0 if neither
     * extra is present.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_template_recipient_details);

        // Must run before anything below, because every later step dereferences the fields it
        // assigns.
        initViews();

        // Finishes without calling setResult, so the caller gets the default canceled result.
        imgBtnBackAddRecipients.setOnClickListener((View v) -> finish());

        textViewBarTitle.setText(getResources().getString(R.string.templaterecipdetails_title));

        // The two extra checks are independent. If both extras are present, the link-recipient
        // setup runs first and the template setup then overwrites position and the card
        // visibilities.
        if (getIntent().hasExtra("fromLinkRecipientActivityAdapter")) {
            // The default of 2 never applies, because hasExtra has already confirmed the key; the
            // same holds for -3 below.
            position = getIntent().getIntExtra("fromLinkRecipientActivityAdapter", 2);
            fromLinkRecipientActivity();
        }

        if (getIntent().hasExtra("fromTemplateDetailsLinkedRecipientsActivity")) {
            position = getIntent().getIntExtra("fromTemplateDetailsLinkedRecipientsActivity", -3);
            fromTemplateDetailsLinkedRecipientAdapter();
        }

    }

    private void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);

        textViewYoucanEditTemplateRecipDetails = findViewById(R.id.textViewYoucanEditTemplateRecipDetails);
        textViewAddTemplateRecipDetails = findViewById(R.id.textViewAddTemplateRecipDetails);
        textViewUnlinkTemplateRecipDetails = findViewById(R.id.textViewUnlinkTemplateRecipDetails);
        txtViewAmountTemplateRecipDetails = findViewById(R.id.txtViewAmountTemplateRecipDetails);
        txtViewRecipNameTemplateRecipDetails = findViewById(R.id.txtViewRecipNameTemplateRecipDetails);
        txtViewRecipIdentTemplateRecipDetails = findViewById(R.id.txtViewRecipIdentTemplateRecipDetails);
        txtViewRoutingNumTemplateRecipDetails = findViewById(R.id.txtViewRoutingNumTemplateRecipDetails);
        txtViewAccountNumberTemplateRecipDetails = findViewById(R.id.txtViewAccountNumberTemplateRecipDetails);
        txtViewBankNameTemplateRecipDetails = findViewById(R.id.txtViewBankNameTemplateRecipDetails);
        txtViewAccountTypeTemplateRecipDetails = findViewById(R.id.txtViewAccountTypeTemplateRecipDetails);

        linearLayoutRecipNameTemplateRecipDetails = findViewById(R.id.linearLayoutRecipNameTemplateRecipDetails);
        linearLayoutRecipIdentTemplateRecipDetails = findViewById(R.id.linearLayoutRecipIdentTemplateRecipDetails);
        linearLayoutRoutingNumTemplateRecipDetails = findViewById(R.id.linearLayoutRoutingNumTemplateRecipDetails);
        linearLayoutAccountNumberTemplateRecipDetails = findViewById(R.id.linearLayoutAccountNumberTemplateRecipDetails);
        linearLayoutBankNameTemplateRecipDetails = findViewById(R.id.linearLayoutBankNameTemplateRecipDetails);
        linearLayoutAccountTypeTemplateRecipDetails = findViewById(R.id.linearLayoutAccountTypeTemplateRecipDetails);
        linearLayoutTextAmountTemplateRecipDetails = findViewById(R.id.linearLayoutTextAmountTemplateRecipDetails);
        linearLayoutAddUnlinkTemplateRecipDetails = findViewById(R.id.linearLayoutAddUnlinkTemplateRecipDetails);

        cardviewAddTemplateRecipDetails = findViewById(R.id.cardviewAddTemplateRecipDetails);
        cardViewUnlinkTemplateRecipDetails = findViewById(R.id.cardViewUnlinkTemplateRecipDetails);
    }

    /**
     * Template-details mode: it hides the add card, shows the unlink card and the edit hint, then
     * fills every field from the template's linked-recipient list at position.
     */
    private void fromTemplateDetailsLinkedRecipientAdapter() {
        from = 3;
        fromTemplateLinkedRecipientAdapter = true;
        cardviewAddTemplateRecipDetails.setVisibility(View.GONE);
        linearLayoutTextAmountTemplateRecipDetails.setVisibility(View.VISIBLE);
        textViewYoucanEditTemplateRecipDetails.setVisibility(View.VISIBLE);
        cardViewUnlinkTemplateRecipDetails.setVisibility(View.VISIBLE);

        // Reads the array loaded by the template details screen; a null response or an
        // out-of-range position throws here and crashes onCreate.
        AchManualTemplateLinkedRecipientRecipientData linked = AchManualTemplateDetails.achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData()[position];
        txtViewRecipNameTemplateRecipDetails.setText(linked.getCreatedByUserName());
        txtViewRecipIdentTemplateRecipDetails.setText(linked.getRecipientIdentification());
        txtViewRoutingNumTemplateRecipDetails.setText(linked.getRoutingNumber());
        // The displayed text is the result of fetchNickName followed directly by the result of
        // maskAccNo, both applied to the same account number.
        txtViewAccountNumberTemplateRecipDetails.setText(CommonUtil.fetchNickName(linked.getAccountNo()) + CommonUtil.maskAccNo(linked.getAccountNo()));
        txtViewBankNameTemplateRecipDetails.setText(linked.getBankName());
        txtViewAccountTypeTemplateRecipDetails.setText(linked.getAccountType());
        // The amount string is parsed and shown with two decimals, e.g. "100" becomes "100.00" and
        // "12.5" becomes "12.50"; a null or non-numeric amount throws.
        txtViewAmountTemplateRecipDetails.setText(String.format("%.2f", Double.parseDouble(linked.getAmount())));


    }

    /**
     * Link-recipient mode: it shows the add card, hides the unlink card and the edit hint, then
     * fills the fields from the link-recipient screen's response at position.
     */
    private void fromLinkRecipientActivity() {
        from = 2;
        fromLinkRecipientActivity = true;
        cardViewUnlinkTemplateRecipDetails.setVisibility(View.GONE);
        textViewYoucanEditTemplateRecipDetails.setVisibility(View.GONE);
        linearLayoutTextAmountTemplateRecipDetails.setVisibility(View.VISIBLE);
        cardviewAddTemplateRecipDetails.setVisibility(View.VISIBLE);

        // Each getter below indexes the static array again at position, so that array must not
        // change while this screen is being set up.
        txtViewRecipNameTemplateRecipDetails.setText(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRecipientName());
        txtViewRecipIdentTemplateRecipDetails.setText(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRecipientIdentification());
        txtViewRoutingNumTemplateRecipDetails.setText(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRoutingNumber());
        txtViewAccountNumberTemplateRecipDetails.setText(CommonUtil.fetchNickName(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAccountNo())
                + CommonUtil.maskAccNo(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAccountNo()));
        txtViewBankNameTemplateRecipDetails.setText(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getBankName());
        txtViewAccountTypeTemplateRecipDetails.setText(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAccountType());
        // Parsed separately before formatting; a value of "7" is displayed as "7.00".
        double amount = Double.parseDouble(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAmount());
        txtViewAmountTemplateRecipDetails.setText(String.format("%.2f", amount));

    }


    /**
     * Has the public void (View) signature that Android's XML onClick attribute requires, and
     * simply delegates to the private worker.
     */
    public void unlinkRecipients(View view) {
        unLinkRecipient();
    }

    private void unLinkRecipient() {
        // A non-cancelable dialog keeps the user from acting again until one of the Volley
        // callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "batch/header/recipient/link/delete";
        JSONObject jsonObject = new JSONObject();
        try {
            // Both ids come from the template's linked-recipient list, so this request only fits
            // the template-details mode, where position indexes that list.
            jsonObject.accumulate("batchHeaderId", AchManualTemplateDetails.achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData()[position].getBatchHeaderId());
            jsonObject.accumulate("recipientId", AchManualTemplateDetails.achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData()[position].getRecipientId());
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("recipientRemoveList", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The inner payload is encoded with the shared key, and data2 carries the SHA-256 of that
        // same key. Both travel in the outer object built next.
        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObjectService = new JSONObject();
        try {
            jsonObjectService.accumulate("data", encodedData);
            jsonObjectService.accumulate("data2", data2);
            jsonObjectService.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks dismiss the dialog before showing any alert, so the screen is never left
        // blocked.
        VolleyUtils.requestPostJSON(this, url, jsonObjectService, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first tried as a ResponseFailed JSON body; null means it could
                // not be parsed, so the raw message is shown instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout only shows an alert and leaves the user here to retry. Any other
                    // unparsed error closes this activity and those below it in the task through
                    // finishAffinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualTemplateRecipientDetailsActivity.this, message, () -> {});
                    } else
                        CommonUtil.okAlert(AchManualTemplateRecipientDetailsActivity.this, message, () -> finishAffinity());
                } else {
                    // A structured server error shows its message and keeps the screen open.
                    CommonUtil.showCustomAlert(AchManualTemplateRecipientDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {});
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodedLoginResponse = JwtSecurity.decodeToJSON("", response.toString());
                // The parsed reply is kept in the field so it outlives this callback.
                manualRecipientsUnlinkResponse = VolleyUtils.parseGsonResponse(decodedLoginResponse, ManualRecipientsUnlinkResponse.class);

                // A null parse or any status other than 200 dismisses the dialog with no alert and
                // leaves the screen open; only status 200 shows success and finishes.
                if (manualRecipientsUnlinkResponse != null) {
                    if (manualRecipientsUnlinkResponse.getStatus() == 200)
                        CommonUtil.showCustomAlert(AchManualTemplateRecipientDetailsActivity.this, manualRecipientsUnlinkResponse.getResponseData()
                                .getMessage(), AlertType.SUCCESS, () -> finish());

                }
            }
        });

    }

    /**
     * Same click-handler signature as unlinkRecipients; it just forwards to the private overload.
     */
    public void addRecipient(View view) {
        addRecipient();
    }

    /**
     * Links the link-recipient list entry at position to the template selected on the templates
     * screen, sending the recipient's fields to the server.
     */
    private void addRecipient() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "ach/link/recipient";
        JSONObject jsonObject = new JSONObject();
        try {
            // The template index comes from the "fromDetails" extra, falling back to position. For
            // example, with no such extra and position 4, entry 4 of the templates list supplies
            // batchHeaderId.
            jsonObject.accumulate("batchHeaderId", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[getIntent().getIntExtra("fromDetails", position)].getBatchHeaderId());
            // Every recipient field from here on is read from the link-recipient response at
            // position, so this request only fits the link-recipient mode.
            jsonObject.accumulate("recipientName", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRecipientName());
            jsonObject.accumulate("accountNo", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAccountNo());
            jsonObject.accumulate("routingNumber", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRoutingNumber());
            jsonObject.accumulate("bankName", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getBankName());
            jsonObject.accumulate("amount", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAmount());
            jsonObject.accumulate("transactionCode", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getTransactionCode());
            jsonObject.accumulate("transactionCodeDescription", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].
                    getTransactionCodeDescription());
            jsonObject.accumulate("expirationDate", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getExpirationDate());
            jsonObject.accumulate("addenda", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAddenda());
            jsonObject.accumulate("recipientIdentification", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRecipientIdentification());
            jsonObject.accumulate("accountType", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getAccountType());
            jsonObject.accumulate("recipientId", AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()[position].getRecipientId());
            // These three constant flags are sent unchanged with every add request.
            jsonObject.accumulate("isNewRecipientMaster", false);
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("identity", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same encoding and outer wrapper as in the unlink request are used here.
        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObjectService = new JSONObject();
        try {
            jsonObjectService.accumulate("data", encodedData);
            jsonObjectService.accumulate("data2", data2);
            jsonObjectService.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, jsonObjectService, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Unlike unlinking, every add error only shows an alert and keeps the screen open,
                // whether or not the message parses as ResponseFailed.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(AchManualTemplateRecipientDetailsActivity.this, message, () -> {});
                } else {
                    CommonUtil.okAlert(AchManualTemplateRecipientDetailsActivity.this, responseFailed.getResponseData().getMessage(), () -> {});
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response body is decoded back to JSON text before Gson parses it.
                String decodedLoginResponse = JwtSecurity.decodeToJSON("", response.toString());
                // The result is stored in the adapter's static field rather than in a local
                // variable, so other code can read it after this screen closes.
                AchManualLinkRecipientActivityAdapter.achLinkRecipientAddResponse = VolleyUtils.parseGsonResponse(decodedLoginResponse, AchLinkRecipientAddResponse.class);

                // The success alert is shown without checking status or null, so a reply that
                // fails to parse throws here.
                CommonUtil.showCustomAlert(AchManualTemplateRecipientDetailsActivity.this, AchManualLinkRecipientActivityAdapter.achLinkRecipientAddResponse.getResponseData()
                        .getMessage(), AlertType.SUCCESS, () -> {
                    // Result code 18 is set before finishing, so the screen that started this one
                    // for a result can tell that a recipient was added.
                    setResult(18);
                    finish();
                });
            }
        });

    }

}
