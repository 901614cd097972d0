/*
 * Shows one inter-bank transfer in one of two modes, chosen by the "fromPending" extra. In pending
 * mode the item comes from the static response array of InterBankTransferPendingFragment;
 * otherwise it comes from the static list of InterBankTransferHistoryFragment, both indexed by the
 * "position" extra. onCreate reads the extras, then swaps the bottom action between cancel and
 * delete and sets the title before filling five detail rows. In pending mode, delete posts the
 * transaction id in a JWT-wrapped envelope, and after the user closes the success alert the screen
 * returns result code 36. The back icon returns 104.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferPendingDeleteResponse;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferPendingResponse;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferHistoryDetailActivity extends AppCompatActivity {

    private static final String TAG = InterBankTransferHistoryDetailActivity.class.getSimpleName();
    private ImageView imgBtnBackAddRecipients;
    private TextView txtTransIdNEFTHistoryDetails, txtRecipientNameNEFTHistoryDetails, txtDateNEFTHistoryDetails, txtAmountNEFTHistoryDetails, txtTransactionTypeNEFTHistoryDetails, txtCancelHistoryDetails , txtDeletePendingDetails, textViewBarTitle;
    private LinearLayout linearLayoutTransactionIdHistoryDetails, linearLayoutRecipNameHistoryDetails,
            linearLayoutTransactionDateHistoryDetails,linearLayoutAmountHistoryDetails, linearLayoutTransactionTypeHistoryDetails,layoutCancelOrDeleteHistoryDetails;
    private ConvertAmountToDecimal convertAmountToDecimal;
    /**
     * The history entry shown in non-pending mode, taken from the fragment's static list by
     * position; in pending mode setData reads the pending array directly instead.
     */
    private ResponseData responseData;
    /**
     * Index into whichever static collection the mode uses; it is 0 when the caller sends no
     * "position" extra.
     */
    private int position;
    List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingTransList;
    /**
     * Selects the mode used by onCreate and setData; false when the extra is absent.
     */
    private boolean fromPending;
    /**
     * Parsed reply of the delete request, read only to show its message.
     */
    private InterBankTransferPendingDeleteResponse interBankTransferPendingDeleteResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_bank_transfer_history_detail);
        // initView binds the views that the mode switch and setData touch, and getData sets
        // position and fromPending, so both must run before the branch below.
        initView();
        getData();

        // Pending mode hides cancel and offers delete; history mode does the reverse, and both
        // make the action row visible.
        if(fromPending){
            txtCancelHistoryDetails.setVisibility(View.GONE);
            layoutCancelOrDeleteHistoryDetails.setVisibility(View.VISIBLE);
            txtDeletePendingDetails.setVisibility(View.VISIBLE);
            textViewBarTitle.setText("PENDING DETAILS");
            if (getIntent().hasExtra("position"))
                position = getIntent().getIntExtra("position", 0);
        }else{
            txtDeletePendingDetails.setVisibility(View.GONE);
            layoutCancelOrDeleteHistoryDetails.setVisibility(View.VISIBLE);
            txtCancelHistoryDetails.setVisibility(View.VISIBLE);
            textViewBarTitle.setText(R.string.neft_history_details_title);
            // Reads the entry from the list that InterBankTransferHistoryFragment keeps in a
            // static field, so that list must already hold an element at this position.
            if (getIntent().hasExtra("position"))
                responseData = InterBankTransferHistoryFragment.interBankTransferHistoryResponseList.get(position);
        }

        // Result code 104 marks leaving through the back icon; the cancel action below finishes
        // without setting a result.
        imgBtnBackAddRecipients.setOnClickListener(view -> {
            setResult(104);
            finish();
        });
        // setData runs after the branch because the history branch needs responseData.
        setData();
        txtCancelHistoryDetails.setOnClickListener(view -> finish());
        // Delete uses the same position to pick the pending transaction whose id is sent.
        txtDeletePendingDetails.setOnClickListener(view -> deletePendingCall());

    }

    /**
     * Binds every view field by id and creates the amount formatter that setData uses.
     */
    private void initView() {
        txtDeletePendingDetails = findViewById(R.id.txtDeletePendingDetails);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        layoutCancelOrDeleteHistoryDetails = findViewById(R.id.layoutCancelOrDeleteHistoryDetails);
        txtCancelHistoryDetails = findViewById(R.id.txtCancelHistoryDetails);
        txtTransIdNEFTHistoryDetails = findViewById(R.id.txtTransIdNEFTHistoryDetails);
        txtRecipientNameNEFTHistoryDetails = findViewById(R.id.txtRecipientNameNEFTHistoryDetails);
        txtDateNEFTHistoryDetails = findViewById(R.id.txtDateNEFTHistoryDetails);
        txtAmountNEFTHistoryDetails = findViewById(R.id.txtAmountNEFTHistoryDetails);
        txtTransactionTypeNEFTHistoryDetails = findViewById(R.id.txtTransactionTypeNEFTHistoryDetails);
        linearLayoutTransactionIdHistoryDetails = findViewById(R.id.linearLayoutTransactionIdHistoryDetails);
        linearLayoutRecipNameHistoryDetails = findViewById(R.id.linearLayoutRecipNameHistoryDetails);
        linearLayoutTransactionDateHistoryDetails = findViewById(R.id.linearLayoutTransactionDateHistoryDetails);
        linearLayoutAmountHistoryDetails = findViewById(R.id.linearLayoutAmountHistoryDetails);
        linearLayoutTransactionTypeHistoryDetails = findViewById(R.id.linearLayoutTransactionTypeHistoryDetails);
        convertAmountToDecimal = new ConvertAmountToDecimal();
    }

    /**
     * Fills the five detail rows from the item chosen by fromPending and position, and shows the
     * transaction date moved one day later.
     */
    private void setData() {
        // Hides the row of each text view whose text is blank at the moment of this call.
        checkingNull();
        String dateValue = "";

        if(fromPending){



            // The pending item is read straight from the pending fragment's static response array,
            // so position must be below its length.
            dateValue = CommonUtil.formatIndianDate(InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getTransactionDate());

            String dateFormat = "dd-MM-yyyy";
            // A value containing "/" or lacking any "-" is treated as dd/MM/yyyy, otherwise as
            // dd-MM-yyyy; the result is formatted back with the same pattern, so the separator is
            // kept.
            if (dateValue.contains("/") || !dateValue.contains("-")) {
                dateFormat = "dd/MM/yyyy";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            try {
                /*Converting the input String to Date*/
                Date date = sdf.parse(dateValue);
                /*Increment date by 1 day*/
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar carries the overflow into month and year, so day 31 of a 31-day month
                // becomes day 01 of the following month.
                cal.add(Calendar.DATE,1);
                String output = sdf.format(cal.getTime());
                dateValue = output;
            } catch (ParseException ex) {
                // If parsing fails, dateValue keeps the formatIndianDate output without the extra
                // day.
                ex.printStackTrace();
            }
            txtTransIdNEFTHistoryDetails.setText(InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getTransactionId());
            txtRecipientNameNEFTHistoryDetails.setText(InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getRecipientName());
            txtDateNEFTHistoryDetails.setText(dateValue);
            txtAmountNEFTHistoryDetails.setText(convertAmountToDecimal.formatAmount(InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getAmount()));
            txtTransactionTypeNEFTHistoryDetails.setText( InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getTransactionType());



        }else {

            // History mode reads responseData set in onCreate and applies the same separator
            // choice and one-day shift as the pending branch.
            dateValue = CommonUtil.formatIndianDate(responseData.getTransactionDate());


        /*Date format*/
            String dateFormat = "dd-MM-yyyy";
            if (dateValue.contains("/") || !dateValue.contains("-")) {
                dateFormat = "dd/MM/yyyy";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            try {
            /*Converting the input String to Date*/
                Date date = sdf.parse(dateValue);
            /*Increment date by 1 day*/
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Same one-day increment with month and year carry as in the pending branch.
                cal.add(Calendar.DATE, 1);
                String output = sdf.format(cal.getTime());
                dateValue = output;
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            txtTransIdNEFTHistoryDetails.setText(responseData.getTransactionId());
            txtRecipientNameNEFTHistoryDetails.setText(responseData.getRecipientName());
            txtDateNEFTHistoryDetails.setText(dateValue);
            txtAmountNEFTHistoryDetails.setText(convertAmountToDecimal.formatAmount(responseData.getAmount()));
            txtTransactionTypeNEFTHistoryDetails.setText(responseData.getTransactionType());

        }
    }

    /**
     * Missing extras fall back to position 0 and history mode.
     */
    private void getData() {
        position = getIntent().getIntExtra("position", 0);
        fromPending = getIntent().getBooleanExtra("fromPending",false);
    }

    @Override
    public void onBackPressed() {
        // Leaving with the system back key sets no result, unlike the back icon's 104.
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the delete request for the pending transaction at position, shows the server's
     * message, and passes result 36 back once that alert is closed.
     */
    private void deletePendingCall() {
        // The dialog is not cancelable, so it stays up until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/deleteTransaction";
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the transaction id is sent, taken from the same static pending array that
            // setData read.
            jsonObject.accumulate("transactionId", InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[position].getTransactionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The inner JSON goes out as a JWT built with CommonUtil.encryptionKey in "data", with a
        // SHA-256 of that key in "data2" and a fixed resource string in "data3"; the history
        // fragment wraps its request the same way.
        String jwtEncoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hashValue = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", jwtEncoded);
            jsonObject1.accumulate("data2", hashValue);
            jsonObject1.accumulate("data3", this.getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, URL, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed body; when that gives null
                // the raw message is shown instead.
                ResponseFailed failedResponse = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();

                if (failedResponse == null) {
                    CommonUtil.okAlert(InterBankTransferHistoryDetailActivity.this, message, () -> {

                    });
                } else {
                    CommonUtil.okAlert(InterBankTransferHistoryDetailActivity.this, failedResponse.getResponseData().getMessage(), () -> {

                    });
                }

                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded from its JWT form before Gson maps it to the delete
                // response type.
                String decodeResposeJson = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, " Pending Transactions Delet onResponse: " + response.toString());
                interBankTransferPendingDeleteResponse = VolleyUtils.parseGsonResponse(decodeResposeJson, InterBankTransferPendingDeleteResponse.class);
                // setResult(36) and finish are handed to the alert as its callback rather than run
                // here, so they wait on the alert.
                CommonUtil.showCustomAlert(InterBankTransferHistoryDetailActivity.this,
                        interBankTransferPendingDeleteResponse.getResponseData().getMessage(),
                        AlertType.SUCCESS, () ->
                        {
                            setResult(36);
                            finish();
                        });
            }
        });

    }


    /**
     * Hides each detail row whose text view is empty or holds only whitespace, so a blank field
     * leaves no empty row on screen.
     */
    private void checkingNull() {
        if (txtTransIdNEFTHistoryDetails.getText().toString().trim().isEmpty() ||
                txtTransIdNEFTHistoryDetails.getText().toString().trim().equalsIgnoreCase(""))
            linearLayoutTransactionIdHistoryDetails.setVisibility(View.GONE);

        if (txtRecipientNameNEFTHistoryDetails.getText().toString().trim().isEmpty() ||
                txtRecipientNameNEFTHistoryDetails.getText().toString().trim().equalsIgnoreCase(""))
            linearLayoutRecipNameHistoryDetails.setVisibility(View.GONE);

        if (txtDateNEFTHistoryDetails.getText().toString().trim().isEmpty() ||
                txtDateNEFTHistoryDetails.getText().toString().trim().equalsIgnoreCase(""))
            linearLayoutTransactionDateHistoryDetails.setVisibility(View.GONE);

        if (txtAmountNEFTHistoryDetails.getText().toString().trim().isEmpty() ||
                txtAmountNEFTHistoryDetails.getText().toString().trim().equalsIgnoreCase(""))
            linearLayoutAmountHistoryDetails.setVisibility(View.GONE);
        if (txtTransactionTypeNEFTHistoryDetails.getText().toString().trim().isEmpty() ||
                txtTransactionTypeNEFTHistoryDetails.getText().toString().trim().equalsIgnoreCase(""))
            linearLayoutTransactionTypeHistoryDetails.setVisibility(View.GONE);

    }
}
