/*
 * Shows one wire recipient's name, address, bank details, privacy setting, last editor and edit
 * time on a read-only screen, and offers back, send, edit, delete and previous-edit-history
 * actions. The integer "from" extra picks the source record. 1500 takes it from the recipients
 * fragment's static list response, 4000 from the approvals response, 1800 from the activities
 * response and 2000 from the history activity's response, each indexed by a position read from the
 * intent. onCreate first binds views, then reads extras to hide action cards and set indices,
 * copies the chosen record into text views, and finally hides every row left blank. For source
 * 1500 it also posts a request for older versions of the recipient and reveals the history row
 * when any arrive. Deleting chains two encrypted posts, a check and then the delete, and ends by
 * returning result 15000 to the caller.
 */
package com.ixbebex.arya3.screens.cms.wire;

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
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;
import com.ixbebex.arya3.serverobjects.commonsuccess.SuccessResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.WireApprovalsData;
import com.ixbebex.arya3.serverobjects.wirehistoryresponse.WireHistoryResponseData;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientListResponse;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.CustomAlert;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes sent from here are 1500 and 4000 for the edit screens and 1600 for history.
 * Results handed back to the caller are 15000 on back or after a delete, and 1675 after send.
 */
public class WireRecipientDetailsActivity extends AppCompatActivity {

    /**
     * Log tag used by the Log.i calls below.
     */
    private String TAG = "WireRecipientDetailsActivity";
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private LinearLayout linearLayoutPreviousEditHistory;

    private TextView txtViewFullNameRecipientDetailsWire, txtViewAddressRecipientDetailsWire, txtViewCityRecipientDetailsWire, txtViewStateRecipientDetailsWire;
    private TextView txtViewZipRecipientDetailsWire, txtViewSpecialInstrRecipientDetailsWire, txtViewAccountNumberRecipientBankDetailsWire, textViewRecipBankInfo;
    private TextView txtViewBankNumberRecipientBankDetailsWire, txtViewBankNameRecipientBankDetailsWire, txtViewPrivateRecipientBankDetailsWire, textViewRecipInfo;
    private TextView textViewEditedByRecipientDetailsWire, textViewOnDateRecipientDetailsWire;

    private CardView cardviewEditRecipientDetailsWire, cardviewSendWireRecipientDetailsWire, cardViewDeleteRecipientDetailsWire;

    /**
     * Record shown when from is 1500. getIntentData may fill it from the "wireRecipientListData"
     * parcelable extra. onCreate then replaces it with the static list element when that list
     * response is non-null.
     */
    private WireRecipientResponseData wireRecipientListData;

    /**
     * Record shown when from is 2000, read from WireHistoryActivity's static response at index
     * position.
     */
    private WireHistoryResponseData wireHistoryResponseData;

    /**
     * Record shown when from is 4000. The approval branch of the edit click also reads its
     * beneficiary flag, and it is only assigned on that path.
     */
    private WireApprovalsData wireApprovalsData;

    /**
     * Record shown when from is 1800, read from WireActivitiesFragment's static response at index
     * position.
     */
    private WireActivitiesResponseData wireActivitiesResponseData;

    private LinearLayout linearLayoutEditedByPrevEditHistory, linearLayoutFullName, linearLayoutAddress, linearLayoutCity, linearLayoutState, linearLayoutZipCode;
    private LinearLayout linearLayoutSpecialInstruction, linearLayoutRecipBankInfo, linearLayoutAccountNumber, linearLayoutBankNumber, linearLayoutBankName;
    private LinearLayout linearLayoutPrivate, linearLayoutEditedBy, linearLayoutOnDate, linearLayoutRecipInfo;

    /**
     * Earlier versions of the shown recipient. initViews replaces it with an empty list on every
     * onCreate, and getOldData appends the server's entries. Its size decides whether the
     * edit-history row is visible.
     */
    public static List<WireRecipientResponseData> prevEditHistoryList;

    private SummaryBatchesResponse.SummaryResponseData.SummaryRecipientsData summaryRecipientsData;

    /**
     * Defaults used when the intent has no "position" or "from" extra. A from of 12 matches none
     * of the four source codes, so no record is loaded and settingData writes nothing.
     */
    int position = 11,from = 12;

    /**
     * Index into the static response arrays used by send, edit, delete, old-data and
     * previous-edit-history. getIntentData picks it from "wireRecipientListPosition" or, on the
     * approval path, from "position".
     */
    private int selectedWireListItemPosition = 0;

    private String Flag = "";

    /**
     * Read in onCreate before getIntentData runs, because getIntentData compares it against the
     * literal "FromWireHistory" to unlock the history branch.
     */
    String FromWireHistory = "";

