/*
 * Shows a searchable list of wire transfer activities for the signed-in user. On creation it posts
 * an encoded request listing the user's wire accounts, fills the shared static list from the
 * decoded response and binds that list to a WireActivitiesAdapter. Each edit of the search box
 * runs a Filter over copyActivitiesSearchWireList, which keeps pointing at the list the fetch
 * filled, and the matches replace activitiesSearchWireList and go to the adapter. The views and
 * the list must be set up in initViews before the fetch starts, and the login response must
 * already exist, since the request reads its sub-user flag.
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
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponse;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireActivitiesSearchIssuesActivity extends AppCompatActivity {

    private EditText editTextSearchIssuesActivitiesSearchWire;
    private Button buttonCancelActivitiesSearchWire;
    private RecyclerView recyclerviewActivitiesSearchWire;
    private TextView txtTitle,textViewNoRecipientsFoundActivitiesSearchWire;
    private WireActivitiesAdapter wireActivitiesAdapter;
    /**
     * List the adapter is showing. It is public and static, so it outlives this activity and other
     * code can reach it. Each published filter result replaces the reference rather than editing
     * the list in place.
     */
    public static List<WireActivitiesResponseData> activitiesSearchWireList;
    /**
     * Unfiltered source list for searching. This initial empty list is replaced in onCreate by a
     * reference to the list the fetch fills, so the filter always searches every fetched item, not
     * the last matches.
     */
    private List<WireActivitiesResponseData> copyActivitiesSearchWireList=new ArrayList<>();
    private ImageButton imgActionBarBack;
    private static final String TAG = WireActivitiesSearchIssuesActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_activities_search_issues);
        initViews();
        // Back button returns a fixed result code to the caller before closing the screen.
        imgActionBarBack.setOnClickListener(view -> {
            setResult(17000);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.search_searchwireactivities));
        // The fetch runs asynchronously. It clears the list initViews created, and the list fills
        // later in onResponse.
        listWireTransferHistory();
        editTextSearchIssuesActivitiesSearchWire.requestFocus();
        editTextSearchIssuesActivitiesSearchWire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit to the search box shows the cancel button. Only
                // cancelActivitiesSearchWire hides it again.
                buttonCancelActivitiesSearchWire.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A new Filter is built on every keystroke. The filtering runs off the UI thread,
                // and publishResults then updates the views on the UI thread.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Makes the copy point at the same list object the fetch appends to, so items added later
        // in onResponse show up in the copy too. This holds only while no filter result has
        // replaced activitiesSearchWireList.
        copyActivitiesSearchWireList=activitiesSearchWireList;
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelActivitiesSearchWire=findViewById(R.id.buttonCancelActivitiesSearchWire);
        editTextSearchIssuesActivitiesSearchWire=findViewById(R.id.editTextSearchIssuesActivitiesSearchWire);
        recyclerviewActivitiesSearchWire=findViewById(R.id.recyclerviewActivitiesSearchWire);
        textViewNoRecipientsFoundActivitiesSearchWire=findViewById(R.id.textViewNoRecipientsFoundActivitiesSearchWire);
        // The list must exist here because listWireTransferHistory calls clear on it and onCreate
        // aliases it right after.
        activitiesSearchWireList=new ArrayList<>();
    }

    public void cancelActivitiesSearchWire(View view) {
        buttonCancelActivitiesSearchWire.setVisibility(View.GONE);
        // Setting null text fires the watcher with empty text, so the filter takes its empty
        // branch and the full list comes back.
        editTextSearchIssuesActivitiesSearchWire.setText(null);
        CommonUtil.hideKeyboard(WireActivitiesSearchIssuesActivity.this);
    }

    /**
     * Builds the request body, encodes it with JwtSecurity and posts it with Volley. A
     * non-cancelable progress dialog blocks the screen until one of the two callbacks dismisses
     * it.
     */
    private void listWireTransferHistory() {
        activitiesSearchWireList.clear();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "list/wire/transfer/history";
        JSONArray userAccountsPermArray = new JSONArray();

        // fetchWireAccounts is called again for the size check and for each get, so every account
        // it returns is copied into the JSON array in order.
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            userAccountsPermArray.put(CommonUtil.fetchWireAccounts().get(i));
        }

        JSONObject logJsonObject = new JSONObject();
        try {
            logJsonObject.put("accountsArray", userAccountsPermArray);
            // Reads the static login response, so this call fails if no login response has been
            // stored yet.
            logJsonObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            logJsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The plain payload is sent only in encoded form as data. data2 carries the SHA-256 of the
        // same key, and data3 is a fixed resource string.
        String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, logJsonObject);
        String d2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject encrypted = new JSONObject();
        try {
            encrypted.accumulate("data", data1);
            encrypted.accumulate("data2", d2);
            encrypted.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "wireTransferHistory: Request encrypted : " + encrypted.toString());
        VolleyUtils.requestPostJSON(this, url, encrypted, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a server failure body. A null result means it
                // was a transport-level message instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if(responseFailed == null)
                {
                    // A timeout keeps the screen open and shows the empty-state text. Any other
                    // transport error closes this activity and the activities below it in the task
                    // once the alert is confirmed.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getApplicationContext(), message, () -> {
                            textViewNoRecipientsFoundActivitiesSearchWire.setVisibility(View.VISIBLE);
                            recyclerviewActivitiesSearchWire.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getApplicationContext(), message, () -> {
                            finishAffinity();
                        });
                    }
                }else{
                    // A parsed failure body shows the server's own message, and the screen stays
                    // as it is.
                    CommonUtil.showCustomAlert(getApplicationContext(), responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR, () -> {

                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response text is decoded back to JSON before Gson parsing. The parsed object
                // is stored in WireActivitiesFragment's static field, which shares it with that
                // class.
                String decrypJson = JwtSecurity.decodeToJSON("", response.toString());
                WireActivitiesFragment.wireTransferHistoryResponse =
                        VolleyUtils.parseGsonResponse(decrypJson,
                                WireActivitiesResponse.class);
                Log.i(TAG, "WireActivityHistory onResponse received");
                // The list and adapter are set up only for status 200 with at least one item. In
                // every other case the adapter stays unset and the views keep their layout
                // defaults.
                if (WireActivitiesFragment.wireTransferHistoryResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : "+WireActivitiesFragment.wireTransferHistoryResponse.getResponseData().length);
                    if (WireActivitiesFragment.wireTransferHistoryResponse.getResponseData().length > 0) {
                        textViewNoRecipientsFoundActivitiesSearchWire.setVisibility(View.GONE);
                        recyclerviewActivitiesSearchWire.setVisibility(View.VISIBLE);
                        // Items are appended to whatever list activitiesSearchWireList points at
                        // right now. Before any filter result is published, that is the same
                        // object copyActivitiesSearchWireList holds.
                        for(int i=0;i<WireActivitiesFragment.wireTransferHistoryResponse.getResponseData().length;i++){
                            activitiesSearchWireList.add(WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[i]);
                        }
                        Log.i(TAG, "onResponse: Searchlist length : "+activitiesSearchWireList.size());
                        // The adapter gets the same list reference. Later filter results reach it
                        // only through setWireActivitiesList in publishResults.
                        wireActivitiesAdapter = new WireActivitiesAdapter(WireActivitiesSearchIssuesActivity.this, activitiesSearchWireList,1);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(WireActivitiesSearchIssuesActivity.this);
                        recyclerviewActivitiesSearchWire.setLayoutManager(mLayoutManager);
                        recyclerviewActivitiesSearchWire.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewActivitiesSearchWire.setNestedScrollingEnabled(false);
                        recyclerviewActivitiesSearchWire.setAdapter(wireActivitiesAdapter);
                        wireActivitiesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public Filter getFilter()
    {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A non-empty query matches case-insensitively on user name, status, beneficiary
                // name and recurring schedule date, e.g. "pen" matches status "PENDING". The
                // amount is compared as-is against the upper-cased query, so "100" matches
                // "2100.50".
                if(!TextUtils.isEmpty(constraint)) {
                    Log.i(TAG, "Checking with entered value " + constraint);
                    ArrayList<WireActivitiesResponseData> searchedusers = new ArrayList<WireActivitiesResponseData>();

                    if (copyActivitiesSearchWireList != null) {
                        for (int i = 0; i < copyActivitiesSearchWireList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyActivitiesSearchWireList.size());
                            if (copyActivitiesSearchWireList.get(i).getUserName().toUpperCase().contains(constraint.toString().toUpperCase())
                                    ||copyActivitiesSearchWireList.get(i).getStatus().toUpperCase().contains(constraint.toString().toUpperCase())
                                    || copyActivitiesSearchWireList.get(i).getBeneficiary().getBeneficiaryName().toUpperCase().contains(constraint.toString().toUpperCase())
                            ||copyActivitiesSearchWireList.get(i).getAmount().contains(constraint.toString().toUpperCase())
                            || copyActivitiesSearchWireList.get(i).getRecurringSchldDate().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                searchedusers.add(copyActivitiesSearchWireList.get(i));
                            }
                        }
                    }
                    filterResults.count = searchedusers.size();
                    filterResults.values = searchedusers;
                }
                else{
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchWireList.size(): "+copyActivitiesSearchWireList.size());
                    filterResults.count=copyActivitiesSearchWireList.size();
                    Log.i(TAG, "results.count"+filterResults.count);
                    filterResults.values = copyActivitiesSearchWireList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                // The reset to an empty list stays in place only when nothing matched, which
                // routes a zero count to the no-results branch below.
                activitiesSearchWireList = new ArrayList<>();
                Log.i(TAG, "Serach Activities list is not null? "+(activitiesSearchWireList!=null));
                if (results.count > 0) {
                    activitiesSearchWireList = (ArrayList<WireActivitiesResponseData>) results.values;
                }
                Log.i(TAG, "Serach Activities list is not null? after "+(activitiesSearchWireList!=null));
                Log.i(TAG, "Publishing results : SearchActivitiesList size" + activitiesSearchWireList.size());
                // With no matches the list is hidden and the no-results text is shown. The adapter
                // is not updated in that case, so it keeps the previous items while hidden.
                if (activitiesSearchWireList.size() < 1) {
                    recyclerviewActivitiesSearchWire.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: "+(textViewNoRecipientsFoundActivitiesSearchWire!=null));
                    textViewNoRecipientsFoundActivitiesSearchWire.setVisibility(View.VISIBLE);
                }
                else {
                    recyclerviewActivitiesSearchWire.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundActivitiesSearchWire.setVisibility(View.GONE);
                    // The adapter is given the new list reference, because filtering replaced the
                    // object it held before.
                    wireActivitiesAdapter.setWireActivitiesList(activitiesSearchWireList);
                    wireActivitiesAdapter.notifyDataSetChanged();
                }
            }

        };
    }
}
