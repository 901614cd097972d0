/*
 * Lets the user search the wire transfer history that WireHistoryActivity already loaded. onCreate
 * copies that activity's static response into a list and shows it in a RecyclerView through
 * WireHistoryAdapter. It also attaches a text watcher that runs getFilter on each change. The
 * filter matches the query against a kept full list and publishes the matches back into the
 * adapter, switching between the list and a no-results message. wireTransferHistory can instead
 * fetch the history from the server with an encoded request and rebuild the same list and adapter,
 * so onCreate, the filter and the fetch all share the two list fields.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireHistorySearchIssuesActivity extends AppCompatActivity {
    private static final String TAG = "WireActivitiesSearchIssuesActivity";
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private Button buttonCancelHistorySearchWire;
    private EditText editTextSearchIssuesHistorySearchWire;
    private RecyclerView recyclerviewHistorySearchWire;
    private TextView textViewNoRecipientsFoundHistorySearchWire;
    /**
     * The list currently shown; publishResults replaces it with a new list for each filter result,
     * so after a search it can differ from the full list.
     */
    private List<WireHistoryResponseData> historySearchWireList = new ArrayList<>();
    private WireHistoryAdapter wireHistoryAdapter;
    /**
     * Full unfiltered list that the filter searches; onCreate and the fetch point it at the same
     * object as historySearchWireList, and it keeps that full list once publishResults points
     * historySearchWireList at another list.
     */
    private List<WireHistoryResponseData> copyHistorySearchWireList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_history_search_issues);
        initViews();

        imgActionBarBack.setOnClickListener(view -> {
            setResult(19000);
            finish();
        });


        txtTitle.setText(getResources().getString(R.string.search_searchwirehistory));
        // Reads the static response held by WireHistoryActivity, so that screen must have loaded
        // its history first; with zero entries nothing is set up here, the adapter stays null, and
        // the list and empty-message visibility stay as the layout defines them.
        if (WireHistoryActivity.wireHistoryResponse.getResponseData().length > 0) {
            textViewNoRecipientsFoundHistorySearchWire.setVisibility(View.GONE);
            recyclerviewHistorySearchWire.setVisibility(View.VISIBLE);
            for (int i = 0; i < WireHistoryActivity.wireHistoryResponse.getResponseData().length; i++) {
                historySearchWireList.add(WireHistoryActivity.wireHistoryResponse.getResponseData()[i]);
                Log.i(TAG, "onResponse: historywire status : " + WireHistoryActivity.wireHistoryResponse.getResponseData()[i].getStatus());
            }
            // Both list fields now refer to one list object, so until the first filter result is
            // published they stay in step.
            copyHistorySearchWireList = historySearchWireList;
            Log.i(TAG, "onResponse: historywire length : " + historySearchWireList.size());
            wireHistoryAdapter = new WireHistoryAdapter(this, historySearchWireList );
            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
            recyclerviewHistorySearchWire.setLayoutManager(recyclerLayoutManager);
            recyclerviewHistorySearchWire.setItemAnimator(new DefaultItemAnimator());
            recyclerviewHistorySearchWire.setNestedScrollingEnabled(false);
            recyclerviewHistorySearchWire.setHasFixedSize(false);
            recyclerviewHistorySearchWire.setAdapter(wireHistoryAdapter);
            wireHistoryAdapter.notifyDataSetChanged();

        }

        editTextSearchIssuesHistorySearchWire.requestFocus();
        editTextSearchIssuesHistorySearchWire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the cancel button as soon as the text starts to change.
                buttonCancelHistorySearchWire.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each change builds a new Filter and runs it on the whole current text;
                // android.widget.Filter does the matching on a worker thread and calls
                // publishResults on the UI thread.
                getFilter().filter(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Repeats the link from the block above, so with no history the full-list field also
        // points at the empty shown list.
        copyHistorySearchWireList = historySearchWireList;

    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelHistorySearchWire = findViewById(R.id.buttonCancelHistorySearchWire);
        editTextSearchIssuesHistorySearchWire = findViewById(R.id.editTextSearchIssuesHistorySearchWire);
        recyclerviewHistorySearchWire = findViewById(R.id.recyclerviewHistorySearchWire);
        textViewNoRecipientsFoundHistorySearchWire = findViewById(R.id.textViewNoRecipientsFoundHistorySearchWire);
        // Replaces the list created at the field declaration; it runs before onCreate fills the
        // list, so no entries are lost.
        historySearchWireList = new ArrayList<WireHistoryResponseData>();

    }
    /**
     * Takes a View so it can serve as a click handler. Clearing the text fires the watcher, and
     * the empty query makes the filter republish the full list.
     */
    public void cancelHistorySearchWire(View view) {
        buttonCancelHistorySearchWire.setVisibility(View.GONE);
        editTextSearchIssuesHistorySearchWire.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    /**
     * Rebuilds the shown list from the server instead of from WireHistoryActivity's static data.
     * Clearing first also empties the full-list field while both share one object; the
     * non-cancelable progress dialog is dismissed in both callbacks.
     */
    private void wireTransferHistory() {
        historySearchWireList.clear();
        //initializing API request
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        final String URL = getResources().getString(R.string.BASE_URL) + "list/wire/transfer/history";
        JSONObject object = null;
        JSONArray accountsArray = new JSONArray();
        // Adds each account returned by CommonUtil.fetchWireAccounts to the request, calling that
        // method again for every index.
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            accountsArray.put(CommonUtil.fetchWireAccounts().get(i));
        }

        JSONArray specialStatuses = new JSONArray();

        specialStatuses.put("Deleted");
        specialStatuses.put("Expired");
        specialStatuses.put("Rejected");

        specialStatuses.put("Edited");
        specialStatuses.put("scheduled");
        specialStatuses.put("excluded");
        try {
            object = new JSONObject();
            object.put("accountsArray", accountsArray);
            // The range runs from CommonUtil.fetchDate with the month count from the login
            // response's wire transfer page config to fetchDate(0), so LoginActivity.loginResponse
            // must already be set.
            object.put("fromDate", CommonUtil.fetchDate(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getWireTransfer().getDateRangeInMonth()));
            object.put("toDate", CommonUtil.fetchDate(0));
            object.put("status", null);
            object.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            object.accumulate("isEncrypted", true);
        } catch (
                JSONException e) {
            // A JSON error is only printed, and the request still goes out with whatever the
            // object holds.
            e.printStackTrace();
        }

        // The body is encoded with CommonUtil.encryptionKey and sent as data, with the SHA-256 of
        // that key as data2 and a string resource as data3.
        final String encrypt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);
        final String shaKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject objectSend = null;
        try {
            objectSend = new JSONObject();
            objectSend.accumulate("data", encrypt);
            objectSend.accumulate("data2", shaKey);
            objectSend.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, URL, objectSend, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();

                // A null parse means the message was not a server error body. A timeout message
                // shows an alert and then the empty state; any other message shows an alert and
                // then finishAffinity closes this activity and those below it in the task with the
                // same affinity.
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(WireHistorySearchIssuesActivity.this, message, () -> {
                            textViewNoRecipientsFoundHistorySearchWire.setVisibility(View.VISIBLE);
                            recyclerviewHistorySearchWire.setVisibility(View.GONE);

                        });
                    } else {
                        CommonUtil.okAlert(WireHistorySearchIssuesActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }

                } else {
                    // A parsed server error shows the server's message in an error alert whose
                    // callback does nothing.
                    CommonUtil.showCustomAlert(WireHistorySearchIssuesActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object result) {
                progressDialog.dismiss();
                // The reply is decoded before Gson parses it into WireHistoryResponse.
                String decrypt = JwtSecurity.decodeToJSON("", result.toString());
                WireHistoryResponse wireHistoryResponse = VolleyUtils.parseGsonResponse(decrypt, WireHistoryResponse.class);
                Log.i(TAG, "WireHistory onResponse received");

                // Only status 200 with at least one entry changes the screen; any other reply
                // leaves the list that was cleared above and keeps the views as they were.
                if (wireHistoryResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: historywire response length : " + wireHistoryResponse.getResponseData().length);
                    if (wireHistoryResponse.getResponseData().length > 0) {
                        textViewNoRecipientsFoundHistorySearchWire.setVisibility(View.GONE);
                        recyclerviewHistorySearchWire.setVisibility(View.VISIBLE);
                        for (int i = 0; i < wireHistoryResponse.getResponseData().length; i++) {
                            historySearchWireList.add(wireHistoryResponse.getResponseData()[i]);
                            Log.i(TAG, "onResponse: historywire status : " + wireHistoryResponse.getResponseData()[i].getStatus());
                        }
                        copyHistorySearchWireList = historySearchWireList;
                        Log.i(TAG, "onResponse: historywire length : " + historySearchWireList.size());
                        // A new adapter is created on each successful fetch, and later filter
                        // results go to this one.
                        wireHistoryAdapter = new WireHistoryAdapter(WireHistorySearchIssuesActivity.this, historySearchWireList );
                        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(WireHistorySearchIssuesActivity.this);
                        recyclerviewHistorySearchWire.setLayoutManager(recyclerLayoutManager);
                        recyclerviewHistorySearchWire.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewHistorySearchWire.setNestedScrollingEnabled(false);
                        recyclerviewHistorySearchWire.setHasFixedSize(false);
                        recyclerviewHistorySearchWire.setAdapter(wireHistoryAdapter);
                        wireHistoryAdapter.notifyDataSetChanged();
                    }
                }

            }

        });

    }
    /**
     * Returns a new Filter on each call; it reads copyHistorySearchWireList and writes
     * historySearchWireList and the adapter.
     */
    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A non-empty query keeps entries whose user name, status, beneficiary name,
                // amount or scheduled date contains it, with case ignored by upper-casing both
                // sides; for example "rej" becomes "REJ" and matches a status "Rejected". The
                // checked fields and the beneficiary and scheduled-info objects must be non-null,
                // since each one reached is dereferenced.
                if (!TextUtils.isEmpty(charSequence)) {
                    Log.i(TAG, "Checking with entered value " + charSequence);
                    ArrayList<WireHistoryResponseData> arrSearchLocation = new ArrayList<>();

                    if (copyHistorySearchWireList != null) {
                        for (int i = 0; i < copyHistorySearchWireList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyHistorySearchWireList.size());
                            if (copyHistorySearchWireList.get(i).getUserName().toUpperCase().contains(charSequence.toString().toUpperCase()) || copyHistorySearchWireList.get(i).getStatus().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                    copyHistorySearchWireList.get(i).getBeneficiary().getBeneficiaryName().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                    copyHistorySearchWireList.get(i).getAmount().contains(charSequence.toString().toUpperCase()) ||
                                    copyHistorySearchWireList.get(i).getScheduledInfo().getScheduledDate().toUpperCase().contains(charSequence.toString().toUpperCase())
                            ) {
                                arrSearchLocation.add(copyHistorySearchWireList.get(i));
                            }
                        }
                    }
                    filterResults.count = arrSearchLocation.size();
                    filterResults.values = arrSearchLocation;
                } else {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchWireList.size(): " + copyHistorySearchWireList.size());
                    filterResults.count = copyHistorySearchWireList.size();
                    Log.i(TAG, "results.count" + filterResults.count);
                    filterResults.values = copyHistorySearchWireList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Log.i(TAG, "Publishing results : " + filterResults.count);
                // Starts from an empty list so that a count of 0 leads to the no-results message;
                // a positive count takes the filter's list instead.
                historySearchWireList = new ArrayList<WireHistoryResponseData>();
                Log.i(TAG, "Serach Activities list is not null? " + (historySearchWireList != null));
                if (filterResults.count > 0) {
                    historySearchWireList = (ArrayList<WireHistoryResponseData>) filterResults.values;
                }
                Log.i(TAG, "Serach History list is not null? after " + (historySearchWireList != null));
                Log.i(TAG, "Publishing results : SearchHistoryList size" + historySearchWireList.size());
                // If the screen began with no history and the fetch has not filled the list, the
                // full list is empty, every count is 0, and this branch is taken, so the
                // never-created adapter is not touched.
                if (historySearchWireList.size() < 1) {
                    recyclerviewHistorySearchWire.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (textViewNoRecipientsFoundHistorySearchWire != null));
                    textViewNoRecipientsFoundHistorySearchWire.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewHistorySearchWire.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundHistorySearchWire.setVisibility(View.GONE);
                    // Hands the matches to the existing adapter and redraws all rows.
                    wireHistoryAdapter.setWireHistoryList(historySearchWireList );
                    wireHistoryAdapter.notifyDataSetChanged();
                }

            }
        };
    }
}
