/*
 * Shows one manual ACH batch with its included recipients and lets the user change the batch
 * through server calls. onCreate binds the views, reads the batch index from the intent and picks
 * the data source: with a "from" extra the from field decides which branch setDataInTextView and
 * setAdapter take, otherwise the batch comes from AchManualActivityFragment's static summary list.
 * setAdapter rebuilds the static includedRecipientsData list from the fragment's static
 * achSummaryResponse and shows it in a RecyclerView whose checkboxes drive the include, exclude
 * and remove actions. The delete, submit, re-initiate, include, exclude and remove actions each
 * build a JSON payload, wrap it in a data/data2/data3 envelope and post it with VolleyUtils,
 * showing a progress dialog until the listener answers. The edit popup and its date pickers
 * collect new effective date, frequency and expiration values, and the re-initiate request reads
 * them back.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.cms.ach.RecipientSelection;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryResponse;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ReciepientData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ResponseData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteBatchResponseModel.AchDeleteBatch;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteRecipientBatchDetailResponseModel.AchDeleteRecipientBatchDetails;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achExcludeRecipientResponseModel.AchExcludeRecipient;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achIncludeRecipientResponseModel.AchIncludeRecipient;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achReInitiateBatchResponseModel.AchReInitiateBatch;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single batch. Most state lives in instance fields, but the recipient lists
 * are static and the batch itself is read from static lists on AchManualActivityFragment. Because
 * of that, the screen depends on the fragment having loaded its summary data before this activity
 * starts, and on position still pointing at the same batch in those lists.
 */
public class ACHManualBatchesDetailsActivity extends AppCompatActivity {

    private Button deleteRecipient,linkNewRecipient,buttonIncludeActivitiesAch,buttonExcludeActivitiesAch;
    private LinearLayout layoutApprovedOrRejected,layoutIncludeAndDelete;
    private TextView txtBatchName, txtBatchStatus,txtInitiatedBy,txtAccountNumber, txtCompanyId,
            txtSECCode,txtBatchDescription,txtCompanyDescription,txtEffectiveDate,txtFrequency,txtExpirationDate,
            txtTotalDebits,txtNumberOfRecipients,txtReinitiateBatch,txtEditDateAndFrequency,txtTitleBar,
            txtDeleteBatch,txtSubmitBatch,txtApproveByRejectedBy,txtIncorrectData;
    ArrayList<String> achLinkedRecipientList;
    /**
     * These popup views stay null until editDateFrequency has inflated the edit dialog at least
     * once. reInitiateBatchCall checks them for null so it can fall back to the batch's own
     * schedule values when the popup was never opened.
     */
    private TextView popupEffectiveDateDetais,popupExpireDateDetails,cancelEditDetails,saveEditDetails;
    private EditText edtSearchRecipient;
    private CheckBox checkSelectAll;
    private RecyclerView recyclerViewLinkedRecipientActivityAch;
    private AchManualBatchDetailsRecipientActivityAdapter batchDetailsRecipientActivityAdapter;
    private ResponseData responseData;
    /**
     * Recipients of the current batch whose status is "included", rebuilt by every setAdapter
     * call. The include, exclude and remove requests read the selected flags from this list, so it
     * has to hold the same objects that the adapter toggles. Being static, it outlives this
     * activity instance and is replaced, not cleared, on each rebuild.
     */
    public static List<ReciepientData> includedRecipientsData;
    /**
     * Filled by the adapter's selection callback with the recipients currently ticked. Its size
     * decides whether the include/exclude/delete button row is visible. It is recreated on every
     * callback, so it is a snapshot and never accumulates across clicks.
     */
    private static List<ReciepientData> selectedRecipients;
    /**
     * List shown when from is 0. setAdapter only ever resets it to an empty list, so in that mode
     * the recipient count reads "0".
     */
    private static List<SummaryResponse.SummaryResponseData.SummaryRecipients> includedSummaryRecipientsData;
    /**
     * Selects the data branch used by setDataInTextView and setAdapter: 0 uses summaryResponseData
     * and the summary recipient list, and any other value (10 by default, or whatever the "from"
     * extra carries) uses responseData and the recipients taken from the fragment.
     */
    private int from = 10;
    /**
     * Index of this batch inside AchManualActivityFragment's static lists. The same index is used
     * for achActivitySummeryList and for achSummaryResponse's response data array, so both must be
     * in the same order. It defaults to 0 when the intent has no "position" extra.
     */
    private int position;
    /**
     * Frequency names taken from the keys of AccountTransferUtil.frequencies in initView. They
     * fill the spinner in the edit popup through selectFrequencyAdapter.
     */
    private ArrayList frequencyTypeList;
    private Spinner popupFrequencyDetails;
    private ArrayAdapter<String> selectFrequencyAdapter;
    /**
     * Both the effective-date and the expiration-date click handlers reassign calendar to the
     * current time before they use it. It is then advanced to compute the picker's maximum date,
     * so its value after a click is "now plus the allowed days", not the chosen date.
     */
    private Calendar calendar;
    /**
     * Date the pickers open on. It starts as the time onCreate runs and is overwritten by either
     * OnDateSetListener whenever a date is picked, including a date that is then rejected as a
     * weekend or holiday.
     */
    private Date theDate;
    /**
     * Scratch calendar used by both OnDateSetListeners to turn the picked year, month and day into
     * a Date and a weekday.
     */
    private Calendar transactionCalendar;
    /**
     * Parsed server replies are kept in fields so the response callbacks can read the message
     * shown to the user. Each one is overwritten by the next reply of its kind.
     */
    private AchDeleteBatch achDeleteBatch;
    private CardView cardViewDeleteBatch,cardViewSubmitBatch,cardViewInitializeBatch;
    private AchReInitiateBatch achReInitiateBatch;
    private AchIncludeRecipient achIncludeRecipient;
    private AchExcludeRecipient achExcludeRecipient;
    private AchDeleteRecipientBatchDetails achDeleteRecipientBatchDetails;
    private SummaryResponse.SummaryResponseData summaryResponseData;
    private ImageView imgBackArrow;


