/*
 * Shows one wire transfer record on a details screen and lets the user delete it or send it back
 * for editing. onCreate reads a list index and a source tag from the launching Intent, then takes
 * the record from one of two static lists owned by other screens: the fragment's history response
 * array when the tag is "DETAILS", the search screen's list otherwise. checkingNull hides rows
 * whose values are blank, and then one of two near-identical fill methods copies the record's
 * fields into the views. Deletion posts an encoded request and returns result 18000 on a
 * status-200 reply, while editing stores the record in a static field of WiresActivity and returns
 * 30000 or 300000 depending on the source list. Every step indexes the shared static lists with
 * the same position, so the record shown, deleted or edited is whatever sits at that index at the
 * moment of each call.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesDeleteResponse;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponse;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class WireActivitiesDetailsActivity extends AppCompatActivity {
    private static final String TAG = "WireActivitiesDetailsActivity";
    /**
     * Index into whichever list mFrom selects; it stays 0 when the Intent has no "position" extra,
     * so the first record is used.
     */
    private int position = 0;
    /**
     * Source tag from the "from" extra: "DETAILS" in any case selects the fragment's history
     * array, and every other value selects the search list. onCreate and later methods read it
     * with no null check, so the launcher is expected to supply it.
     */
    private String mFrom;
    private CardView cardViewDeleteActivitiesDetailsWire;
    private CardView cardviewEditActivitiesDetailsWire;
    private ImageButton imgActionBarBack;
    private LinearLayout linearLayoutAccountBalance;
    private LinearLayout linearLayoutAmount;
    private LinearLayout linearLayoutBankName;
    private LinearLayout linearLayoutExpirationDate;
    private LinearLayout linearLayoutFrequency;
    private LinearLayout linearLayoutFromAccount;
    private LinearLayout linearLayoutNextTransactionDate;
    private LinearLayout linearLayoutRecipientAccount;
    private LinearLayout linearLayoutToRecipient;
    private TextView textViewDeleteActivitiesDetailsWire;
    private TextView textViewEditActivitiesDetailsWire;
    private TextView transferIDActivitiesDetailsWire;
    private TextView txtViewAccountBalanceActivitiesDetailsWire;
    private TextView txtViewAmountActivitiesDetailsWire;
    private TextView txtViewBankNameActivitiesDetailsWire;
    private TextView txtViewExpirationDateActivitiesDetailsWire;
    private TextView txtViewFrequencyActivitiesDetailsWire;
    private TextView txtViewFromAccountActivitiesDetailsWire;
    private TextView txtViewNextTransDateActivitiesDetailsWire;
    private TextView txtViewRecipientAccountActivitiesDetailsWire;
    private TextView txtViewToRecipientActivitiesDetailsWire;
    private TextView txtTitle;
    /**
     * Holds the last parsed delete reply; it is only read inside the delete success callback.
     */
    private WireActivitiesDeleteResponse wireActivitiesDeleteResponse;
    private WireActivitiesResponse wireActivityDetailsData;
    private LinearLayout linearLayoutApprovedOrRejected;
    private TextView textViewapproveOrRejectActivitiesDetailsWire;
    private TextView textViewIncorrectAmountActivitiesDetailsWire;
    private TextView textViewinitiatedbyActivitiesDetailsWire;

    /**
     * The record being shown, resolved once in onCreate; despite the name it is a data object, not
     * an index. checkingNull and rightArrow read it, while the fill methods and delete look the
     * record up again by position.
     */
    WireActivitiesResponseData selectedPosition;

    /**
     * Order matters here: views are bound first because checkingNull and the fill methods write to
     * them, and selectedPosition must be resolved before checkingNull dereferences it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_activities_details);
        initViews();
        if (getIntent().hasExtra("position")) {
            this.position = this.getIntent().getIntExtra("position", 0);
        }
        if (getIntent().hasExtra("from")) {
            mFrom = getIntent().getStringExtra("from");
        }
        // The position refers to the search list when this screen was opened from a search
        selectedPosition = mFrom.equalsIgnoreCase("DETAILS") ? WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position] : WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position);
        // A record in this status can't be deleted from this screen, so the delete card is
        // removed; the edit card stays.
        if (selectedPosition.getStatus().equalsIgnoreCase("Initiator Action Required")) {
            cardViewDeleteActivitiesDetailsWire.setVisibility(View.GONE);
        }
        // Back returns 18000, the same code a successful delete returns, so the caller gets one
        // code for both ways of leaving.
        imgActionBarBack.setOnClickListener(v -> {
                    setResult(18000);
                    finish();
                }
        );
        txtTitle.setText(getResources().getString(R.string.wiredetails_activitieswiredetails));
        // checkingNull only changes visibility, so running it before the fill methods doesn't
        // affect the text they write.
        checkingNull();
        if (mFrom.equalsIgnoreCase("DETAILS")) {
            settingActivityDetails();
        } else {
            settingSearchActivityDetails();
        }
    }

    /**
     * Binds every view field. It must run after setContentView, because findViewById searches the
     * layout set there and returns null for ids it can't find.
     */
    private void initViews() {
        this.imgActionBarBack = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        this.txtTitle = (TextView) findViewById(R.id.textViewBarTitle);
        this.textViewDeleteActivitiesDetailsWire = (TextView) findViewById(R.id.textViewDeleteActivitiesDetailsWire);
        this.textViewEditActivitiesDetailsWire = (TextView) findViewById(R.id.textViewEditActivitiesDetailsWire);
        this.cardviewEditActivitiesDetailsWire = (CardView) findViewById(R.id.cardviewEditActivitiesDetailsWire);
        this.cardViewDeleteActivitiesDetailsWire = (CardView) findViewById(R.id.cardViewDeleteActivitiesDetailsWire);
        this.textViewapproveOrRejectActivitiesDetailsWire = (TextView) findViewById(R.id.textViewapproveOrRejectActivitiesDetailsWire);
        this.textViewinitiatedbyActivitiesDetailsWire = (TextView) findViewById(R.id.textViewinitiatedbyActivitiesDetailsWire);
        this.transferIDActivitiesDetailsWire = (TextView) findViewById(R.id.transferIDActivitiesDetailsWire);
        this.txtViewFromAccountActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewFromAccountActivitiesDetailsWire);
        this.txtViewAccountBalanceActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewAccountBalanceActivitiesDetailsWire);
        this.txtViewToRecipientActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewToRecipientActivitiesDetailsWire);
        this.txtViewRecipientAccountActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewRecipientAccountActivitiesDetailsWire);
        this.txtViewBankNameActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewBankNameActivitiesDetailsWire);
        this.txtViewAmountActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewAmountActivitiesDetailsWire);
        this.txtViewNextTransDateActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewNextTransDateActivitiesDetailsWire);
        this.txtViewExpirationDateActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewExpirationDateActivitiesDetailsWire);
        this.txtViewFrequencyActivitiesDetailsWire = (TextView) findViewById(R.id.txtViewFrequencyActivitiesDetailsWire);
        this.linearLayoutFromAccount = (LinearLayout) findViewById(R.id.linearLayoutFromAccountActivitiesDetails);
        this.linearLayoutAccountBalance = (LinearLayout) findViewById(R.id.linearLayoutAccountBalanceActivitiesDetails);
        this.linearLayoutToRecipient = (LinearLayout) findViewById(R.id.linearLayoutToRecipientActivitiesDetails);
        this.linearLayoutRecipientAccount = (LinearLayout) findViewById(R.id.linearLayoutRecipientAccountActivitiesDetails);
        this.linearLayoutBankName = (LinearLayout) findViewById(R.id.linearLayoutBankNameActivitiesdDetails);
        this.linearLayoutAmount = (LinearLayout) findViewById(R.id.linearLayoutAmountActivitiesDetails);
        this.linearLayoutNextTransactionDate = (LinearLayout) findViewById(R.id.linearLayoutTransactionDateActivitiesDetails);
        this.linearLayoutExpirationDate = (LinearLayout) findViewById(R.id.linearLayoutExpirationDateActivitiesDetails);
        this.linearLayoutFrequency = (LinearLayout) findViewById(R.id.linearLayoutFrequencyActivitiesDetails);
        this.linearLayoutApprovedOrRejected = (LinearLayout) findViewById(R.id.linearLayoutApprovedbyOrRejectedbyActivitiesDetailsWire);
        this.textViewIncorrectAmountActivitiesDetailsWire = (TextView) findViewById(R.id.textViewIncorrectAmountActivitiesDetailsWire);
    }

    /**
     * Has the public void (View) shape that an android:onClick attribute requires; the View
     * argument is not used.
     */
    public void deleteWireActivitiesDetails(View view) {
        delete();
    }

    public void editWireActivitiesDetails(View view) {
        sendDataToWire();
    }

    /**
     * Returns the record to the caller for editing instead of sending a request. The record
     * travels through the static WiresActivity.editWireActivityData, not the Intent, which carries
     * only a source marker and the index.
     */
    private void sendDataToWire() {
        try {
            WireActivitiesResponseData selectedData;
            if (mFrom.equalsIgnoreCase("DETAILS")) {
                selectedData = WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position];

            } else {
                selectedData = WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position);
            }

            Intent i = new Intent();
            i.putExtra("formActivities", "WireActivities");
            i.putExtra("pos", position);
            // Static handoff that outlives this Activity; it keeps referring to this record until
            // something overwrites it.
            WiresActivity.editWireActivityData = selectedData;
            // The result code tells the caller which list "pos" indexes: 30000 for the history
            // array, 300000 for the search list.
            if (mFrom.equalsIgnoreCase("DETAILS")) {
                setResult(30000, i);
            } else {
                setResult(300000, i);
            }

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a delete for the one record at position and reports the outcome in an alert. The
     * progress dialog can't be cancelled by the user, and both callbacks dismiss it before any
     * alert is shown.
     */
    private void delete() {
        final ProgressDialog progressDialog = new ProgressDialog(WireActivitiesDetailsActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "delete/wire/transfer";
        // The position refers to the search list when this screen was opened from a search
        WireActivitiesResponseData selectedData;
        if (mFrom.equalsIgnoreCase("DETAILS")) {
            selectedData = WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position];
        } else {
            selectedData = WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position);
        }
        // Builds {"wireTransferList":[{"wireTransferId": id}]}. On a fresh object, accumulate
        // behaves like put because no earlier value exists under the key, and a JSONException is
        // only printed, which leaves that key absent.
        JSONArray WireTransferListArray = new JSONArray();
        JSONObject wireTransferFetch = new JSONObject();
        try {
            wireTransferFetch.accumulate("wireTransferId", selectedData.getWireTransferId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WireTransferListArray.put(wireTransferFetch);
        JSONObject dataArray = new JSONObject();
        try {
            dataArray.accumulate("wireTransferList", WireTransferListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The plain payload is never sent as is. It goes out only as the encodeJSON output under
        // "data", with JwtSecurity.SHA256 of the same key under "data2" and a resource string
        // under "data3".
        final String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataArray);
        String SHA256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject DATA_OBJ = new JSONObject();
        try {
            DATA_OBJ.accumulate("data", data);
            DATA_OBJ.accumulate("data2", SHA256);
            DATA_OBJ.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(WireActivitiesDetailsActivity.this, url, DATA_OBJ, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // A body that parses as ResponseFailed shows the server's message in an error
                // alert and leaves the screen open. Otherwise the raw message is shown: "Request
                // Timed Out" only needs acknowledging, while any other message closes this task's
                // activities through finishAffinity once OK is tapped.
                ResponseFailed errorResponse;
                errorResponse = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (errorResponse == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(WireActivitiesDetailsActivity.this, message, () -> {

                        });
                    } else {
                        CommonUtil.okAlert(WireActivitiesDetailsActivity.this, message, () -> {

                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(WireActivitiesDetailsActivity.this, errorResponse.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }

            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded before parsing. A null parse result or any status other
                // than 200 dismisses the dialog without an alert and leaves the screen open.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                wireActivitiesDeleteResponse = VolleyUtils.parseGsonResponse(decodedResponse, WireActivitiesDeleteResponse.class);
                if (wireActivitiesDeleteResponse != null && wireActivitiesDeleteResponse.getStatus() == 200) {
                    // The screen closes with 18000 only after the user acknowledges the success
                    // alert.
                    CommonUtil.showCustomAlert(WireActivitiesDetailsActivity.this, wireActivitiesDeleteResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        setResult(18000);
                        finish();
                    });
                }
            }
        });
    }

    /**
     * Hides rows whose values are missing, treating both an empty string and the text "null" as
     * missing. Fields tested with equals must be non-null Strings, since equals is called on them
     * directly.
     */
    private void checkingNull() {
        if (selectedPosition.getWireTransferId().equals("") || selectedPosition.getWireTransferId().equals("null")) {
            this.transferIDActivitiesDetailsWire.setVisibility(View.GONE);
        }
        if (selectedPosition.getFromAccount().equals("") || selectedPosition.getFromAccount().equals("null")) {
            this.linearLayoutFromAccount.setVisibility(View.GONE);
        }
        // The account-balance row is keyed on the amount, the same test as the amount row below,
        // because both rows display the amount.
        if (selectedPosition.getAmount().equals("") || selectedPosition.getAmount().equals("null")) {
            this.linearLayoutAccountBalance.setVisibility(View.GONE);
        }
        if (selectedPosition.getBeneficiary().getBeneficiaryName().equals("") || selectedPosition.getBeneficiary().getBeneficiaryName().equals("null")) {
            this.linearLayoutToRecipient.setVisibility(View.GONE);
        }
        // The recipient-account row is hidden only when bank info and account number both exist
        // and the number is blank. If either of them is null, the row keeps its layout visibility.
        if (selectedPosition.getBeneficiary().getRecipientBankInfo() != null && selectedPosition.getBeneficiary().getRecipientBankInfo().getAccountNo() != null && (selectedPosition.getBeneficiary().getRecipientBankInfo().getAccountNo().equals("") || selectedPosition.getBeneficiary().getRecipientBankInfo().getAccountNo().equals("null"))) {
            this.linearLayoutRecipientAccount.setVisibility(View.GONE);
        }
        // The bank-name test works differently: it treats a Java null name as missing, does not
        // check for the text "null", and still requires bank info to be present.
        if (selectedPosition.getBeneficiary().getRecipientBankInfo() != null && (selectedPosition.getBeneficiary().getRecipientBankInfo().getBankName() == null || selectedPosition.getBeneficiary().getRecipientBankInfo().getBankName().equalsIgnoreCase(""))) {
            this.linearLayoutBankName.setVisibility(View.GONE);
        }
        if (selectedPosition.getAmount().equals("") || selectedPosition.getAmount().equals("null")) {
            this.linearLayoutAmount.setVisibility(View.GONE);
        }
        if (selectedPosition.getScheduledInfo().getScheduledDate().equals("") || selectedPosition.getScheduledInfo().getScheduledDate().equals("null")) {
            this.linearLayoutNextTransactionDate.setVisibility(View.GONE);
        }
        // The expiration date is only shown for recurring transfers that have one
        if (selectedPosition.getScheduledInfo().getExpiryDate().equals("") || selectedPosition.getScheduledInfo().getExpiryDate().equals("null") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("One Time") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("OneTime")) {
            this.linearLayoutExpirationDate.setVisibility(View.GONE);
        } else if (selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Recurring") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Daily") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Weekly") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("By-Weekly") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Monthly") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Quarterly") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Semi Annually") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Semi-Annually") || selectedPosition.getScheduledInfo().getFrequency().equalsIgnoreCase("Annually")) {
            this.linearLayoutExpirationDate.setVisibility(View.VISIBLE);
        }
        // Frequency is compared case-sensitively against "" and "null" here, unlike the
        // case-insensitive frequency names above.
        if (selectedPosition.getScheduledInfo().getFrequency().equals("") || selectedPosition.getScheduledInfo().getFrequency().equals("null")) {
            this.linearLayoutFrequency.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the recipient details screen, with 1800 in both extras and as the request code. The
     * position is recomputed by searching the fragment's history array for selectedPosition using
     * equals, so it comes out -1 when no element there equals the record, whichever list the
     * record came from.
     */
    public void rightArrow(View view) {
        Intent intentRight = new Intent(WireActivitiesDetailsActivity.this, WireRecipientDetailsActivity.class);
        intentRight.putExtra("fromWireActivitiesDetails", 1800);
        intentRight.putExtra("from", 1800);
        intentRight.putExtra("position", Arrays.asList(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()).indexOf(selectedPosition));
        startActivityForResult(intentRight, 1800);
    }

    /**
     * Fills the views from the history array at position, for the "DETAILS" source. The amount
     * must be numeric text, because Double.parseDouble throws NumberFormatException otherwise and
     * nothing here catches it.
     */
    private void settingActivityDetails() {
        // The creation date goes through CommonUtil.formattedDate, while the scheduled and expiry
        // dates below are shown exactly as received.
        textViewinitiatedbyActivitiesDetailsWire.setText("Initiated by " + WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getUserName() + " on " + CommonUtil.formattedDate(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getCreatedOn()));
        this.transferIDActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getWireTransferId());
        // Nickname and masked number are both derived from the same from-account value and joined
        // with " - ".
        this.txtViewFromAccountActivitiesDetailsWire.setText(CommonUtil.fetchNickName(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getFromAccount()) + " - " + CommonUtil.maskAccNo(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getFromAccount()));
        double fromAmount = Double.parseDouble(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getAmount());
        // Two decimals in the default locale: "1500" becomes "1500.00" and "99.5" becomes "99.50";
        // some locales use a comma as the separator.
        this.txtViewAccountBalanceActivitiesDetailsWire.setText(String.format("%.2f", fromAmount));
        this.txtViewToRecipientActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getBeneficiary().getBeneficiaryName());
        // Both setText calls share one try, so a record whose getRecipientBankInfo() is null skips
        // both, and the two views keep their layout text.
        try {
            this.txtViewRecipientAccountActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo());
            this.txtViewBankNameActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getBankName());
        } catch (Exception e) {
        }
        // The same amount as above, parsed again for the amount row.
        double amount = Double.parseDouble(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getAmount());
        this.txtViewAmountActivitiesDetailsWire.setText(String.format("%.2f", amount));
        this.txtViewNextTransDateActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getScheduledInfo().getScheduledDate());
        this.txtViewExpirationDateActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getScheduledInfo().getExpiryDate());
        this.txtViewFrequencyActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getScheduledInfo().getFrequency());
        // Only "pending" and "scheduled", in any case, count as not rejected. Every other status,
        // including "Initiator Action Required", takes the rejected branch and shows the reject
        // fields.
        if (WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("pending") || WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("scheduled")) {
            textViewapproveOrRejectActivitiesDetailsWire.setTextColor(getResources().getColor(R.color.green));
            textViewapproveOrRejectActivitiesDetailsWire.setText("Approved by N/A Approved on N/A");
            textViewIncorrectAmountActivitiesDetailsWire.setVisibility(View.GONE);
            // On this path the whole approved/rejected row is hidden as well, not just the reason
            // text.
            linearLayoutApprovedOrRejected.setVisibility(View.GONE);
        } else {
            textViewapproveOrRejectActivitiesDetailsWire.setTextColor(getResources().getColor(R.color.red));
            // Reject-by and reject date are concatenated as received, so a null value prints as
            // the text "null".
            textViewapproveOrRejectActivitiesDetailsWire.setText("Rejected by " + WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getRejectBy() + " on " + WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getRejectedOn());
            textViewIncorrectAmountActivitiesDetailsWire.setVisibility(View.VISIBLE);
            textViewIncorrectAmountActivitiesDetailsWire.setText(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position].getRejectReason());
        }
    }

    /**
     * Mirrors settingActivityDetails for a record from the search list. The parsing rules, the
     * shared try around bank info and the status test are the same.
     */
    private void settingSearchActivityDetails() {
        textViewinitiatedbyActivitiesDetailsWire.setText("Initiated by " + WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getUserName() + " on " + CommonUtil.formattedDate(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getCreatedOn()));
        this.transferIDActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getWireTransferId());
        this.txtViewFromAccountActivitiesDetailsWire.setText(CommonUtil.fetchNickName(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getFromAccount()) + " - " + CommonUtil.maskAccNo(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getFromAccount()));
        double fromAmount = Double.parseDouble(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getAmount());
        this.txtViewAccountBalanceActivitiesDetailsWire.setText(String.format("%.2f", fromAmount));
        this.txtViewToRecipientActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getBeneficiary().getBeneficiaryName());
        try {
            this.txtViewRecipientAccountActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getBeneficiary().getRecipientBankInfo().getAccountNo());
            this.txtViewBankNameActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getBeneficiary().getRecipientBankInfo().getBankName());
        } catch (Exception e) {
        }
        double amount = Double.parseDouble(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getAmount());
        this.txtViewAmountActivitiesDetailsWire.setText(String.format("%.2f", amount));
        this.txtViewNextTransDateActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getScheduledInfo().getScheduledDate());
        this.txtViewExpirationDateActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getScheduledInfo().getExpiryDate());
        this.txtViewFrequencyActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getScheduledInfo().getFrequency());
        if (WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getStatus().equalsIgnoreCase("pending") || WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getStatus().equalsIgnoreCase("scheduled")) {
            textViewapproveOrRejectActivitiesDetailsWire.setTextColor(getResources().getColor(R.color.green));
            textViewapproveOrRejectActivitiesDetailsWire.setText("Approved by N/A Approved on N/A");
            // Unlike the history path, linearLayoutApprovedOrRejected is not touched here, so for
            // pending and scheduled records its visibility stays as the layout set it.
            textViewIncorrectAmountActivitiesDetailsWire.setVisibility(View.GONE);
        } else {
            textViewapproveOrRejectActivitiesDetailsWire.setTextColor(getResources().getColor(R.color.red));
            // As in the history path, a null reject-by or reject date is concatenated as the text
            // "null".
            textViewapproveOrRejectActivitiesDetailsWire.setText("Rejected by " + WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getRejectBy() + " on " + WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getRejectedOn());
            textViewIncorrectAmountActivitiesDetailsWire.setVisibility(View.VISIBLE);
            textViewIncorrectAmountActivitiesDetailsWire.setText(WireActivitiesSearchIssuesActivity.activitiesSearchWireList.get(position).getRejectReason());
        }
    }

}
