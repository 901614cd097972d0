/*
 * Shows one positive-pay exception record and lets the user accept or reject it. onCreate runs
 * initviews, then getIntentData, then updateUI, in that order, because updateUI fills views that
 * initviews looks up with the record that getIntentData picks. The record is read by index from
 * the static exceptionReviewResponse held by PositivePayExceptionReviewFragment, so it is the same
 * object the list screen shows. Tapping pay or don't pay calls updateStatus, which posts the
 * decision and, when an Accepted decision succeeds, swaps the pay/don't-pay panel for the undo
 * panel. The back button, the close text and system back all set result code 4000 before
 * finishing.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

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
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.ExceptionReviewResponse;
import com.ixbebex.arya3.serverobjects.positivepay.ExceptionReviewUpdateResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionReviewDetailsActivity extends AppCompatActivity {

    private static final String TAG = ExceptionReviewDetailsActivity.class.getSimpleName();

    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    // pay / don't pay / undo options
    private CardView optionPayExceptionReviewTv, optionNoPayExceptionReviewTv, optionUndoDecisionReviewCV;
    /**
     * Only one of these two panels is meant to be visible at a time: the pay/don't-pay panel while
     * no Accepted decision is shown, the undo panel after one.
     */
    private LinearLayout layoutPayDontPayReviewCV,layoutUndoDecision;

    private LinearLayout linearLayoutAccountNumber, linearLayoutCheckNumber, linearLayoutIssueDate, linearLayoutPaidDate,
            linearLayoutAmount, linearLayoutPaidAmount, linearLayoutPayee, linearLayoutReason, linearLayoutCurrentStatus;
    private TextView accountNumberTv, checkNumberTv, issueDateTv, paidDateTv, amountTv, paidAmountTv, payeeTv,
            reasonTv, currentStatusTv,closeTextviewIssueInputDetails;
    private TextView exceptionReviewCheckNo;

    /**
     * Holds the last parsed reply from updateStatus and is replaced on every response, including
     * failed parses, which leave it null.
     */
    private ExceptionReviewUpdateResponse exceptionReviewUpdateResponse;

    /**
     * Used only as the result code passed to setResult, which lets the caller tell that this
     * screen has closed.
     */
    private static final int REQUEST_CODE_EXCEPTION_REVIEW_DETAILS = 4000;

    /**
     * The record on display. Its fields drive updateUI, and its id is sent by updateStatus.
     */
    private ExceptionReviewResponse.ResponseData responseData;

    /**
     * Index into the fragment's response array. It stays 0 when the launching intent carries no
     * selectedIndex extra.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_review_details);
        // initviews must run before updateUI, or the view fields are still null when updateUI
        // writes to them.
        initviews();
        getIntentData();
        updateUI();

        imgBtnBackAddRecipients.setOnClickListener(v -> {
            // setResult is called before finish so that the code is delivered to the caller.
            setResult(REQUEST_CODE_EXCEPTION_REVIEW_DETAILS);
            finish();
        });
        textViewBarTitle.setText(getResources().getString(R.string.exception_review_title));

        closeTextviewIssueInputDetails.setOnClickListener(v -> {
            setResult(REQUEST_CODE_EXCEPTION_REVIEW_DETAILS);
            finish();
        });

        // These literal strings are sent to the server as the new status. updateUI and the success
        // callback compare against "Accepted" exactly, so changing its spelling here stops the
        // undo panel from appearing.
        optionPayExceptionReviewTv.setOnClickListener(v -> updateStatus("Accepted"));
        optionNoPayExceptionReviewTv.setOnClickListener(v -> updateStatus("Rejected"));
        // No request is sent here. The user must choose pay or don't pay again to change the
        // stored decision.
        optionUndoDecisionReviewCV.setOnClickListener(v -> {
            layoutPayDontPayReviewCV.setVisibility(View.VISIBLE);
            layoutUndoDecision.setVisibility(View.GONE);
        });

        // The region comes from the static login response. For any region other than "IN", the
        // check-number label is replaced with the positivepay_check_no string.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("IN"))
            exceptionReviewCheckNo.setText(getResources().getString(R.string.positivepay_check_no));

    }

    private void initviews() {
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);
        closeTextviewIssueInputDetails = findViewById(R.id.closeTextviewExceptionReviewDetails);
        optionPayExceptionReviewTv = (CardView) findViewById(R.id.optionPayExceptionReviewCV);
        optionNoPayExceptionReviewTv = (CardView) findViewById(R.id.optionNoPayExceptionReviewCV);
        optionUndoDecisionReviewCV = findViewById(R.id.optionUndoDecisionReviewCV);
        layoutPayDontPayReviewCV = findViewById(R.id.layoutPayDontPayReviewCV);
        layoutUndoDecision = findViewById(R.id.layoutUndoDecision);

        linearLayoutAccountNumber = (LinearLayout) findViewById(R.id.linearLayoutAccountNumber_er);
        linearLayoutCheckNumber = (LinearLayout) findViewById(R.id.linearLayoutCheckNumber_er);
        linearLayoutIssueDate = (LinearLayout) findViewById(R.id.linearLayoutIssueDate_er);
        linearLayoutPaidDate = (LinearLayout) findViewById(R.id.linearLayoutPaidDate_er);
        linearLayoutAmount = (LinearLayout) findViewById(R.id.linearLayoutAmount_er);
        linearLayoutPaidAmount = (LinearLayout) findViewById(R.id.linearLayoutPaidAmount_er);
        linearLayoutPayee = (LinearLayout) findViewById(R.id.linearLayoutPayee_er);
        linearLayoutReason = (LinearLayout) findViewById(R.id.linearLayoutReason_er);
        linearLayoutCurrentStatus = (LinearLayout) findViewById(R.id.linearLayoutCurrentStatus_er);

        accountNumberTv = (TextView) findViewById(R.id.txtViewAccountNumber_er);
        checkNumberTv = (TextView) findViewById(R.id.txtViewCheckNumber_er);
        issueDateTv = (TextView) findViewById(R.id.txtViewIssueDate_er);
        paidDateTv = (TextView) findViewById(R.id.txtViewPaidDate_er);
        amountTv = (TextView) findViewById(R.id.txtViewAmount_er);
        paidAmountTv = (TextView) findViewById(R.id.txtViewPaidAmount_er);
        payeeTv = (TextView) findViewById(R.id.txtViewPayee_er);
        reasonTv = (TextView) findViewById(R.id.txtViewReason_er);
        currentStatusTv = (TextView) findViewById(R.id.txtViewCurrentStatus_er);
        exceptionReviewCheckNo = findViewById(R.id.exceptionReviewCheckNo);
    }

    private void getIntentData() {

        // When the extra is missing, position keeps its default of 0, so the first record is
        // shown.
        if (getIntent().hasExtra("selectedIndex")) {
            position = getIntent().getIntExtra("selectedIndex", 0);
        }

        responseData = PositivePayExceptionReviewFragment.exceptionReviewResponse.getResponseData()[position];
    }

    private void updateUI() {

        // Each field falls back to the notavailable_exceptionreviewdetails text when its value is
        // null or empty. The account number is shown through CommonUtil.maskAccNo and the issue
        // date through CommonUtil.formattedDate, while the other values are shown as received.
        if (responseData.getAccountNo() != null && responseData.getAccountNo().length() > 0) {
            accountNumberTv.setText(CommonUtil.maskAccNo(responseData.getAccountNo()));
        } else {
            accountNumberTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }
        if (responseData.getCheckNo() != null && responseData.getCheckNo().length() > 0) {
            checkNumberTv.setText(responseData.getCheckNo());
        } else {
            checkNumberTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }
        if (responseData.getDate() != null && responseData.getDate().length() > 0) {
            issueDateTv.setText(CommonUtil.formattedDate(responseData.getDate()));
        } else {
            issueDateTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }


        if (responseData.getAmount() != null && responseData.getAmount().length() > 0) {
            amountTv.setText(responseData.getAmount());
        } else {
            amountTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }


        if (responseData.getPayeeName() != null && responseData.getPayeeName().length() > 0) {
            payeeTv.setText(responseData.getPayeeName());
        } else {
            payeeTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }
        if (responseData.getRemarks() != null && responseData.getRemarks().length() > 0) {
            reasonTv.setText(responseData.getRemarks());
        } else {
            reasonTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }
        if (responseData.getStatus() != null && responseData.getStatus().length() > 0) {
            currentStatusTv.setText(responseData.getStatus());
        } else {
            currentStatusTv.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
        }

        // The match is exact and case-sensitive. For example, "Accepted" shows the undo panel,
        // while "accepted", "Rejected" or null show the pay/don't-pay panel.
        if("Accepted".equals(responseData.getStatus())){
            layoutUndoDecision.setVisibility(View.VISIBLE);
            layoutPayDontPayReviewCV.setVisibility(View.GONE);

        }else{
            layoutPayDontPayReviewCV.setVisibility(View.VISIBLE);
        }
    }


    private void updateStatus(String status) {
        // The dialog cannot be cancelled, so it blocks further taps until one of the callbacks
        // below dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(ExceptionReviewDetailsActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL)
                + "update/exceptions/status";


        JSONObject dataObj = new JSONObject();

        try {

            // The request body names the record by its id and the chosen status. issueInputId is
            // sent as the literal text "undefined".
            dataObj.accumulate("id", responseData.get_id());
            dataObj.accumulate("issueInputId", "undefined");
            dataObj.accumulate("status", status);
            dataObj.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The inner object is passed through JwtSecurity.encodeJSON with CommonUtil.encryptionKey
        // and sent as data. data2 is JwtSecurity.SHA256 of the same key, and data3 is a fixed
        // resource string.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataObj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject params = new JSONObject();

        try {
            params.accumulate("data", data);
            params.accumulate("data2", data2);
            params.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(ExceptionReviewDetailsActivity.this, url, params, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first tried as a structured ResponseFailed. If that parse
                // gives null, the raw message is shown instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {

                    // A timeout only shows the message, so the user can retry from this screen.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(ExceptionReviewDetailsActivity.this, message, () -> {

                        });
                    } else {
                        CommonUtil.okAlert(ExceptionReviewDetailsActivity.this, message, () -> {
                            // For any other unstructured error, confirming the alert calls
                            // finishAffinity, which closes this activity and the ones below it in
                            // the task.
                            ExceptionReviewDetailsActivity.this.finishAffinity();
                        });
                    }

                } else {

                    // A structured failure shows the server's own message, and the screen stays
                    // open.
                    CommonUtil.showCustomAlert(ExceptionReviewDetailsActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });

                }

            }

            @Override
            public void onResponse(Object response) {


                // The raw reply is decoded by JwtSecurity.decodeToJSON before it is parsed into
                // ExceptionReviewUpdateResponse.
                String exceptionReviewUpdateResponseStr = JwtSecurity.decodeToJSON("", response.toString());


                exceptionReviewUpdateResponse = VolleyUtils.parseGsonResponse(exceptionReviewUpdateResponseStr, ExceptionReviewUpdateResponse.class);


                // The update counts as done only when the reply parses and its status field is
                // 200. Anything else, including an unparseable reply, shows the generic retry
                // message.
                if (exceptionReviewUpdateResponse != null && exceptionReviewUpdateResponse.getStatus() == 200) {
                    CommonUtil.showCustomAlert(ExceptionReviewDetailsActivity.this, exceptionReviewUpdateResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {

                        // The result is set without calling finish, so the screen stays open and a
                        // later back press still returns 4000. A Rejected decision leaves the
                        // panels as they are.
                        setResult(REQUEST_CODE_EXCEPTION_REVIEW_DETAILS);
                        if(status.equals("Accepted")){
                            layoutUndoDecision.setVisibility(View.VISIBLE);
                            layoutPayDontPayReviewCV.setVisibility(View.GONE);
                        }

                    });
                } else {
                    CommonUtil.showCustomAlert(ExceptionReviewDetailsActivity.this, "Unable to update status. Please try again.", AlertType.ERROR, () -> {

                    });
                }

                // Here the dialog is dismissed after the alert is shown, unlike onError, which
                // dismisses it first.
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, because the default back handling
        // finishes the activity.
        setResult(REQUEST_CODE_EXCEPTION_REVIEW_DETAILS);
        super.onBackPressed();
        finish();
    }
}