    /**
     * Setup order matters here. Views are bound before anything touches them, extras are read
     * before the record is chosen, and text is filled before blank rows are hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_details_wire);

        Bundle extras  = getIntent().getExtras();

        if (extras!=null)
        {
            // Bundle.getString returns null when the key is absent. getIntentData only compares
            // this value when the intent actually has the "FromWireHistory" extra.
            try
            {
                FromWireHistory = extras.getString("FromWireHistory");
            }catch (Exception e)
            {

            }
        }

        // Must precede every view access below and the read of prevEditHistoryList, which this
        // call resets to an empty list.
        initViews();

        // The back button returns 15000, the same result code a successful delete returns. The
        // caller cannot tell the two apart by code.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(15000);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.recipientdetailswire_title));

        // Runs while from still holds its default of 12, so nothing in getIntentData depends on
        // the source code. It sets selectedWireListItemPosition, may set position, and hides
        // action cards per the entry extras.
        getIntentData();

        // Overwrites position with the same extra that the history branch of getIntentData may
        // already have applied. Without the extra, position stays 11.
        if (getIntent().hasExtra("position"))
        {
            position = getIntent().getIntExtra("position",11);
        }

        if (getIntent().hasExtra("from"))
        {
            from = getIntent().getIntExtra("from",12);
        }

        // The list was emptied by initViews a moment ago, so this always hides the history row at
        // startup. getOldData reveals the row later if the server returns entries.
        if (prevEditHistoryList.size() == 0)
        {
            linearLayoutEditedByPrevEditHistory.setVisibility(View.GONE);
        }

        // Approvals are indexed by selectedWireListItemPosition, while the other three sources use
        // position. For example, from=1800 with position=3 reads element 3 of the activities
        // response.
        if (from == 4000)
        {
            wireApprovalsData = WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[selectedWireListItemPosition];
        }
        else if (from == 1800)
        {
            wireActivitiesResponseData = WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position];
        }
        else if (from == 1500)
        {
            // If the static list response is null, wireRecipientListData keeps whatever
            // getIntentData loaded from the parcelable extra.
            if (WireRecipentsFragment.wireRecipientListResponse != null) {
                wireRecipientListData = WireRecipentsFragment.wireRecipientListResponse.getResponseData()[position];
            }
        }
        else if (from == 2000)
        {
            wireHistoryResponseData = WireHistoryActivity.wireHistoryResponse.getResponseData()[position];
        }

        // settingData must run before checkingEmpty, because checkingEmpty decides visibility
        // purely from the text now in each view.
        settingData();

        checkingEmpty();

        // Only recipient-list entries fetch older versions. The other sources never populate
        // prevEditHistoryList.
        if (from == 1500) getOldData();

        // Send copies the list element at selectedWireListItemPosition into WiresActivity's static
        // field and returns 1675, so the caller can read the chosen recipient from that field.
        // getIntentData hides this card on the parcelable, activities, approval and history entry
        // paths.
        cardviewSendWireRecipientDetailsWire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WiresActivity.editWireRecipientData = WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition];
                setResult(1675);
                finish();
            }
        });
        // The two blocks below are independent ifs, so which one runs depends only on the extras
        // present. A flag string other than "true" or "false", in any case, launches nothing.
        cardviewEditRecipientDetailsWire.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Recipient-list path, which needs both list extras. The flag is read from element
                // position, while selectedWireListItemPosition is what gets passed on. "false"
                // opens the domestic form and "true" the international one, both under request
                // code 1500.
                if (getIntent().hasExtra("wireRecipientListData") && getIntent().hasExtra("wireRecipientListPosition")){
                    if (WireRecipentsFragment.wireRecipientListResponse.getResponseData()[position].getFlag().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(WireRecipientDetailsActivity.this, AddNewRecipientActivity.class);
                        intent.putExtra("FromWireRecipientDetailsEdit", "FromWireRecipientDetailsEdit");
                        intent.putExtra("from", 1500);
                        intent.putExtra("selcted_position", selectedWireListItemPosition);
                        startActivityForResult(intent, 1500);
                    }
                    if (WireRecipentsFragment.wireRecipientListResponse.getResponseData()[position].getFlag().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(WireRecipientDetailsActivity.this, AddNewRecipientInternationalActivity.class);
                        intent.putExtra("FromWireRecipientDetailsEdit", "FromWireRecipientDetailsEdit");
                        intent.putExtra("from", 1500);
                        intent.putExtra("position", selectedWireListItemPosition);
                        intent.putExtra("selcted_position", selectedWireListItemPosition);
                        Log.i(TAG, "selectedWireListItemPosition: " + selectedWireListItemPosition);
                        startActivityForResult(intent, 1500);
                    }
                }

                // Approval path. The flag comes from wireApprovalsData's beneficiary, which
                // onCreate only assigns when from is 4000. The result comes back under request
                // code 4000.
                if (getIntent().hasExtra("Wire_Appoval_Status") && getIntent().hasExtra("position"))
                {
                    if (wireApprovalsData.getBeneficiary().getFlag().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(WireRecipientDetailsActivity.this, AddNewRecipientActivity.class);
                        intent.putExtra("FromWireApprovalDetailsEdit", "FromWireApprovalDetailsEdit");
                        intent.putExtra("from", 4000);
                        intent.putExtra("approval_position", selectedWireListItemPosition);
                        startActivityForResult(intent, 4000);
                    }
                    if (wireApprovalsData.getBeneficiary().getFlag().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(WireRecipientDetailsActivity.this, AddNewRecipientInternationalActivity.class);
                        intent.putExtra("FromWireApprovalDetailsEdit", "FromWireApprovalDetailsEdit");
                        intent.putExtra("from", 4000);
                        intent.putExtra("position", selectedWireListItemPosition);
                        intent.putExtra("approval_position", selectedWireListItemPosition);
                        Log.i(TAG, "selectedWireListItemPosition: " + selectedWireListItemPosition);
                        startActivityForResult(intent, 4000);
                    }
                }
            }
        });

    }

    /**
     * Only request 1500 with result 1653 or 1650 closes this screen, and no result is set on that
     * path. Results for requests 4000 and 1600 are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1500 && resultCode == 1653)
        {
            finish();
        }
        if (requestCode == 1500 && resultCode == 1650)
        {
            finish();
        }
    }

    /**
     * Copies one record into the twelve text views, choosing the source by from. For 1500 the
     * fields sit on the record itself. For 4000, 1800 and 2000 they sit on its beneficiary, except
     * the editor name and date, which come from the outer record. For 1800 the private setting
     * also comes from the outer record. Any other from leaves the views as the layout defined
     * them.
     */
    private void settingData() {

        if (from == 1500) {
            txtViewFullNameRecipientDetailsWire.setText(wireRecipientListData.getBeneficiaryName());
            Log.i(TAG, "selectedrecipname: "+wireRecipientListData.getBeneficiaryName());
            txtViewAddressRecipientDetailsWire.setText(wireRecipientListData.getAddressLine1());
            txtViewCityRecipientDetailsWire.setText(wireRecipientListData.getCity());
            txtViewStateRecipientDetailsWire.setText(wireRecipientListData.getState());
            txtViewZipRecipientDetailsWire.setText(wireRecipientListData.getZip());
            txtViewSpecialInstrRecipientDetailsWire.setText(wireRecipientListData.getSpecialInstruction().getInstruction1());
            txtViewAccountNumberRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getAccountNo());
            txtViewBankNumberRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getBankRoutingNo());
            txtViewBankNameRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getBankName());
            txtViewPrivateRecipientBankDetailsWire.setText(wireRecipientListData.getSetAsPrivate());
            textViewEditedByRecipientDetailsWire.setText(wireRecipientListData.getUserName());
            // The edit time is reformatted by getConvertedtime. Text that cannot be parsed becomes
            // "", which checkingEmpty then hides.
            textViewOnDateRecipientDetailsWire.setText(getConvertedtime(wireRecipientListData.getUpdatedOn()));
        }
        else if (from == 4000)
        {
            txtViewFullNameRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getBeneficiaryName());
            txtViewAddressRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getAddressLine1());
            txtViewCityRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getCity());
            txtViewStateRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getState());
            txtViewZipRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getZip());
            txtViewSpecialInstrRecipientDetailsWire.setText(wireApprovalsData.getBeneficiary().getSpecialInstruction().getInstruction1());
            txtViewAccountNumberRecipientBankDetailsWire.setText(wireApprovalsData.getBeneficiary().getRecipientBankInfo().getAccountNo());
            txtViewBankNumberRecipientBankDetailsWire.setText(wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo());
            txtViewBankNameRecipientBankDetailsWire.setText(wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankName());
            txtViewPrivateRecipientBankDetailsWire.setText(wireApprovalsData.getBeneficiary().getSetAsPrivate());
            textViewEditedByRecipientDetailsWire.setText(wireApprovalsData.getUserName());
            textViewOnDateRecipientDetailsWire.setText(getConvertedtime(wireApprovalsData.getUpdatedOn()));
        }
        else if (from == 1800)
        {
            txtViewFullNameRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getBeneficiaryName());
            txtViewAddressRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getAddressLine1());
            txtViewCityRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getCity());
            txtViewStateRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getState());
            txtViewZipRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getZip());
            txtViewSpecialInstrRecipientDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getSpecialInstruction().getInstruction1());
            txtViewAccountNumberRecipientBankDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getAccountNo());
            txtViewBankNumberRecipientBankDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo());
            txtViewBankNameRecipientBankDetailsWire.setText(wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankName());
            txtViewPrivateRecipientBankDetailsWire.setText(wireActivitiesResponseData.getSetAsPrivate());
            textViewEditedByRecipientDetailsWire.setText(wireActivitiesResponseData.getUserName());
            textViewOnDateRecipientDetailsWire.setText(getConvertedtime(wireActivitiesResponseData.getUpdatedOn()));
        }
        else if (from == 2000)
        {
            txtViewFullNameRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getBeneficiaryName());
            txtViewAddressRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getAddressLine1());
            txtViewCityRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getCity());
            txtViewStateRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getState());
            txtViewZipRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getZip());
            txtViewSpecialInstrRecipientDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getSpecialInstruction().getInstruction1());
            txtViewAccountNumberRecipientBankDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getRecipientBankInfo().getAccountNo());
            txtViewBankNumberRecipientBankDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo());
            txtViewBankNameRecipientBankDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getRecipientBankInfo().getBankName());
            txtViewPrivateRecipientBankDetailsWire.setText(wireHistoryResponseData.getBeneficiary().getSetAsPrivate());
            textViewEditedByRecipientDetailsWire.setText(wireHistoryResponseData.getUserName());
            textViewOnDateRecipientDetailsWire.setText(getConvertedtime(wireHistoryResponseData.getUpdatedOn()));
        }
    }

    /**
     * Hides each field's row when its view text is blank after trimming. TextView.setText(null)
     * displays empty text, so a null field also ends up hidden. Both tests in each condition match
     * the same case. The section header rows for recipient and bank info are never hidden here.
     */
    private void checkingEmpty() {
        if (txtViewFullNameRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewFullNameRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutFullName.setVisibility(View.GONE);
        }
        if (txtViewAddressRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewAddressRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutAddress.setVisibility(View.GONE);
        }
        if (txtViewCityRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewCityRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutCity.setVisibility(View.GONE);
        }
        if (txtViewStateRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewStateRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutState.setVisibility(View.GONE);
        }
        if (txtViewZipRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewZipRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutZipCode.setVisibility(View.GONE);
        }
        if (txtViewSpecialInstrRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewSpecialInstrRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutSpecialInstruction.setVisibility(View.GONE);
        }
        if (txtViewAccountNumberRecipientBankDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewAccountNumberRecipientBankDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutAccountNumber.setVisibility(View.GONE);
        }
        if (txtViewBankNumberRecipientBankDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewBankNumberRecipientBankDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutBankNumber.setVisibility(View.GONE);
        }
        if (txtViewBankNameRecipientBankDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewBankNameRecipientBankDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutBankName.setVisibility(View.GONE);
        }
        if (txtViewPrivateRecipientBankDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || txtViewPrivateRecipientBankDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutPrivate.setVisibility(View.GONE);
        }
        if (textViewEditedByRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || textViewEditedByRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutEditedBy.setVisibility(View.GONE);
        }
        if (textViewOnDateRecipientDetailsWire.getText().toString().trim().equalsIgnoreCase("")
                || textViewOnDateRecipientDetailsWire.getText().toString().trim().isEmpty()) {
            linearLayoutOnDate.setVisibility(View.GONE);
        }
    }

    /**
     * Hides rows from the raw model values instead of the view text, treating both "" and the
     * literal string "null", in any case, as missing. It has branches for sources 1500, 4000 and
     * 1800 but none for 2000.
     */
    private void checkingNull() {

        if (from == 1500) {
            if (wireRecipientListData.getBeneficiaryName().equalsIgnoreCase("") || wireRecipientListData.getBeneficiaryName().equalsIgnoreCase("null")) {
                linearLayoutFullName.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getAddressLine1().equalsIgnoreCase("") || wireRecipientListData.getAddressLine1().equalsIgnoreCase("null")) {
                linearLayoutAddress.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getCity().equalsIgnoreCase("") || wireRecipientListData.getCity().equalsIgnoreCase("null")) {
                linearLayoutCity.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getState().equalsIgnoreCase("") || wireRecipientListData.getState().equalsIgnoreCase("null")) {
                linearLayoutState.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getZip().equalsIgnoreCase("") || wireRecipientListData.getZip().equalsIgnoreCase("null")) {
                linearLayoutZipCode.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getSpecialInstruction().getInstruction1().equalsIgnoreCase("") || wireRecipientListData.getSpecialInstruction().getInstruction1().equalsIgnoreCase("null")) {
                linearLayoutSpecialInstruction.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getRecipientBankInfo().getAccountNo().equalsIgnoreCase("") || wireRecipientListData.getRecipientBankInfo().getAccountNo().equalsIgnoreCase("null")) {
                linearLayoutAccountNumber.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("") || wireRecipientListData.getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("null")) {
                linearLayoutBankNumber.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getRecipientBankInfo().getBankName().equalsIgnoreCase("") || wireRecipientListData.getRecipientBankInfo().getBankName().equalsIgnoreCase("null")) {
                linearLayoutBankName.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getSetAsPrivate().equalsIgnoreCase("") || wireRecipientListData.getSetAsPrivate().equalsIgnoreCase("null")) {
                linearLayoutPrivate.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getUserName().equalsIgnoreCase("") || wireRecipientListData.getUserName().equalsIgnoreCase("null")) {
                linearLayoutEditedBy.setVisibility(View.GONE);
            }
            if (wireRecipientListData.getUpdatedOn().equalsIgnoreCase("") || wireRecipientListData.getUpdatedOn().equalsIgnoreCase("null")) {
                linearLayoutOnDate.setVisibility(View.GONE);
            }
        }
        else if (from == 4000)
        {
            if (wireApprovalsData.getBeneficiary().getBeneficiaryName().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getBeneficiaryName().equalsIgnoreCase("null")) {
                linearLayoutFullName.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getAddressLine1().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getAddressLine1().equalsIgnoreCase("null")) {
                linearLayoutAddress.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getCity().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getCity().equalsIgnoreCase("null")) {
                linearLayoutCity.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getState().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getState().equalsIgnoreCase("null")) {
                linearLayoutState.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getZip().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getZip().equalsIgnoreCase("null")) {
                linearLayoutZipCode.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getSpecialInstruction().getInstruction1().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getSpecialInstruction().getInstruction1().equalsIgnoreCase("null")) {
                linearLayoutSpecialInstruction.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("null")) {
                linearLayoutAccountNumber.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("null")) {
                linearLayoutBankNumber.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankName().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getRecipientBankInfo().getBankName().equalsIgnoreCase("null")) {
                linearLayoutBankName.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getBeneficiary().getSetAsPrivate().equalsIgnoreCase("") || wireApprovalsData.getBeneficiary().getSetAsPrivate().equalsIgnoreCase("null")) {
                linearLayoutPrivate.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getUserName().equalsIgnoreCase("") || wireApprovalsData.getUserName().equalsIgnoreCase("null")) {
                linearLayoutEditedBy.setVisibility(View.GONE);
            }
            if (wireApprovalsData.getUpdatedOn().equalsIgnoreCase("") || wireApprovalsData.getUpdatedOn().equalsIgnoreCase("null")) {
                linearLayoutOnDate.setVisibility(View.GONE);
            }
        }
        else if (from == 1800)
        {
            // For source 1800 the name is read from the outer record, while settingData shows the
            // beneficiary's name.
            if (wireActivitiesResponseData.getBeneficiaryName().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiaryName().equalsIgnoreCase("null")) {
                linearLayoutFullName.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getAddressLine1().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getAddressLine1().equalsIgnoreCase("null")) {
                linearLayoutAddress.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getCity().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getCity().equalsIgnoreCase("null")) {
                linearLayoutCity.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getState().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getState().equalsIgnoreCase("null")) {
                linearLayoutState.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getZip().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getZip().equalsIgnoreCase("null")) {
                linearLayoutZipCode.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getSpecialInstruction().getInstruction1().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getSpecialInstruction().getInstruction1().equalsIgnoreCase("null")) {
                linearLayoutSpecialInstruction.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getAccountNo().equalsIgnoreCase("null")) {
                linearLayoutAccountNumber.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankRoutingNo().equalsIgnoreCase("null")) {
                linearLayoutBankNumber.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankName().equalsIgnoreCase("") || wireActivitiesResponseData.getBeneficiary().getRecipientBankInfo().getBankName().equalsIgnoreCase("null")) {
                linearLayoutBankName.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getSetAsPrivate().equalsIgnoreCase("") || wireActivitiesResponseData.getSetAsPrivate().equalsIgnoreCase("null")) {
                linearLayoutPrivate.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getUserName().equalsIgnoreCase("") || wireActivitiesResponseData.getUserName().equalsIgnoreCase("null")) {
                linearLayoutEditedBy.setVisibility(View.GONE);
            }
            if (wireActivitiesResponseData.getUpdatedOn().equalsIgnoreCase("") || wireActivitiesResponseData.getUpdatedOn().equalsIgnoreCase("null")) {
                linearLayoutOnDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the entry extras. Each flag-style extra hides some action cards and the position
     * extras set the working indices. Later steps override earlier ones, so the order of these
     * blocks decides the final selectedWireListItemPosition.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // A recipient passed as a parcelable becomes the shown record, and send is hidden because
        // that entry path does not offer it.
        if (intent.hasExtra("wireRecipientListData")) {
            wireRecipientListData = intent.getParcelableExtra("wireRecipientListData");
            cardviewSendWireRecipientDetailsWire.setVisibility(View.GONE);
        }
        // Entry from activities details is view-only, so delete, edit and send are all hidden.
        if (intent.hasExtra("fromWireActivitiesDetails")) {
            cardViewDeleteRecipientDetailsWire.setVisibility(View.GONE);
            cardviewEditRecipientDetailsWire.setVisibility(View.GONE);
            cardviewSendWireRecipientDetailsWire.setVisibility(View.GONE);
        }
        // Entry from approval details keeps edit, which routes through the approval branch of the
        // edit click, and hides delete and send.
        if (intent.hasExtra("fromWireApprovalDetails")) {
            cardViewDeleteRecipientDetailsWire.setVisibility(View.GONE);
            cardviewSendWireRecipientDetailsWire.setVisibility(View.GONE);
        }
        if (intent.hasExtra("wireRecipientListPosition")) {
            selectedWireListItemPosition = intent.getIntExtra("wireRecipientListPosition", 100);
        }
        if (intent.hasExtra("Wire_Appoval_Status"))
        {
            if (intent.hasExtra("position")) {
                selectedWireListItemPosition = intent.getIntExtra("position", 101);
            }
        }
        else {
            selectedWireListItemPosition = intent.getIntExtra("wireRecipientListPosition", 102);
        }
        try
        {
            // Stores the "get_Flag" extra, and any exception while reading it is swallowed.
            if (intent.hasExtra("get_Flag")) {
                Flag = getIntent().getExtras().getString("get_Flag");
            }
        }catch (Exception e)
        {
        }
        // Entry from history details hides delete and send. Edit is hidden too only when the
        // nested conditions all hold, and in that case both indices are taken from "position".
        if (intent.hasExtra("fromWireHistoryDetails"))
        {
            cardViewDeleteRecipientDetailsWire.setVisibility(View.GONE);
            cardviewSendWireRecipientDetailsWire.setVisibility(View.GONE);

            if (intent.hasExtra("FromWireHistory") && intent.hasExtra("from"))
            {
                if (FromWireHistory.equalsIgnoreCase("FromWireHistory"))
                {
                    if (intent.hasExtra("position"))
                    {
                        // Bundle.getInt falls back to 0 when the value is missing or not an int.
                        selectedWireListItemPosition = getIntent().getExtras().getInt("position");
                        position = getIntent().getExtras().getInt("position");
                        cardviewEditRecipientDetailsWire.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Binds every view from the layout. This must run before getIntentData and settingData, which
     * dereference these fields.
     */
    private void initViews() {

        imgActionBarBack = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = (TextView) findViewById(R.id.textViewBarTitle);
        linearLayoutPreviousEditHistory = (LinearLayout) findViewById(R.id.linearLayoutPreviousEditRecipientDetailsWire);

        txtViewFullNameRecipientDetailsWire = (TextView) findViewById(R.id.txtViewFullNameRecipientDetailsWire);
        txtViewAddressRecipientDetailsWire = (TextView) findViewById(R.id.txtViewAddressRecipientDetailsWire);
        txtViewCityRecipientDetailsWire = (TextView) findViewById(R.id.txtViewCityRecipientDetailsWire);
        txtViewStateRecipientDetailsWire = (TextView) findViewById(R.id.txtViewStateRecipientDetailsWire);
        txtViewZipRecipientDetailsWire = (TextView) findViewById(R.id.txtViewZipRecipientDetailsWire);
        txtViewSpecialInstrRecipientDetailsWire = (TextView) findViewById(R.id.txtViewSpecialInstrRecipientDetailsWire);
        textViewRecipBankInfo = (TextView) findViewById(R.id.textViewRecipBankInfo);
        textViewRecipInfo = (TextView) findViewById(R.id.textViewRecipInfo);
        txtViewAccountNumberRecipientBankDetailsWire = (TextView) findViewById(R.id.txtViewAccountNumberRecipientBankDetailsWire);
        txtViewBankNumberRecipientBankDetailsWire = (TextView) findViewById(R.id.txtViewBankNumberRecipientBankDetailsWire);
        txtViewBankNameRecipientBankDetailsWire = (TextView) findViewById(R.id.txtViewBankNameRecipientBankDetailsWire);
        txtViewPrivateRecipientBankDetailsWire = (TextView) findViewById(R.id.txtViewPrivateRecipientBankDetailsWire);
        textViewEditedByRecipientDetailsWire = (TextView) findViewById(R.id.textViewEditedByRecipientDetailsWire);
        textViewOnDateRecipientDetailsWire = (TextView) findViewById(R.id.textViewOnDateRecipientDetailsWire);

        cardviewEditRecipientDetailsWire = (CardView) findViewById(R.id.cardviewEditRecipientDetailsWire);
        cardviewSendWireRecipientDetailsWire = (CardView) findViewById(R.id.cardviewSendWireRecipientDetailsWire);
        cardViewDeleteRecipientDetailsWire = (CardView) findViewById(R.id.cardViewDeleteRecipientDetailsWire);

        linearLayoutEditedByPrevEditHistory = (LinearLayout) findViewById(R.id.linearLayoutEditedByPrevEditHistory);
        linearLayoutFullName = (LinearLayout) findViewById(R.id.linearLayoutFullName);
        linearLayoutAddress = (LinearLayout) findViewById(R.id.linearLayoutAddress);
        linearLayoutCity = (LinearLayout) findViewById(R.id.linearLayoutCity);
        linearLayoutState = (LinearLayout) findViewById(R.id.linearLayoutState);
        linearLayoutZipCode = (LinearLayout) findViewById(R.id.linearLayoutZipCode);
        linearLayoutSpecialInstruction = (LinearLayout) findViewById(R.id.linearLayoutSpecialInstruction);
        linearLayoutRecipBankInfo = (LinearLayout) findViewById(R.id.linearLayoutRecipBankInfo);
        linearLayoutAccountNumber = (LinearLayout) findViewById(R.id.linearLayoutAccountNumber);
        linearLayoutBankNumber = (LinearLayout) findViewById(R.id.linearLayoutBankNumber);
        // The bank-name row is bound to the id linearLayoutBankNameWireApprovalDetail, unlike the
        // other rows, whose ids match their field names.
        linearLayoutBankName = (LinearLayout) findViewById(R.id.linearLayoutBankNameWireApprovalDetail);
        linearLayoutPrivate = (LinearLayout) findViewById(R.id.linearLayoutPrivate);
        linearLayoutEditedBy = (LinearLayout) findViewById(R.id.linearLayoutEditedBy);
        linearLayoutOnDate = (LinearLayout) findViewById(R.id.linearLayoutOnDate);
        linearLayoutRecipInfo = (LinearLayout) findViewById(R.id.linearLayoutRecipInfo);

        // A fresh list on each onCreate, so a new instance starts with no history entries. Because
        // the field is static, this also replaces the list seen by any other holder of the
        // reference.
        prevEditHistoryList = new ArrayList<>();

    }

    /**
     * Takes a View parameter so it can serve as a click handler. It passes the beneficiaryId of
     * the list element at selectedWireListItemPosition. onActivityResult does not handle request
     * code 1600.
     */
    public void previousEditHistory(View view) {
        Intent intent = new Intent(this, WireRecipientPreviousEditHistoryActivity.class);
        intent.putExtra("wireBeneficiaryId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getBeneficiaryId());
        startActivityForResult(intent, 1600);
    }

    /**
     * Delete first runs the check call, and only a successful check response triggers the actual
     * delete.
     */
    public void deleteWireBeneficiary(View view) {
        checkWireBeneficiary();
    }

    /**
     * Posts the check request. The inner payload holds isEncrypted=true and a beneficiaryList with
     * one object of beneficiaryId and beneficiaryUserId, both from the static list element at
     * selectedWireListItemPosition. JwtSecurity.encodeJSON wraps it as "data". "data2" carries the
     * SHA-256 of the same key, and "data3" comes from a string resource.
     */
    private void checkWireBeneficiary()
    {
        final String url = getResources().getString(R.string.BASE_URL) + "wireTransfer/Transactions/check";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // A non-cancelable dialog keeps the user from acting again until one of the callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking Data, Please Wait...");
        progressDialog.show();
        JSONObject jsonObjectData = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("beneficiaryId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getBeneficiaryId());
            jsonObject.accumulate("beneficiaryUserId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getUserId());

            jsonObjectData.accumulate("isEncrypted", true);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonObjectData.accumulate("beneficiaryList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
        String sha256string = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", sha256string);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The decoded body is not inspected. Any response that reaches onResponse leads
                // straight to deleteWire.
                JwtSecurity.decodeToJSON("", response.toString());
                progressDialog.dismiss();
                deleteWire();
            }
        });
    }

    /**
     * Posts the delete using the same envelope as the check call, with identical beneficiary
     * fields, to the delete/beneficiary endpoint.
     */
    private void deleteWire()
    {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Deleting Wire Recipient, Please Wait...");
        progressDialog.show();
        final String url = getResources().getString(R.string.BASE_URL) + "delete/beneficiary";
        JSONObject jsonObjectData = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("beneficiaryId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getBeneficiaryId());
            jsonObject.accumulate("beneficiaryUserId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getUserId());

            jsonObjectData.accumulate("isEncrypted", true);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonObjectData.accumulate("beneficiaryList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
        String sha256string = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", sha256string);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The transport error message is shown as it is, and the dialog is then dismissed.
                CommonUtil.okAlert(WireRecipientDetailsActivity.this, message, null);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                // If the decoded text does not parse into a SuccessResponse, the raw decoded text
                // is used as the alert message instead.
                SuccessResponse successResponse = VolleyUtils.parseGsonResponse(decodedResponse, SuccessResponse.class);
                progressDialog.dismiss();
                String message = decodedResponse;
                if (successResponse != null) {
                    message = successResponse.getResponseData().getMessage();
                }
                // A copy is needed because message is reassigned above, and the anonymous
                // CustomAlert can only capture an effectively final variable.
                String finalMessage = message;
                CommonUtil.showCustomAlert(WireRecipientDetailsActivity.this, finalMessage, AlertType.SUCCESS, new CustomAlert() {
                    @Override
                    public void alertComplete() {
                        // Only after the user closes the success alert is 15000 returned and the
                        // screen finished.
                        setResult(15000);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Turns a timestamp in the form yyyy-MM-dd'T'HH:mm:ss.SSS into "dd MMM, yyyy @ hh:mm a" with
     * an ordinal suffix after the day. Both formats use the device's default time zone, so the
     * clock value is unchanged. Month names and AM/PM follow the default locale. If parsing fails,
     * the stack trace is printed and "" is returned.
     */
    private String getConvertedtime(String oldDateString) {
        DateFormat dateFormat;
        Date date = null;
        String newDateString = "";
        dateFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");

        // DateFormat.parse(String) may stop before the end of the input, so extra text after the
        // milliseconds is not rejected.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            date = inputFormat.parse(oldDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            newDateString = dateFormat.format(date);
        }

        String s = newDateString;
        String key = newDateString;

        // Insert the ordinal suffix after the day of month, e.g. "01st"
        if (date != null) {
            // The output pattern starts with "dd", so the first two characters are always the
            // zero-padded day. For example, a formatted "03 ..." becomes "03" + "rd" + " ...",
            // giving "03rd ...".
            key = s.substring(0, 2);
            key += getDateSuffix(key);
            key += s.substring(2);
        }

        return key;
    }

    /**
     * Maps a two-digit day to its English ordinal suffix. Only 01, 21 and 31 give "st", 02 and 22
     * give "nd", and 03 and 23 give "rd". Every other day, including 11, 12 and 13, keeps the
     * default "th", so "12" becomes "12th".
     */
    private String getDateSuffix(String key) {

        String st = "th";

        switch (key) {

            case "01":
            case "21":
            case "31":
                st = "st";
                break;
            case "02":
            case "22":
                st = "nd";
                break;
            case "03":
            case "23":
                st = "rd";
                break;
        }
        return st;
    }

    /**
     * Fetches earlier versions of the shown recipient. The payload holds isEncrypted, a
     * beneficiaryList set to an empty string, and the beneficiaryId of the list element at
     * selectedWireListItemPosition. beneficiaryId is added only when the static list response is
     * non-null. The payload is wrapped in the same data, data2 and data3 envelope as the other
     * calls.
     */
    private void getOldData()
    {
        final String url = getResources().getString(R.string.BASE_URL) + "old/beneficiary/data";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching Data, Please Wait...");
        progressDialog.show();
        JSONObject jsonObjectData = new JSONObject();
        try {
            jsonObjectData.accumulate("isEncrypted", true);
            if (WireRecipentsFragment.wireRecipientListResponse != null)
            {
                jsonObjectData.accumulate("beneficiaryId", WireRecipentsFragment.wireRecipientListResponse.getResponseData()[selectedWireListItemPosition].getBeneficiaryId());
            }
            jsonObjectData.accumulate("beneficiaryList","");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
        String sha256string = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", sha256string);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The server's failure message replaces the raw error text when the body parses as
                // ResponseFailed. The alert's callback does nothing.
                ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                String errorMessage = message;
                if (failed != null) {
                    errorMessage = failed.getResponseData().getMessage();
                }
                CommonUtil.okAlert(WireRecipientDetailsActivity.this, errorMessage, () -> {
                });
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                WireRecipientListResponse recipientListResponse = VolleyUtils.parseGsonResponse(decodedResponse, WireRecipientListResponse.class);
                if (recipientListResponse != null) {
                    // Every returned entry is appended in server order. A null parse leaves the
                    // list as it was, so the history row stays hidden.
                    for (int i = 0; i < recipientListResponse.getResponseData().length; i++) {
                        prevEditHistoryList.add(recipientListResponse.getResponseData()[i]);
                    }
                }
                // The row hidden in onCreate becomes visible as soon as at least one older version
                // exists.
                if (prevEditHistoryList.size() > 0)
                {
                    linearLayoutEditedByPrevEditHistory.setVisibility(View.VISIBLE);
                }
                progressDialog.dismiss();
            }
        });
    }
}
