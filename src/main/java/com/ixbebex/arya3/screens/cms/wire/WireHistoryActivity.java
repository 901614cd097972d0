/*
 * Shows wire transfer history fetched from the server and lets the user narrow it by a From/To
 * date range. onCreate binds views, seeds dateFrom and dateTo from the MM/dd/yyyy strings kept in
 * WiresUtil, and sets up two DatePickerDialogs that write the chosen dates back to those shared
 * WiresUtil fields. onResume and the filter Search text both call wireTransferHistory, which
 * builds an encoded request from those fields and the wire accounts, posts it through VolleyUtils,
 * and refills wireHistoryList and the RecyclerView from the reply. Because the date range lives in
 * static WiresUtil fields, a range chosen here carries over to later visits of this screen.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wirehistoryresponse.WireHistoryResponse;
import com.ixbebex.arya3.serverobjects.wirehistoryresponse.WireHistoryResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireHistoryActivity extends AppCompatActivity {
    /**
     * Log tag used by the response handler; the date listeners log under a separate tag.
     */
    private static final String TAG = "WireHistoryFragment";

    private ImageButton imgActionBarBack;
    private TextView txtTitle,noTransfersFoundTextviewHistoryWire;

    /**
     * Replaced with a new instance on each non-empty response; the empty-result branch notifies
     * whichever instance is current at that moment.
     */
    private WireHistoryAdapter wireHistoryAdapter;
    /**
     * Holds the most recently parsed history response; being static, it stays reachable from other
     * classes after this activity is gone.
     */
    public static WireHistoryResponse wireHistoryResponse;
    /**
     * Created once in initViews and afterwards only cleared and refilled, so every adapter built
     * here is handed this same list object.
     */
    private List<WireHistoryResponseData> wireHistoryList;
    private RecyclerView recyclerviewHistoryWire;
    private Button btnSearchIssuesHistoryWire;
    private Activity mcontext;
    private Button buttonFiltersHistoryWire;
    /**
     * Each of the six status images is shown or hidden by a tap on its matching row in initViews.
     */
    private ImageView imageViewFiltersHistoryWire,imageViewDeleted,imageViewExpired,imageViewRejected,imageViewEdited,imageViewSentForProcess,imageViewExcluded;

    private RelativeLayout relativeLayoutSlideUpFiltersHistory,relativeLayoutDeleted,relativeLayoutExpired,relativeLayoutRejected,relativeLayoutEdited,relativeLayoutSentForProcess,relativeLayoutExcluded;
    private LinearLayout slideDownFiltersLayoutHistory;
    private ImageButton filtersSlideDownImageButtonHistory;

    private CardView cardviewsearchIssuesHistory;
    private EditText editTextFilterToDateWireHistory,editTextFilterFromDateWireHistory;
    private TextView searchFiltersHistoryWire;

    /**
     * Captured at creation time and used in updateCalendars as the latest day the To picker may
     * offer.
     */
    private Calendar calendar;

    /**
     * Built once in onCreate; each dialog's listener tightens the other dialog's bound so the
     * pickers keep From no later than To.
     */
    private DatePickerDialog fromDialogWireHistory,toDialogWireHistory;
    /**
     * Hold the last picked From and To days; both start at the current moment.
     */
    private Calendar fromCalendarWireHistory,toCalendarWireHistory;

    /**
     * The From and To dates as Date objects, seeded from WiresUtil in onCreate and replaced
     * whenever a picker reports a date.
     */
    private Date dateFrom,dateTo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_history);
        initViews();
        imgActionBarBack.setOnClickListener(view -> {
            // The back button hands result code 20000 to the caller before closing.
            setResult(20000);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.wirehistory_title));

        // Same pattern as the strings the pickers write into WiresUtil, so a date picked here
        // parses on the next visit; SimpleDateFormat reads unpadded values such as 3/5 as month 3,
        // day 5.
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            dateFrom = sdf.parse(WiresUtil.fromDate_history_wire);
            dateTo = sdf.parse(WiresUtil.toDate_history_wire);
        } catch (ParseException e) {
            e.printStackTrace();
            // Both dates are parsed in one try block, so if the From string fails the To parse
            // never runs; each still-null date then falls back to now, while a From that parsed is
            // kept when only the To string fails.
            if (dateFrom == null) dateFrom = new Date();
            if (dateTo == null) dateTo = new Date();
        }


        calendar = Calendar.getInstance();

        // Both calendars start at the current moment, which is also the day each DatePickerDialog
        // first opens on, since the dialogs are built from these calendars rather than from
        // dateFrom or dateTo.
        fromCalendarWireHistory =  Calendar.getInstance();
        toCalendarWireHistory =  Calendar.getInstance();

        DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // Only year, month and day are set, so the time of day stays at the moment the
                // calendar was created.
                fromCalendarWireHistory.set(Calendar.YEAR, year);
                fromCalendarWireHistory.set(Calendar.MONTH, monthOfYear);
                fromCalendarWireHistory.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateFrom = fromCalendarWireHistory.getTime();
                // DatePicker months are zero-based, hence the +1; monthOfYear 2 and dayOfMonth 5
                // give "3/5/" followed by the year, with no zero padding.
                String date =(monthOfYear+1)+"/"+dayOfMonth+"/"+year;
                Log.i("FiltersActivity","fromDate onDateSet"+date+" date from: "+dateFrom);
                editTextFilterFromDateWireHistory.setText(date);
                // Storing the string in WiresUtil makes it the fromDate of the next request even
                // before Search is tapped, since onResume reads the same field.
                WiresUtil.fromDate_history_wire =date;

                // Stops the To picker from offering a day before the chosen From date;
                // toDialogWireHistory is created below this listener but before any date can be
                // picked.
                toDialogWireHistory.getDatePicker().setMinDate(dateFrom.getTime());

            }

        };

        DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                toCalendarWireHistory.set(Calendar.YEAR, year);
                toCalendarWireHistory.set(Calendar.MONTH, monthOfYear);
                toCalendarWireHistory.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateTo = toCalendarWireHistory.getTime();
                String date =(monthOfYear+1)+"/"+dayOfMonth+"/"+year;
                Log.i("FiltersActivity","toDate onDateSet"+date+" date to: "+dateTo);
                editTextFilterToDateWireHistory.setText(date);
                WiresUtil.toDate_history_wire = date;

                // Caps the From picker at the chosen To date, the mirror of the minimum set by the
                // From listener.
                fromDialogWireHistory.getDatePicker().setMaxDate(dateTo.getTime());
            }
        };

        // The same dialog instances are reused, so after a pick each dialog reopens on the day
        // last chosen in it.
        fromDialogWireHistory = new DatePickerDialog(this, fromDate, fromCalendarWireHistory.get(Calendar.YEAR),
                fromCalendarWireHistory.get(Calendar.MONTH), fromCalendarWireHistory.get(Calendar.DAY_OF_MONTH));
        toDialogWireHistory = new DatePickerDialog(this, toDate, toCalendarWireHistory.get(Calendar.YEAR),
                toCalendarWireHistory.get(Calendar.MONTH), toCalendarWireHistory.get(Calendar.DAY_OF_MONTH));

        editTextFilterFromDateWireHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = Integer.valueOf((String)DateFormat.format("yyyy", dateFrom));
                int month = Integer.valueOf((String)DateFormat.format("MM", dateFrom));
                int day = Integer.valueOf((String)DateFormat.format("dd", dateFrom));
                fromDialogWireHistory.show();
            }
        });

        editTextFilterToDateWireHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The To picker opens only when the From field has text; when that text came from
                // the From picker, the To picker's minimum date is already set.
                if(!editTextFilterFromDateWireHistory.getText().toString().isEmpty()){
                    int year = Integer.valueOf((String) DateFormat.format("yyyy", dateTo));
                    int month = Integer.valueOf((String) DateFormat.format("MM", dateTo));
                    int day = Integer.valueOf((String) DateFormat.format("dd", dateTo));
                    toDialogWireHistory.show();
                }else {
                    Toast.makeText(WireHistoryActivity.this, "Please Select From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSearchIssuesHistoryWire.setOnClickListener((View view) -> {
            // Opens the search screen with request code 1900; on return onResume fetches the
            // history again.
            Intent searchIssuesForHistoryIntent = new Intent(this, WireHistorySearchIssuesActivity.class);
            startActivityForResult(searchIssuesForHistoryIntent, 1900);
        });
        buttonFiltersHistoryWire.setOnClickListener((View view) -> {
            // Showing the filter panel is the only step here; the slide-down button hides it
            // again.
            relativeLayoutSlideUpFiltersHistory.setVisibility(View.VISIBLE);
        });

        searchFiltersHistoryWire.setOnClickListener((View view) -> {
                // Copies the field text into WiresUtil before the request, so an empty field sends
                // an empty date string.
                WiresUtil.fromDate_history_wire = editTextFilterFromDateWireHistory.getText().toString();
                WiresUtil.toDate_history_wire = editTextFilterToDateWireHistory.getText().toString();
                // Type 1 marks a filtered search, as opposed to the plain load from onResume.
                wireTransferHistory(1); // filter search

        });

        //slide filters down card image button click
        filtersSlideDownImageButtonHistory.setOnClickListener(view -> {
            relativeLayoutSlideUpFiltersHistory.setVisibility(View.GONE);
        });

        // Checked once against the layout's initial visibility; the slide up and slide down
        // listeners change only the filter panel, not this card.
        if(relativeLayoutSlideUpFiltersHistory.getVisibility() == View.VISIBLE){
            cardviewsearchIssuesHistory.setVisibility(View.GONE);

        }else {
            cardviewsearchIssuesHistory.setVisibility(View.VISIBLE);
        }


        // Starts with the empty list from initViews so the RecyclerView has an adapter before the
        // first response arrives.
        wireHistoryAdapter = new WireHistoryAdapter(WireHistoryActivity.this,wireHistoryList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerviewHistoryWire.setLayoutManager(mLayoutManager);
        recyclerviewHistoryWire.setItemAnimator(new DefaultItemAnimator());
        recyclerviewHistoryWire.setNestedScrollingEnabled(false);
        recyclerviewHistoryWire.setAdapter(wireHistoryAdapter);
        wireHistoryAdapter.notifyDataSetChanged();


    }
    /**
     * Binds every view by id and creates the empty history list, so it must run right after
     * setContentView and before any listener or adapter that touches these fields.
     */
    private  void initViews(){
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        recyclerviewHistoryWire = findViewById(R.id.recyclerviewHistoryWire);
        btnSearchIssuesHistoryWire = findViewById(R.id.btnSearchIssuesHistoryWire);
        buttonFiltersHistoryWire = findViewById(R.id.buttonFiltersHistoryWire);
        imageViewFiltersHistoryWire  =  findViewById(R.id.imageViewFiltersHistoryWire);
        relativeLayoutSlideUpFiltersHistory = findViewById(R.id.relativeLayoutSlideUpFiltersHistoryWire);
        slideDownFiltersLayoutHistory = findViewById(R.id.slideDownFiltersLayoutHistoryWire);
        filtersSlideDownImageButtonHistory = findViewById(R.id.filtersSlideDownImageButtonHistoryWire);
        cardviewsearchIssuesHistory = findViewById(R.id.cardviewsearchIssuesHistoryWire);
        noTransfersFoundTextviewHistoryWire = findViewById(R.id.noTransfersFoundTextviewHistoryWire);
        editTextFilterToDateWireHistory = findViewById(R.id.editTextFilterToDateWireHistory);
        editTextFilterFromDateWireHistory = findViewById(R.id.editTextFilterFromDateWireHistory);
        searchFiltersHistoryWire = findViewById(R.id.textViewSearchFiltersHistoryWire);
        relativeLayoutDeleted = findViewById(R.id.relativeLayoutDeleted);
        relativeLayoutExpired = findViewById(R.id.relativeLayoutExpired);
        relativeLayoutRejected = findViewById(R.id.relativeLayoutRejected);
        relativeLayoutEdited = findViewById(R.id.relativeLayoutEdited);
        relativeLayoutSentForProcess = findViewById(R.id.relativeLayoutSentForProcess);
        relativeLayoutExcluded = findViewById(R.id.relativeLayoutExcluded);

        imageViewDeleted = findViewById(R.id.imageButtonDeleted);
        imageViewExpired = findViewById(R.id.imageButtonExpired);
        imageViewRejected = findViewById(R.id.imageButtonRejected);
        imageViewEdited = findViewById(R.id.imageButtonEdited);
        imageViewSentForProcess = findViewById(R.id.imageButtonSentForProcess);
        imageViewExcluded = findViewById(R.id.imageButtonExcluded);

        wireHistoryList = new ArrayList<>();

        // Each status row toggles its own check image: a VISIBLE image becomes GONE and any other
        // state, INVISIBLE included, becomes VISIBLE.
        relativeLayoutDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewDeleted.getVisibility() == View.VISIBLE){
                    imageViewDeleted.setVisibility(View.GONE);
                }else {
                    imageViewDeleted.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayoutExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewExpired.getVisibility() == View.VISIBLE){
                    imageViewExpired.setVisibility(View.GONE);
                }else {
                    imageViewExpired.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayoutRejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewRejected.getVisibility() == View.VISIBLE){
                    imageViewRejected.setVisibility(View.GONE);
                }else {
                    imageViewRejected.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayoutEdited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewEdited.getVisibility() == View.VISIBLE){
                    imageViewEdited.setVisibility(View.GONE);
                }else {
                    imageViewEdited.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayoutSentForProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewSentForProcess.getVisibility() == View.VISIBLE){
                    imageViewSentForProcess.setVisibility(View.GONE);
                }else {
                    imageViewSentForProcess.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayoutExcluded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageViewExcluded.getVisibility() == View.VISIBLE){
                    imageViewExcluded.setVisibility(View.GONE);
                }else {
                    imageViewExcluded.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on each return to this screen, so the list is refetched every
        // time with whatever dates WiresUtil holds.
        wireTransferHistory(0); //direct hit without applying any filters
    }
    /**
     * Fetches history for the dates in WiresUtil and refreshes the list; type 0 is the plain load
     * and type 1 the filtered search, and both fill the request body the same way.
     */
    private void wireTransferHistory(int type) {
        // Cleared before the call, so entries from an earlier request never mix with this one and
        // the empty check in onResponse sees only this reply.
        wireHistoryList.clear();

        // Not cancelable, so it blocks the screen until onError or onResponse dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "wire/transfer/history";

        JSONArray accountsArray = new JSONArray();
        // Each wire account returned by CommonUtil is copied, in order, into the accountsArray
        // sent to the server.
        for (int a = 0; a < CommonUtil.fetchWireAccounts().size(); a++) {
            accountsArray.put(CommonUtil.fetchWireAccounts().get(a));
        }

        JSONObject requestObject = new JSONObject();
        JSONArray jsonArrayStatus = new JSONArray();


        if(type == 0) {
            jsonArrayStatus.put("Deleted").put("Expired").put("Rejected").put("Edited").put("scheduled").put("excluded");
            try {
                requestObject.put("accountsArray", accountsArray);
                requestObject.put("fromDate", WiresUtil.fromDate_history_wire);
                requestObject.put("toDate", WiresUtil.toDate_history_wire);
                // org.json removes a key that is put with a null value, so no status field goes
                // into the request.
                requestObject.put("status", null);
                // accumulate on a key not yet present stores the value as put would; isSubUser
                // comes from the login response held by LoginActivity, which must already be set.
                requestObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
                requestObject.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(type ==1){
            jsonArrayStatus.put("Deleted").put("Expired").put("Rejected").put("Edited").put("scheduled").put("excluded");
            try {
                requestObject.put("accountsArray", accountsArray);
                requestObject.put("fromDate", WiresUtil.fromDate_history_wire);
                requestObject.put("toDate", WiresUtil.toDate_history_wire);
                requestObject.put("status", null);
                requestObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
                requestObject.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }//end if else


        // The request object is encoded with CommonUtil.encryptionKey into the data field, while
        // data2 carries the SHA-256 of that key and data3 a fixed resource string.
        String base64EncodedString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestObject);
        String sha2ofJWT = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", base64EncodedString);
            jsonObject.accumulate("data2", sha2ofJWT);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks close the progress dialog before showing anything else.
        VolleyUtils.requestPostJSON(WireHistoryActivity.this, URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An error body that parses as ResponseFailed is shown as the server's message;
                // otherwise message is treated as plain text.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout keeps the user here and shows the empty state once the alert is
                    // closed; any other unparsed error calls finishAffinity after OK, closing this
                    // activity and those beneath it in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(WireHistoryActivity.this, message, () -> {
                            noTransfersFoundTextviewHistoryWire.setVisibility(View.VISIBLE);
                            recyclerviewHistoryWire.setVisibility(View.GONE);
                        });

                    } else {
                        CommonUtil.okAlert(WireHistoryActivity.this, message, () -> finishAffinity());

                    }
                } else {
                    CommonUtil.showCustomAlert(WireHistoryActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                String jwtResponseStr = response.toString();
                // The reply is decoded from its JWT form, then parsed into WireHistoryResponse,
                // which is also kept in the static field.
                String decodedJWTResponse = JwtSecurity.decodeToJSON("", jwtResponseStr);
                wireHistoryResponse = VolleyUtils.parseGsonResponse(decodedJWTResponse, WireHistoryResponse.class);
                Log.i(TAG, "WireHistory onResponse received");
                // the dialog is not cancelable, so it must be closed on every response
                progressDialog.dismiss();
                // Only a status of 200 with at least one entry fills the list; a 200 with an empty
                // array falls through to the empty state below.
                if (wireHistoryResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: historywire response length : " + wireHistoryResponse.getResponseData().length);
                    if(wireHistoryResponse.getResponseData().length>0) {
                        noTransfersFoundTextviewHistoryWire.setVisibility(View.GONE);
                        recyclerviewHistoryWire.setVisibility(View.VISIBLE);
                        // Entries are appended in the order the server sent them, so a reply of
                        // three entries gives a list of size 3.
                        for (int a = 0; a < wireHistoryResponse.getResponseData().length; a++) {
                            wireHistoryList.add(wireHistoryResponse.getResponseData()[a]);

                            Log.i(TAG, "onResponse: historywire status : " + wireHistoryResponse.getResponseData()[a].getStatus());
                        }
                        Log.i(TAG, "onResponse: historywire length : " + wireHistoryList.size());
                        // A fresh adapter and layout manager are attached on every non-empty
                        // response, replacing the ones set in onCreate.
                        wireHistoryAdapter = new WireHistoryAdapter(WireHistoryActivity.this, wireHistoryList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
                        recyclerviewHistoryWire.setLayoutManager(mLayoutManager);
                        recyclerviewHistoryWire.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewHistoryWire.setNestedScrollingEnabled(false);
                        recyclerviewHistoryWire.setAdapter(wireHistoryAdapter);
                        wireHistoryAdapter.notifyDataSetChanged();
                    }

                }
                // Reached for any non-200 status or an empty array, because the list was cleared
                // when the request started; the RecyclerView is hidden and the no-transfers text
                // shown.
                if (wireHistoryList.isEmpty()) {
                    noTransfersFoundTextviewHistoryWire.setVisibility(View.VISIBLE);
                    recyclerviewHistoryWire.setVisibility(View.GONE);
                    wireHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Moves both pickers to dateFrom and dateTo and resets their bounds: From may go no later than
     * the To calendar, and To no earlier than From and no later than the moment stored in
     * calendar.
     */
    private void updateCalendars(){
        // DateFormat's MM yields a one-based month, so a value of 7 becomes 6 for updateDate and
        // Calendar.set, which count months from 0.
        int year = Integer.valueOf((String) DateFormat.format("yyyy", dateFrom));
        int month = Integer.valueOf((String) DateFormat.format("MM", dateFrom));
        int day = Integer.valueOf((String) DateFormat.format("dd", dateFrom));

        fromDialogWireHistory.updateDate(year,month-1,day);

        // The cap is read from toCalendarWireHistory as it stands before this method sets it from
        // dateTo further down.
        fromDialogWireHistory.getDatePicker().setMaxDate(toCalendarWireHistory.getTimeInMillis());

        fromCalendarWireHistory.set(year,month-1,day);


        int year2 = Integer.valueOf((String) DateFormat.format("yyyy", dateTo));
        int month2 = Integer.valueOf((String) DateFormat.format("MM", dateTo));
        int day2 = Integer.valueOf((String) DateFormat.format("dd", dateTo));

        toDialogWireHistory.updateDate(year2,month2-1,day2);

        toDialogWireHistory.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The minimum comes from fromCalendarWireHistory, already set from dateFrom above, so that
        // step must stay before this one.
        toDialogWireHistory.getDatePicker().setMinDate(fromCalendarWireHistory.getTimeInMillis());

        toCalendarWireHistory.set(year2,month2-1,day2);

    }
}
