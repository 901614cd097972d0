/*
 * Shows the details of one scheduled transfer, read from the launching intent's extras, and lets
 * the user delete it. onCreate binds the views through initViews and fills the labels from string
 * extras. It also picks the destination row's label from "transferType". deleteScheduledTransfer
 * asks for confirmation, then deleteTransfer builds a JSON request from the same extras, encodes
 * it with JwtSecurity and posts it through VolleyUtils. Both ways of leaving the screen set a
 * result code from AccountTransferUtil: back gives 9000 and a completed delete gives 1000.
 * MainAccountTransferActivity uses that code to return to the Scheduled tab.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.deletescheduledtransferresponse.DeleteScheduleTransferResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONObject;

public class AccountTransferTransferDetails extends AppCompatActivity {

    public static final String TAG = "AccountTransferTransferDetails";
    ImageButton imgBtnBackAddRecipients;
    TextView textViewBarTitle, to_textView, txtViewToAccScheduledTransfers, txtViewAmountScheduledTransfers,
            txtViewFromAccScheduledTransfers, txtViewFrequencyScheduledTransfers, txtViewTransDateScheduledTransfers,
            txtViewRemarksResultTransferDetailsScheduled, textViewRemarksTransferDetailsScheduled,
            txtExpDateScheduledTransfersLabel,txtViewExpDateScheduledTransfers;
    /**
     * Extras of the launching intent, stored in onCreate and read again by deleteTransfer, so
     * deleteTransfer depends on onCreate having run first.
     */
    Bundle intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transfer_transfer_details);

        // Every view field is null until initViews runs, so this must come before the listener and
        // setText calls below.
        initViews();

        imgBtnBackAddRecipients.setOnClickListener(v -> {
            // Result 9000 goes back to MainAccountTransferActivity, which switches to tab 1 for
            // this code.
            setResult(AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_RESULT_CODE);
            finish();
        });

        intentData = getIntent().getExtras();

        // The same "fromAcc" string supplies both the nickname lookup and the masked number shown
        // after it.
        txtViewFromAccScheduledTransfers.setText(CommonUtil.fetchNickName(intentData.getString("fromAcc")) + " " + CommonUtil.maskAccNo(intentData.getString("fromAcc")));

        txtViewAmountScheduledTransfers.setText(CommonUtil.recognizedAmount(intentData.getString("amount")));

        txtViewFrequencyScheduledTransfers.setText(intentData.getString("frequency"));

        txtViewTransDateScheduledTransfers.setText(intentData.getString("startDate"));

        if(intentData.getString("expDate").isEmpty()){

        }

        // getString returns null for an absent key, so the "remarks" extra must be present, even
        // if empty. An empty value hides both the label and the value view. Any other value shows
        // both views with the text.
        if (intentData.getString("remarks").isEmpty()) {
            txtViewRemarksResultTransferDetailsScheduled.setVisibility(View.GONE);
            textViewRemarksTransferDetailsScheduled.setVisibility(View.GONE);
        } else if (!intentData.getString("remarks").isEmpty()) {
            textViewRemarksTransferDetailsScheduled.setVisibility(View.VISIBLE);
            txtViewRemarksResultTransferDetailsScheduled.setVisibility(View.VISIBLE);
            txtViewRemarksResultTransferDetailsScheduled.setText(intentData.getString("remarks"));
        }
        // If there is no "transferType" extra, the destination row keeps whatever the layout sets.
        // Any exception in this block is caught and ignored, so the rest of the screen still
        // shows.
        try {
            if (getIntent().hasExtra("transferType")) {

                // The match is case-insensitive, so "OWNACC" also counts as an own-account
                // transfer. Any other value is treated as a recipient and shows the "actualName"
                // extra instead of an account number.
                if (getIntent().getStringExtra("transferType").equalsIgnoreCase("ownAcc")) {
                    to_textView.setText("To Account");
                    txtViewToAccScheduledTransfers.setText(CommonUtil.fetchNickName(intentData.getString("toAcc")) + " " + CommonUtil.maskAccNo(intentData.getString("toAcc")));
                } else {
                    to_textView.setText("To Recipient");
                    txtViewToAccScheduledTransfers.setText(intentData.getString("actualName"));
                }
            }
        }catch (Exception e){
        }

    }

    public void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        to_textView = findViewById(R.id.to_textView);
        txtViewFromAccScheduledTransfers = findViewById(R.id.txtViewFromAccScheduledTransfers);
        txtViewToAccScheduledTransfers = findViewById(R.id.txtViewToAccScheduledTransfers);
        txtViewAmountScheduledTransfers = findViewById(R.id.txtViewAmountScheduledTransfers);
        txtViewFrequencyScheduledTransfers = findViewById(R.id.txtViewFrequencyTransferDetailsScheduled);
        txtViewTransDateScheduledTransfers = findViewById(R.id.txtViewTransDateScheduledTransfers);
        txtViewRemarksResultTransferDetailsScheduled = findViewById(R.id.txtViewRemarksResultTransferDetailsScheduled);
        textViewRemarksTransferDetailsScheduled = findViewById(R.id.textViewRemarksTransferDetailsScheduled);
        txtExpDateScheduledTransfersLabel=findViewById(R.id.txtExpDateScheduledTransfersLabel);
        txtViewExpDateScheduledTransfers=findViewById(R.id.txtViewExpDateScheduledTransfers);
        // The bar title is set here, so every caller of initViews gets the same heading.
        textViewBarTitle.setText("TRANSFER DETAILS");
    }

    /**
     * Takes the clicked View but does not use it. The dialog cannot be cancelled, so the user must
     * choose yes or no. Only yes dismisses the dialog and starts deleteTransfer; any exception
     * while building or sending the request is printed, and no request goes out.
     */
    public void deleteScheduledTransfer(View view) throws Exception {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setMessage(getResources().getString(R.string.transfer_delete_dialog));
        builderSingle.setCancelable(false);
        builderSingle.setPositiveButton(getResources().getText(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            try {
                deleteTransfer();
            } catch (Exception e) {
                e.printStackTrace();

            }
        });
        builderSingle.setNegativeButton(getResources().getText(R.string.no), (dialog, which) -> dialog.dismiss());
        builderSingle.show();

    }

    /**
     * A non-cancellable progress dialog is shown first and dismissed in either Volley callback.
     * The user therefore cannot interact with the screen until the server answers or fails.
     */
    private void deleteTransfer() throws Exception {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
        progressDialog.show();

        // The endpoint is the BASE_URL string resource with "delete/funds/transfer" appended.
        String transferDelUrl = getResources().getString(R.string.BASE_URL) + "delete/funds/transfer";

        // The debit and credit sides both carry the same "amount" extra, each wrapped in its own
        // transactionAmount object. Every key is added only once, so accumulate acts like put
        // here.
        JSONObject dpAmt = new JSONObject();
        dpAmt.accumulate("amount", intentData.getString("amount"));

        JSONObject debitFrom = new JSONObject();
        debitFrom.accumulate("accountNo", intentData.getString("fromAcc"));
        debitFrom.accumulate("accountCategory", "");
        debitFrom.accumulate("accountType", "");
        debitFrom.put("transactionAmount", dpAmt);

        JSONObject cAmt = new JSONObject();
        cAmt.accumulate("amount", intentData.getString("amount"));

        JSONObject creditTo = new JSONObject();
        creditTo.accumulate("accountNo", intentData.getString("toAcc"));
        creditTo.accumulate("accountCategory", "");
        creditTo.accumulate("accountType", "");
        creditTo.put("transactionAmount", cAmt);

        // The transfer to delete is identified by the "instructionID" extra. The "transDate",
        // "frequency" and "expDate" extras are copied alongside it.
        JSONObject shareDetails = new JSONObject();
        shareDetails.accumulate("isEncrypted", true);
        shareDetails.accumulate("instructionId", intentData.getString("instructionID"));
        shareDetails.put("debitFrom", debitFrom);
        shareDetails.put("creditTo", creditTo);
        shareDetails.accumulate("transactionDate", intentData.getString("transDate"));
        shareDetails.accumulate("transactionTime", intentData.getString("transDate"));
        shareDetails.accumulate("description", "");
        shareDetails.accumulate("remarks", "");
        shareDetails.accumulate("paySchedule", intentData.getString("frequency"));
        shareDetails.accumulate("frequency", intentData.getString("frequency"));
        shareDetails.accumulate("expirationDate", intentData.getString("expDate"));
        shareDetails.accumulate("checkNo", "");

        // The payload is encoded with CommonUtil.encryptionKey. The SHA-256 of that same key
        // travels next to it as "data2".
        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, shareDetails);
        String encodedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonBody = new JSONObject();
        // Only these three accumulate calls are inside the try. A failure here is printed, and the
        // body is still sent with whatever keys were added.
        try {
            jsonBody.accumulate("data", encodedData);
            jsonBody.accumulate("data2", encodedKey);
            jsonBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AccountTransferTransferDetails.this, transferDelUrl, jsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                CommonUtil.okAlert(AccountTransferTransferDetails.this, message, () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                // The raw response is decoded by JwtSecurity and then mapped by Gson onto
                // DeleteScheduleTransferResponse, whose responseData message becomes the alert
                // text.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                DeleteScheduleTransferResponse deleteScheduleTransferResponse =
                        VolleyUtils.parseGsonResponse(decodedResponse,
                                DeleteScheduleTransferResponse.class);

                String msg = deleteScheduleTransferResponse.getResponseData().getMessage();
                progressDialog.dismiss();
                // The result code is set only when the user closes the success alert. Code 1000
                // makes MainAccountTransferActivity show tab 1.
                CommonUtil.showCustomAlert(AccountTransferTransferDetails.this, msg, AlertType.SUCCESS,() -> {
                    setResult(AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_DELETE_RESULT_CODE);
                    finish();
                });

            }
        });
    }

}