    /**
     * Lifecycle entry point. The order of its steps matters: views must be bound before any text
     * is set, and the batch index must be read before the batch data is looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achmanual_batches_details);
        // initView has to run first, because getData, setDataInTextView and setAdapter all write
        // into views found here.
        initView();
        getData();
        // With a "from" extra only the mode changes and responseData is not looked up here.
        // Without it, but with a "position" extra, the batch is fetched from the fragment's static
        // list at the index getData just read. For example, an intent with position 2 and no
        // "from" loads achActivitySummeryList.get(2) and keeps from at 10.
        if (getIntent().hasExtra("from")){
            this.from = getIntent().getIntExtra("from",10);
            getIntent().hasExtra("position");
        } else if (getIntent().hasExtra("position")){
            this.responseData = AchManualActivityFragment.achActivitySummeryList.get(position);
        }

        // Runs after responseData has been resolved, because both the header fields and the action
        // cards depend on the batch status.
        setDataInTextView();
        // The first build shows every included recipient unticked (selected = false), which also
        // hides the include/exclude/delete row.
        setAdapter(false);

        txtTitleBar.setText(R.string.ach_manual_activity_batch_details);

        // Seeds the date pickers with today until the user picks a date.
        calendar = Calendar.getInstance();
        theDate = calendar.getTime();

        txtEditDateAndFrequency.setOnClickListener(v -> editDateFrequency());

        deleteRecipient.setOnClickListener(v -> deleteSelectedRecipients());

        // Hands the batch index to the link screen under the key "batchposition", so that screen
        // can find the same batch in the fragment's lists.
        linkNewRecipient.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), AchManualLinkRecipientActivity.class);
            intent.putExtra("batchposition", position);
            startActivity(intent);
        });

        imgBackArrow.setOnClickListener(v -> finish());

        // Deletes the whole batch by posting to "cancel/batch". The request sends the batch id,
        // its current status and the target status "deleted". On success the activity closes when
        // the user dismisses the confirmation alert, not before.
        txtDeleteBatch.setOnClickListener(v -> {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();

            // Every endpoint in this class is the BASE_URL string resource with a relative path
            // appended, so BASE_URL is expected to end with a separator.
            String URLCustom = getResources().getString(R.string.BASE_URL) + "cancel/batch";
            JSONObject jsonObject = new JSONObject();
            try {
                // The inner payload is built with accumulate on fresh keys, which behaves like
                // put. A JSONException is only printed, and in that case the request still goes
                // out with whatever keys were added before the failure.
                jsonObject.accumulate("batchId", responseData.getBatchId());
                jsonObject.accumulate("currentStatus", responseData.getStatus());
                jsonObject.accumulate("batchStatus", "deleted");
                jsonObject.accumulate("isEncrypted",true);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Builds the request envelope used by every call here: "data" holds the payload
            // encoded by JwtSecurity.encodeJSON with CommonUtil.encryptionKey, "data2" holds
            // JwtSecurity.SHA256 of that same key, and "data3" holds a fixed string resource.
            String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
            String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.accumulate("data", encodedData);
                mainJsonObject.accumulate("data2", secretKey);
                mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shared error handling. The error text is first parsed as a ResponseFailed body; if
            // parsing gives null, the raw message is shown, otherwise the server's own message is
            // shown. The alert is built on the application context rather than on the activity.
            VolleyResponseListener listener = new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (failed == null) {
                        CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                        });
                    }
                    progressDialog.hide();
                }

                @Override
                public void onResponse(Object response) {
                    // The dialog is dismissed before parsing, so a parsing problem cannot leave
                    // the non-cancelable progress dialog on screen.
                    progressDialog.dismiss();
                    // The raw reply is passed through JwtSecurity.decodeToJSON first, and the
                    // decoded text is then parsed into AchDeleteBatch with Gson.
                    String output = JwtSecurity.decodeToJSON("", response.toString());
                    achDeleteBatch = VolleyUtils.parseGsonResponse(output, AchDeleteBatch.class);
                    CommonUtil.showCustomAlert(ACHManualBatchesDetailsActivity.this, achDeleteBatch.getResponseData().getMessage(),
                            AlertType.SUCCESS, () -> {
                                finish();
                            });
                }
            };
            VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);
        });

        // Submits the batch by posting to "process/batch" with target status "submitted". On
        // success it rebuilds the recipient list with nothing ticked and shows a short toast. The
        // decoded body is not parsed, so no server message is shown here.
        txtSubmitBatch.setOnClickListener(v -> {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();

            String URLCustom = getResources().getString(R.string.BASE_URL) + "process/batch";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("batchId", responseData.getBatchId());
                jsonObject.accumulate("currentStatus", responseData.getStatus());
                jsonObject.accumulate("batchStatus", "submitted");
                jsonObject.accumulate("isEncrypted",true);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
            String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.accumulate("data", encodedData);
                mainJsonObject.accumulate("data2", secretKey);
                mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyResponseListener listener = new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (failed == null) {
                        CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                        });
                    }
                    progressDialog.hide();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    JwtSecurity.decodeToJSON("", response.toString());
                    // Only a non-null reply refreshes the list. The toast is the only feedback the
                    // user gets for a successful submit.
                    if (response != null){
                        setAdapter(false);
                        Toast.makeText(ACHManualBatchesDetailsActivity.this, "Batch Submitted", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);
        });

        // Re-initiation is offered through the reinitiate card, which setDataInTextView makes
        // visible only for approved batches.
        txtReinitiateBatch.setOnClickListener(v -> reInitiateBatchCall());

        buttonIncludeActivitiesAch.setOnClickListener(v -> includeSelectedRecipients());
        buttonExcludeActivitiesAch.setOnClickListener(v -> excludeSelectedRecipients());
    }

    /**
     * Asks the server to create a new batch from this one by posting to "reinitiate/batch". The
     * batch's descriptive fields are copied as they are, oldBatchId links the new batch to this
     * one, and the three schedule fields can be replaced by values picked in the edit popup. The
     * reply message is shown in a success alert, and the screen stays open.
     */
    private void reInitiateBatchCall() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URLCustom = getResources().getString(R.string.BASE_URL) + "reinitiate/batch";
        JSONObject jsonObject = new JSONObject();
        try {
            // Batch name, SEC code, account and company fields are sent unchanged from
            // responseData. Only the date and frequency fields can differ from the stored batch.
            jsonObject.accumulate("batchName", responseData.getBatchName());
            jsonObject.accumulate("secCode", responseData.getSecCode());
            jsonObject.accumulate("accountNo", responseData.getAccountNo());
            jsonObject.accumulate("companyName", responseData.getCompanyName());
            jsonObject.accumulate("companyDiscretionaryData", responseData.getCompanyDiscretionaryData());
            jsonObject.accumulate("companyDescription", responseData.getCompanyDescription());
            // Popup fields exist only after the edit dialog was opened; otherwise keep the batch values
            if (popupEffectiveDateDetais != null && !popupEffectiveDateDetais.getText().equals("")) {
                jsonObject.accumulate("dateScheduled", popupEffectiveDateDetais.getText().toString());
            } else {
                jsonObject.accumulate("dateScheduled", responseData.getDateScheduled());
            }
            jsonObject.accumulate("scheduleType", responseData.getScheduleType());
            // The spinner's value is used unless it still shows the "Select Frequency" entry, in
            // which case the batch's stored frequency is sent instead.
            if (popupFrequencyDetails != null && !popupFrequencyDetails.getSelectedItem().equals("Select Frequency")){
                jsonObject.accumulate("frequency", popupFrequencyDetails.getSelectedItem().toString());
            } else {
                jsonObject.accumulate("frequency", responseData.getFrequency());
            }
            if (popupExpireDateDetails != null && !popupExpireDateDetails.getText().equals("")){
                jsonObject.accumulate("expirationDate", popupExpireDateDetails.getText().toString());
            } else {
                jsonObject.accumulate("expirationDate", responseData.getExpirationDate());
            }
            // Identifies the batch being re-initiated. All other fields describe the new batch.
            jsonObject.accumulate("oldBatchId", responseData.getBatchId());
            jsonObject.accumulate("batchDescription", responseData.getBatchDescription());
            jsonObject.accumulate("transType", responseData.getTransType());
            // The sub-user flag is read from the static login response, so the user must be logged
            // in before this call is made.
            jsonObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            jsonObject.accumulate("isEncrypted",true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same data/data2/data3 envelope as the other requests.
        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.accumulate("data", encodedData);
            mainJsonObject.accumulate("data2", secretKey);
            mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyResponseListener listener = new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (failed == null) {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                // The decoded reply is parsed as AchReInitiateBatch, and its message is shown with
                // an empty dismiss callback, so the user stays on this screen afterwards.
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                achReInitiateBatch = VolleyUtils.parseGsonResponse(output, AchReInitiateBatch.class);
                CommonUtil.showCustomAlert(ACHManualBatchesDetailsActivity.this, achReInitiateBatch.getResponseData().getMessage(),
                        AlertType.SUCCESS, () -> {});
            }
        };
        VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);

    }

    /**
     * Reads the batch index into position. It must run before onCreate looks up responseData and
     * before setAdapter indexes the fragment's arrays.
     */
    private void getData(){

        position = getIntent().getIntExtra("position",0);

    }

    /**
     * Fills the header and decides which action cards show, based on the batch status. For the
     * status switch both branches read responseData, so responseData must be set before this runs
     * whichever branch is taken.
     */
    private void setDataInTextView() {
        // Mode 0 fills the header from summaryResponseData. In this branch the frequency field
        // shows the transaction type and the expiration field shows the last-processed date.
        if (this.from == 0){
            // The total field shows the credit total for a "Credit" batch and the debit total for
            // anything else, wrapped with String.valueOf because here the totals are numbers.
            if (summaryResponseData.getTransType().equals("Credit")){
                txtTotalDebits.setText(String.valueOf(summaryResponseData.getCredit()));
            } else {
                txtTotalDebits.setText(String.valueOf(summaryResponseData.getDebit()));
            }

            txtBatchStatus.setText(summaryResponseData.getStatus());//batch status
            txtInitiatedBy.setText("Initiated by " + summaryResponseData.getCreatedByUserName() + " on " + summaryResponseData.getDateScheduled());
            txtBatchName.setText(summaryResponseData.getBatchName());
            txtAccountNumber.setText(summaryResponseData.getAccountNo());
            txtCompanyId.setText(summaryResponseData.getCompanyId());
            txtSECCode.setText("");
            txtBatchDescription.setText(summaryResponseData.getBatchDescription());

            txtCompanyDescription.setText(summaryResponseData.getCompanyDescription());
            txtEffectiveDate.setText(summaryResponseData.getDateScheduled());
            txtFrequency.setText(summaryResponseData.getTransType());
            txtExpirationDate.setText(summaryResponseData.getDateLastProcessed());

            // Status rules: "pending" shows the delete card and makes the edit link clickable;
            // "approved" shows only the reinitiate card; "delete" and any unlisted status hide all
            // three cards; "rejected" shows the delete card and allows editing. For example,
            // "approved" leaves delete and submit hidden and re-initiate visible. The pending case
            // does not touch the submit or reinitiate cards, so they keep their layout visibility.
            if (responseData.getStatus().equals("pending")){//Status Pending
                cardViewDeleteBatch.setVisibility(View.VISIBLE);
                txtEditDateAndFrequency.setClickable(true);
            } else if (responseData.getStatus().equals("approved")){
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.VISIBLE);
            } else if (responseData.getStatus().equals("delete")){
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            } else if (responseData.getStatus().equals("rejected")){
                txtEditDateAndFrequency.setClickable(true);
                cardViewDeleteBatch.setVisibility(View.VISIBLE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            } else {
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            }

        } else {
            // Same credit/debit choice as the other branch, but here the totals are passed
            // straight to setText.
            if (responseData.getTransType().equals("Credit")){
                txtTotalDebits.setText(responseData.getCredit());
            } else {
                txtTotalDebits.setText(responseData.getDebit());
            }
            // Only rejected and approved batches show the approver line. Rejected adds the
            // incorrect-data text and turns the line red. Approved hides the incorrect-data text
            // and keeps the layout's text colour. Any other status leaves this block as the layout
            // defines it.
            if (responseData.getStatus().equals("rejected")){
                layoutApprovedOrRejected.setVisibility(View.VISIBLE);
                txtApproveByRejectedBy.setVisibility(View.VISIBLE);
                txtIncorrectData.setVisibility(View.VISIBLE);
                txtApproveByRejectedBy.setTextColor(Color.RED);
                txtApproveByRejectedBy.setText("Rejected by " + responseData.getRejectedByUserName() + " on " + responseData.getDateLastProcessed());
            } else if (responseData.getStatus().equals("approved")){
                layoutApprovedOrRejected.setVisibility(View.VISIBLE);
                txtApproveByRejectedBy.setVisibility(View.VISIBLE);
                txtIncorrectData.setVisibility(View.GONE);
                txtApproveByRejectedBy.setText("Approved by " + responseData.getAuthorizedByUserName() + " on " + responseData.getDateLastProcessed());
            }

            // Header values are copied directly from the batch. This block sets each field twice
            // with the same values, so the second pass produces the same result.
            txtBatchStatus.setText(responseData.getStatus());//batch status
            txtInitiatedBy.setText("Initiated by " + responseData.getCreatedByUserName() + " on " + responseData.getDateScheduled());
            txtBatchName.setText(responseData.getBatchName());
            txtAccountNumber.setText(responseData.getAccountNo());
            txtCompanyId.setText(responseData.getCompanyId());
            txtSECCode.setText("");
            txtBatchDescription.setText(responseData.getBatchDescription());
            txtCompanyDescription.setText(responseData.getCompanyDescription());
            txtEffectiveDate.setText(responseData.getDateScheduled());
            txtFrequency.setText(responseData.getFrequency());
            txtExpirationDate.setText(responseData.getExpirationDate());
            txtBatchStatus.setText(responseData.getStatus());//batch status
            txtInitiatedBy.setText("Initiated by " + responseData.getCreatedByUserName() + " on " + responseData.getDateScheduled());
            txtBatchName.setText(responseData.getBatchName());
            txtAccountNumber.setText(responseData.getAccountNo());
            txtCompanyId.setText(responseData.getCompanyId());
            txtSECCode.setText("");
            txtBatchDescription.setText(responseData.getBatchDescription());
            txtCompanyDescription.setText(responseData.getCompanyDescription());
            txtEffectiveDate.setText(responseData.getDateScheduled());
            txtFrequency.setText(responseData.getFrequency());
            txtExpirationDate.setText(responseData.getExpirationDate());

            // Same status-to-card rules as the mode-0 branch.
            if (responseData.getStatus().equals("pending")){//Status Pending
                cardViewDeleteBatch.setVisibility(View.VISIBLE);
                txtEditDateAndFrequency.setClickable(true);
            } else if (responseData.getStatus().equals("approved")){
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.VISIBLE);
            } else if (responseData.getStatus().equals("delete")){
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            } else if (responseData.getStatus().equals("rejected")){
                txtEditDateAndFrequency.setClickable(true);
                cardViewDeleteBatch.setVisibility(View.VISIBLE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            } else {
                txtEditDateAndFrequency.setClickable(false);
                cardViewDeleteBatch.setVisibility(View.GONE);
                cardViewSubmitBatch.setVisibility(View.GONE);
                cardViewInitializeBatch.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Posts the ids of the ticked recipients to "include/recipient" for this batch. Only entries
     * of includedRecipientsData whose selected flag is set are sent. With nothing ticked the list
     * is an empty array and the request is still sent.
     */
    private void includeSelectedRecipients() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URLCustom = getResources().getString(R.string.BASE_URL) + "include/recipient";
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        // Each ticked recipient becomes an object holding only its id. For example, ticking
        // recipients with ids 7 and 9 sends [{"recipientId":7},{"recipientId":9}] under
        // "recipientIncludeList".
        for (ReciepientData reciepientData : includedRecipientsData) {
            if (reciepientData.isSelected()) {
                JSONObject include = new JSONObject();
                try {
                    include.accumulate("recipientId", reciepientData.getRecipientId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(include);
            }
        }

        try {
            // The array and the batch id go into the inner payload, which is then wrapped in the
            // usual envelope.
            jsonObject.accumulate("recipientIncludeList", jsonArray);
            jsonObject.accumulate("batchId", responseData.getBatchId());
            jsonObject.accumulate("isEncrypted",true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.accumulate("data", encodedData);
            mainJsonObject.accumulate("data2", secretKey);
            mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same error handling as the other requests: the parsed server message is shown when the
        // error body can be parsed, and the raw text otherwise.
        VolleyResponseListener listener = new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (failed == null) {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The list is rebuilt with nothing ticked before the reply is parsed, so the
                // button row is hidden again even though the screen is about to close.
                String output = JwtSecurity.decodeToJSON("", response.toString());
                setAdapter(false);
                achIncludeRecipient = VolleyUtils.parseGsonResponse(output, AchIncludeRecipient.class);
                CommonUtil.showCustomAlert(ACHManualBatchesDetailsActivity.this, achIncludeRecipient.getResponseData().getMessage(),
                        AlertType.SUCCESS, () -> {
                        });
                // The activity finishes right after showing the alert instead of waiting in its
                // callback, unlike the batch-delete and recipient-remove flows.
                finish();
            }
        };
        VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);


    }

    /**
     * Same flow as includeSelectedRecipients, but posts to "exclude/recipient" and sends the
     * ticked ids under "recipientExcludeList".
     */
    private void excludeSelectedRecipients() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URLCustom = getResources().getString(R.string.BASE_URL) + "exclude/recipient";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Selection is read from includedRecipientsData, so only recipients currently in the
        // included list can be sent for exclusion.
        for (ReciepientData reciepientData : includedRecipientsData) {
            if (reciepientData.isSelected()) {
                JSONObject include = new JSONObject();
                try {
                    include.accumulate("recipientId", reciepientData.getRecipientId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(include);
            }
        }

        try {
            // An empty selection still produces a request that carries an empty
            // "recipientExcludeList".
            jsonObject.accumulate("recipientExcludeList", jsonArray);
            jsonObject.accumulate("batchId", responseData.getBatchId());
            jsonObject.accumulate("isEncrypted",true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.accumulate("data", encodedData);
            mainJsonObject.accumulate("data2", secretKey);
            mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyResponseListener listener = new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (failed == null) {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                setAdapter(false);
                achExcludeRecipient = VolleyUtils.parseGsonResponse(output, AchExcludeRecipient.class);
                CommonUtil.showCustomAlert(ACHManualBatchesDetailsActivity.this, achExcludeRecipient.getResponseData().getMessage(),
                        AlertType.SUCCESS, () -> {});
                // As in the include flow, the screen closes immediately after the alert is shown.
                finish();
            }
        };
        VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);

    }

    /**
     * Removes the ticked recipients from the batch by posting their ids to "remove/recipient". On
     * success the activity closes only when the user dismisses the confirmation alert.
     */
    private void deleteSelectedRecipients() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URLCustom = getResources().getString(R.string.BASE_URL) + "remove/recipient";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Builds the id list the same way as include and exclude, from the selected flags in
        // includedRecipientsData.
        for (ReciepientData reciepientData : includedRecipientsData) {
            if (reciepientData.isSelected()) {
                JSONObject include = new JSONObject();
                try {
                    include.accumulate("recipientId", reciepientData.getRecipientId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(include);
            }
        }

        try {
            // The key here is "recipientRemoveList". Each endpoint expects its own list key, so
            // the three request builders cannot share one key.
            jsonObject.accumulate("recipientRemoveList", jsonArray);
            jsonObject.accumulate("batchId", responseData.getBatchId());
            jsonObject.accumulate("isEncrypted",true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String secretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.accumulate("data", encodedData);
            mainJsonObject.accumulate("data2", secretKey);
            mainJsonObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyResponseListener listener = new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (failed == null) {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this.getApplicationContext(), failed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                setAdapter(false);
                // The decoded reply is parsed as AchDeleteRecipientBatchDetails, and its message
                // becomes the alert text.
                achDeleteRecipientBatchDetails = VolleyUtils.parseGsonResponse(output, AchDeleteRecipientBatchDetails.class);
                CommonUtil.showCustomAlert(ACHManualBatchesDetailsActivity.this, achDeleteRecipientBatchDetails.getResponseData().getMessage(),
                        AlertType.SUCCESS, () -> {
                            finish();
                        });
            }
        };
        VolleyUtils.requestPostJSON(this, URLCustom, mainJsonObject, listener);
    }

    /**
     * Rebuilds the recipient list and its adapter, setting every included recipient's selected
     * flag to the given value. The select-all checkbox calls it with its checked state, and the
     * request callbacks call it with false. A new adapter is created on every call, so any
     * selection held only by the old adapter is lost.
     */
    private void setAdapter(boolean selected) {
        // Both lists are replaced with new ones, so a list reference held elsewhere keeps the old
        // contents.
        includedRecipientsData = new ArrayList<>();
        includedSummaryRecipientsData = new ArrayList<>();
        // Outside mode 0 the batch's recipients are scanned by index in the fragment's
        // achSummaryResponse. Entries with status "included" are flagged and added, and any other
        // status is skipped. For example, statuses [included, excluded, included] add entries 0
        // and 2, and the count shows "2".
        if (this.from != 0) {
            for (int index = 0; index <
                    AchManualActivityFragment.achSummaryResponse.getResponseData()[position].getReciepientData().length; index++) {

                // The status is read from the fragment's achSummaryResponse, but the object that
                // is flagged and added comes from responseData at the same index. Both arrays must
                // therefore list the same recipients in the same order.
                if (AchManualActivityFragment.achSummaryResponse.getResponseData()[position].getReciepientData()[index]
                        .getStatus().equals("included")) {
                    // Setting the flag on the shared object is what lets the include, exclude and
                    // remove builders see a select-all later.
                    responseData.getReciepientData()[index].setSelected(selected);
                    includedRecipientsData.add(responseData.getReciepientData()[index]);
                } else {
                    AchManualActivityFragment.achSummaryResponse.getResponseData()[position].getStatus().equals("excluded");
                }
            }

        }
        // The button row follows the select-all state directly: it shows when everything was just
        // ticked and hides when everything was cleared.
        if (selected) {
            layoutIncludeAndDelete.setVisibility(View.VISIBLE);
        } else {
            layoutIncludeAndDelete.setVisibility(View.GONE);
        }

        List data;
        // The adapter receives the summary list in mode 0 and the included-recipient list
        // otherwise. The recipient count always matches the list handed to the adapter.
        if (from == 0) {
            data = includedSummaryRecipientsData;
            txtNumberOfRecipients.setText(String.valueOf(data.size()));
        } else {
            data = includedRecipientsData;
            txtNumberOfRecipients.setText(String.valueOf(data.size()));
        }

        // The selection callback ignores its arguments. It rescans includedRecipientsData for
        // ticked entries, which assumes the adapter toggles the flags on those same objects before
        // calling back.
        batchDetailsRecipientActivityAdapter =
                new AchManualBatchDetailsRecipientActivityAdapter(this, from,
                        data, new RecipientSelection() {
                    @Override
                    public void recipientSelected(boolean checkBoxState, int position) {
                        // Example: after the user ticks two rows and unticks one, the rescan finds
                        // one ticked recipient, so the size is 1 and the row stays visible.
                        selectedRecipients = new ArrayList<>();
                        for (ReciepientData recipient : includedRecipientsData) {
                            if (recipient.isSelected()) {
                                selectedRecipients.add(recipient);
                            }
                        }
                        if (selectedRecipients.size() > 0) {
                            layoutIncludeAndDelete.setVisibility(View.VISIBLE);
                        } else {
                            layoutIncludeAndDelete.setVisibility(View.GONE);
                        }
                    }
                });
        // Attaching the new adapter already triggers a full bind. The extra notifyDataSetChanged
        // only asks for that bind again.
        recyclerViewLinkedRecipientActivityAch.setAdapter(batchDetailsRecipientActivityAdapter);
        batchDetailsRecipientActivityAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the edit popup for the effective date, frequency and expiration date. Save only copies
     * the popup values into this screen's text views and sends nothing to the server.
     * reInitiateBatchCall later reads the popup views directly, so the values survive after the
     * dialog is dismissed.
     */
    private void editDateFrequency() {

        // The spinner adapter is created before the dialog is built, because it is attached to the
        // spinner right after show.
        frequencySetAdapter();
        AlertDialog.Builder factory = new AlertDialog.Builder(this);
        View convertView = getLayoutInflater().inflate(R.layout.popup_batch_details_activity, null);
        popupEffectiveDateDetais = convertView.findViewById(R.id.txtViewEffectiveDatePopupDetails);
        popupFrequencyDetails = convertView.findViewById(R.id.txtViewFrequencyPopupDetails);
        popupExpireDateDetails = convertView.findViewById(R.id.txtViewExpirationDatePopupDetails);
        cancelEditDetails = convertView.findViewById(R.id.txtViewCancelPopupDetails);
        saveEditDetails = convertView.findViewById(R.id.txtViewSavePopupDetails);

        // The dialog is created without a view, and the inflated layout is set afterwards. The
        // transparent window background lets the layout's own shape show through.
        final AlertDialog b = factory.create();
        b.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        b.setView(convertView);
        b.setCancelable(false);
        b.show();

        // Every opening inflates a fresh layout, so the popup fields, and whatever
        // reInitiateBatchCall will read, start empty again each time the popup opens.
        popupFrequencyDetails.setAdapter(selectFrequencyAdapter);

        cancelEditDetails.setOnClickListener(v -> b.dismiss());

        // The popup's text is copied into the detail fields. An unset date field copies an empty
        // string, and the frequency copies whatever entry the spinner shows.
        saveEditDetails.setOnClickListener(v -> {

            txtEffectiveDate.setText(popupEffectiveDateDetais.getText().toString());
            txtFrequency.setText(popupFrequencyDetails.getSelectedItem().toString());
            txtExpirationDate.setText(popupExpireDateDetails.getText().toString());
            Toast.makeText(ACHManualBatchesDetailsActivity.this, R.string.ach_manual_activity_saved, Toast.LENGTH_SHORT).show();
            b.dismiss();
        });

        // Effective-date picker. It opens on theDate, limits choices from now up to the configured
        // number of days ahead, and reports the result to dateOfTransaction.
        popupEffectiveDateDetais.setOnClickListener(v -> {

            calendar = Calendar.getInstance();
            // DateFormat.format gives the year, month and day of theDate as text, and they are
            // parsed back to ints. The "MM" value is 1-based, so a value of 03 is passed as 2
            // below, because DatePicker months are 0-based.
            int x = Integer.valueOf((String) DateFormat.format("yyyy", theDate));
            int y = Integer.valueOf((String) DateFormat.format("MM", theDate));
            int z = Integer.valueOf((String) DateFormat.format("dd", theDate));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateOfTransaction, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = datePickerDialog.getDatePicker();

            // init overrides the date given to the constructor and attaches dateChangedListener,
            // so the user is warned while scrolling onto a weekend or holiday.
            datePicker.init(x, y - 1, z, dateChangedListener);
            // The minimum is the current moment, so past days cannot be picked.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            // The maximum comes from the login response's fund-transfer configuration, parsed as
            // an int. If that value is not numeric, parseInt throws and the picker does not open.
            // For example, a value of "30" moves calendar 30 days ahead and caps the picker at
            // that day.
            int addNoOfDays = Integer.parseInt(LoginActivity.loginResponse.getResponseData().
                    getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
            calendar.add(Calendar.DATE, addNoOfDays);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });

        // The spinner selection listener does nothing. The chosen item is read directly when Save
        // is pressed or when the batch is re-initiated.
        popupFrequencyDetails.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Expiration-date picker with the same start date, limits and scroll warning as the
        // effective-date picker. It reports to endDateOfTransaction, so the result lands in the
        // expiration field instead.
        popupExpireDateDetails.setOnClickListener(v -> {
            calendar = Calendar.getInstance();
            int x = Integer.valueOf((String) DateFormat.format("yyyy", theDate));
            int y = Integer.valueOf((String) DateFormat.format("MM", theDate));
            int z = Integer.valueOf((String) DateFormat.format("dd", theDate));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, endDateOfTransaction, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = datePickerDialog.getDatePicker();

            datePicker.init(x, y - 1, z, dateChangedListener);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            int addNoOfDays = Integer.parseInt(LoginActivity.loginResponse.getResponseData().
                    getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
            calendar.add(Calendar.DATE, addNoOfDays);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });
    }

    /**
     * Builds the spinner adapter over frequencyTypeList with black item and drop-down text, so the
     * spinner stays readable on the transparent popup. It must run before the spinner is given the
     * adapter.
     */
    private void frequencySetAdapter() {
        selectFrequencyAdapter =
                new ArrayAdapter<String>(this, R.layout.wire_spinner_text_view,
                        frequencyTypeList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // Cast the spinner collapsed item (non-popup item) as a text view
                        TextView tv = (TextView) super.getView(position, convertView, parent);
                        // Set the text color of spinner item
                        tv.setTextColor(getResources().getColorStateList(R.color.black));
                        return tv;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {

                        // Cast the drop down items (popup items) as text view
                        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                        // Set the text color of drop down items
                        tv.setTextColor(getResources().getColorStateList(R.color.black));
                        //Set text alignment
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        return tv;
                    }
                };
    }

    /**
     * Binds every view used by this screen and sets up the recycler's layout and the select-all
     * behaviour. It needs setContentView to have run, because every lookup here reads the activity
     * layout.
     */
    private void initView() {

        checkSelectAll = findViewById(R.id.achAddRecipientSelectAllCheckBox);
        txtExpirationDate = findViewById(R.id.txtViewExpirationDateActivityDetailsAch);
        txtNumberOfRecipients = findViewById(R.id.txtViewTotalRecipientActivityDetailsAch);
        txtTotalDebits = findViewById(R.id.txtViewTotalDebitsActivityDetailsAch);
        edtSearchRecipient = findViewById(R.id.achAddRecipientSearchLinkedRecipient);
        txtReinitiateBatch = findViewById(R.id.textViewReinitiateBatchActivityDetailsAch);
        cardViewDeleteBatch = findViewById(R.id.cardvieBatchDetailsActivitiesDelete);
        cardViewSubmitBatch = findViewById(R.id.cardvieBatchDetailsActivitiesSubmit);
        cardViewInitializeBatch = findViewById(R.id.cardvieBatchDetailsActivitiesInitialize);
        layoutApprovedOrRejected = findViewById(R.id.linearLayoutApprovedbyOrRejectedbyActivitiesDetailsAch);
        txtIncorrectData = findViewById(R.id.textViewIncorrectDateActivityDetailsAch);
        txtApproveByRejectedBy = findViewById(R.id.textViewapproveOrRejectActivitiesDetailsAch);
        txtSubmitBatch = findViewById(R.id.textViewSubmitBatchActivityDetailsAch);
        txtDeleteBatch = findViewById(R.id.textViewDeleteActivityDetailsAch);
        txtInitiatedBy = findViewById(R.id.textViewinitiatedbyActivitiesDetailsAch);
        txtExpirationDate = findViewById(R.id.txtViewExpirationDateActivityDetailsAch);
        txtFrequency = findViewById(R.id.txtViewFrequencyActivityDetailsAch);
        txtEffectiveDate = findViewById(R.id.txtViewEffectiveDateActivitiesDetailsAch);
        txtCompanyDescription = findViewById(R.id.txtViewCompanyDescriptionActivityDetailsAch);
        txtBatchDescription = findViewById(R.id.txtViewBatchDisActivityDetailsAch);
        txtSECCode = findViewById(R.id.txtViewSECCodeActivityDetailsAch);
        txtCompanyId = findViewById(R.id.txtViewCompanyIdActivityDetailsAch);
        txtAccountNumber = findViewById(R.id.txtViewAccountActivityDetailsAch);
        txtBatchStatus = findViewById(R.id.txtViewStatusActivityDetailsAch);
        txtBatchName = findViewById(R.id.achAddRecipientBatchName);
        linkNewRecipient = findViewById(R.id.btnBatchDetailsLinkRecipientAch);
        deleteRecipient = findViewById(R.id.buttonDeleteAddRecipientActivitiesAch);
        recyclerViewLinkedRecipientActivityAch = findViewById(R.id.recyclerViewLinkedRecipientActivityAch);
        txtTitleBar = findViewById(R.id.textViewBarTitle);
        txtEditDateAndFrequency = findViewById(R.id.txtViewEditDateActivitiesDetailsAch);
        layoutIncludeAndDelete = findViewById(R.id.linearLayoutBatchDetailsIncExcDel);
        buttonExcludeActivitiesAch = findViewById(R.id.buttonExcludeActivitiesAch);
        buttonIncludeActivitiesAch = findViewById(R.id.buttonIncludeActivitiesAch);
        imgBackArrow = findViewById(R.id.imgBtnBackAddRecipients);
        /*Linear Layout Manager*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical list with nested scrolling turned off, so the list scrolls together with its
        // parent layout instead of scrolling on its own.
        recyclerViewLinkedRecipientActivityAch.setLayoutManager(linearLayoutManager);
        recyclerViewLinkedRecipientActivityAch.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLinkedRecipientActivityAch.setNestedScrollingEnabled(false);
        // The map's keys become the frequency choices. Their order is the map's key order.
        frequencyTypeList = new ArrayList(AccountTransferUtil.frequencies.
                keySet());
        // Ticking select-all rebuilds the list with every included recipient selected, and
        // unticking clears all of them. There is no partial state.
        checkSelectAll.setOnClickListener(v -> setAdapter(checkSelectAll.isChecked()));
    }

    ////Calender Date
    private final DatePickerDialog.OnDateSetListener dateOfTransaction = (view, year, month, dayOfMonth) -> {
        // Called when an effective date is confirmed. It builds the date, updates theDate so the
        // next opening starts there, and then either accepts or rejects the date.
        transactionCalendar = Calendar.getInstance();
        transactionCalendar.set(Calendar.YEAR, year);
        transactionCalendar.set(Calendar.MONTH, month);
        transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int dayOfWeek = transactionCalendar.get(Calendar.DAY_OF_WEEK);
        theDate = transactionCalendar.getTime();
        // The date is formatted as month/day/year with no zero padding. For example, picker month
        // 0 and day 5 become "1/5/" followed by the year. Holiday entries must use this exact form
        // to match.
        String selectedDate = (month + 1) + "/" + dayOfMonth + "/" + year;
        List<String> holidays = Arrays.asList(LoginActivity.loginResponse.getResponseData().
                getHolidayCalender().getFundsTransfer());
        // Calendar.DAY_OF_WEEK 1 is Sunday and 7 is Saturday, so weekends and listed fund-transfer
        // holidays are refused with an alert, and the field keeps its previous text.
        if (holidays.contains(selectedDate) || dayOfWeek == 7 || dayOfWeek == 1) {
            String message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
            CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this, message, () -> {
            });
        } else {
            // Only an accepted date is written to the popup. That text is what Save copies and
            // what reInitiateBatchCall sends as dateScheduled.
            popupEffectiveDateDetais.setText((month + 1) + "/" + dayOfMonth + "/" + year);
        }
    };

    /**
     * Expiration-date counterpart of dateOfTransaction. It applies the same weekend and holiday
     * check and the same unpadded month/day/year format, but writes into the expiration field,
     * which reInitiateBatchCall sends as expirationDate.
     */
    private final DatePickerDialog.OnDateSetListener endDateOfTransaction = (view, year, month, dayOfMonth) -> {
        transactionCalendar = Calendar.getInstance();
        transactionCalendar.set(Calendar.YEAR, year);
        transactionCalendar.set(Calendar.MONTH, month);
        transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int dayOfWeek = transactionCalendar.get(Calendar.DAY_OF_WEEK);
        theDate = transactionCalendar.getTime();
        String selectedDate = (month + 1) + "/" + dayOfMonth + "/" + year;
        List<String> holidays = Arrays.asList(LoginActivity.loginResponse.getResponseData().
                getHolidayCalender().getFundsTransfer());
        if (holidays.contains(selectedDate) || dayOfWeek == 7 || dayOfWeek == 1) {
            String message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
            CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this, message, () -> {
            });
        } else {
            popupExpireDateDetails.setText((month + 1) + "/" + dayOfMonth + "/" + year);
        }
    };

    /**
     * Runs while the user scrolls the picker. It applies the same weekend and holiday test only to
     * warn: it neither blocks the scroll nor writes any field, so the OnDateSetListeners still
     * have to repeat the check.
     */
    private final DatePicker.OnDateChangedListener dateChangedListener = (datePicker, year, month, dayOfMonth) -> {
        Calendar mcurrentDate = Calendar.getInstance();
        mcurrentDate.set(Calendar.YEAR, year);
        mcurrentDate.set(Calendar.MONTH, month);
        mcurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int dayOfWeek = mcurrentDate.get(Calendar.DAY_OF_WEEK);
        String selectedDate = (month + 1) + "/" + dayOfMonth + "/" + year;
        List<String> holidays = Arrays.asList(LoginActivity.loginResponse.getResponseData().
                getHolidayCalender().getFundsTransfer());
        // Example: scrolling onto a Saturday gives DAY_OF_WEEK 7 and shows the blocked-date alert
        // right away, even before the user confirms.
        if (holidays.contains(selectedDate) || dayOfWeek == 7 || dayOfWeek == 1) {
            String message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
            CommonUtil.okAlert(ACHManualBatchesDetailsActivity.this, message, () -> {
            });
        }
    };
}
