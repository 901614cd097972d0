/*
 * Lets the user search the manual ACH recipients by typing. On creation it fetches the recipient
 * master list from the server, fills a RecyclerView with it, and then narrows that view on each
 * text change. Fetched rows land in one list object that copyManualRecipientSearchList keeps
 * pointing at, while manualRecipientSearchList is swapped for each filtered result, so the filter
 * reads from the full fetched set. The parsed server response is also stored in the static field
 * AchManualRecipientsFragment.achManualRecipientsResponse, which that fragment shares. The adapter
 * is built only when a non-empty list arrives, and later filter results are pushed into that same
 * adapter.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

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
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponse;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualRecipientsSearch extends AppCompatActivity {

    private static final String TAG = "WireActivitiesSearchIssuesActivity";

    private EditText editTextSearchManualRecipSearch;
    private RecyclerView recyclerviewManualRecipSearch;
    private Button buttonCancelManualRecipSearch;

    /**
     * manualRecipientSearchList is what the adapter shows, and copyManualRecipientSearchList is
     * the unfiltered source the filter reads. The copy's initial ArrayList is replaced in onCreate
     * by the other list's object.
     */
    private List<AchManualRecipientsResponseData> manualRecipientSearchList, copyManualRecipientSearchList = new ArrayList<>();
    private AchManualRecipientsAdapter achManualRecipientsAdapter;

    private ImageButton imgActionBarBack;
    private TextView txtTitle, textViewNoRecipientsFoundManualRecipSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_recipients_search);
        initViews();
        // Back reports result code 17000 to the caller before closing; no other path in this
        // activity sets a result.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(17000);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.search_searchwireactivities));
        // Starts the asynchronous fetch, so the list is still empty while the rest of onCreate
        // runs; rows appear only when onResponse fires.
        listRecipientMaster();
        editTextSearchManualRecipSearch.requestFocus();
        editTextSearchManualRecipSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the cancel button as soon as any edit begins; only cancelManualRecipSearch
                // hides it again.
                buttonCancelManualRecipSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new Filter is created for each keystroke. Filter matches off the main thread
                // and hands the result to publishResults on the main thread.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Points the copy at the same list object that onResponse appends into, so the copy ends
        // up holding every fetched row. publishResults reassigns manualRecipientSearchList to
        // other lists but never modifies this object.
        copyManualRecipientSearchList = manualRecipientSearchList;
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelManualRecipSearch = findViewById(R.id.buttonCancelManualRecipSearch);
        editTextSearchManualRecipSearch = findViewById(R.id.editTextSearchManualRecipSearch);
        recyclerviewManualRecipSearch = findViewById(R.id.recyclerviewManualRecipSearch);
        textViewNoRecipientsFoundManualRecipSearch = findViewById(R.id.textViewNoRecipientsFoundManualRecipSearch);
        // Created here because onCreate calls listRecipientMaster next, which clears this list,
        // and onResponse appends to it.
        manualRecipientSearchList = new ArrayList<>();
    }

    /**
     * Takes a View so it can serve as a click handler. Clearing the text fires the TextWatcher,
     * whose empty-text filter brings the full copy list back into the RecyclerView.
     */
    public void cancelManualRecipSearch(View view) {
        buttonCancelManualRecipSearch.setVisibility(View.GONE);
        editTextSearchManualRecipSearch.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    private void listRecipientMaster() {
        // Emptied first so that rows from an earlier fetch are not kept alongside the new ones.
        manualRecipientSearchList.clear();
        ProgressDialog progressDialog = new ProgressDialog(AchManualRecipientsSearch.this);
        // The dialog is not cancelable, which blocks the screen until onError or onResponse
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String apiUrl = getResources().getString(R.string.BASE_URL) + "list/recipient/master";
        JSONObject json = new JSONObject();
        try {
            // The plain request body carries only the isEncrypted flag; it is then encoded and
            // wrapped below.
            json.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "AchManualRecipients: Request : " + json.toString());

        // The request body is sent as an encoded envelope: payload, key hash and a fixed marker
        String encodedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, json);
        String encodedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encodedData);
            jsonObject.accumulate("data2", encodedKey);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "wireTransferHistory: Request encrypted : " + jsonObject.toString());

        VolleyUtils.requestPostJSON(AchManualRecipientsSearch.this, apiUrl, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Tries to read the error message as a ResponseFailed JSON body; a null result is
                // handled as a plain-text message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // On a timeout the screen stays open and shows the empty-state text once the
                    // alert is acknowledged. Any other plain-text error closes this activity and
                    // those beneath it in the task through finishAffinity after the alert.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualRecipientsSearch.this, message, () -> {
                            textViewNoRecipientsFoundManualRecipSearch.setVisibility(View.VISIBLE);
                            recyclerviewManualRecipSearch.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(AchManualRecipientsSearch.this, message, () -> finishAffinity());
                    }
                } else CommonUtil.showCustomAlert(AchManualRecipientsSearch.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response is decoded back into JSON text before Gson parses it. The parsed
                // object goes into the fragment's static field, so the fragment and this screen
                // see the same data.
                String decode = JwtSecurity.decodeToJSON("", response.toString());
                AchManualRecipientsFragment.achManualRecipientsResponse = VolleyUtils.parseGsonResponse(decode, AchManualRecipientsResponse.class);
                Log.i(TAG, "AchRecipientsSearch onResponse received");

                // Only status 200 with at least one row changes the view. Any other status or an
                // empty array leaves the initial layout, and no adapter is created.
                if (AchManualRecipientsFragment.achManualRecipientsResponse.getStatus() == 200) {

                    Log.i(TAG, "onResponse: list response length : " + AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData().length);

                    if (AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData().length > 0) {

                        AchManualRecipientsSearch.this.textViewNoRecipientsFoundManualRecipSearch.setVisibility(View.GONE);
                        AchManualRecipientsSearch.this.recyclerviewManualRecipSearch.setVisibility(View.VISIBLE);
                        // Copies the response rows one by one; with three rows returned, both this
                        // list and the copy that aliases it hold three entries.
                        for (int i = 0; i < AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData().length; i++) {
                            manualRecipientSearchList.add(AchManualRecipientsFragment.achManualRecipientsResponse.getResponseData()[i]);
                        }
                        Log.i(TAG, "onResponse: list length : " + manualRecipientSearchList.size());

                        // The adapter gets this same list object. Later filtering swaps in other
                        // lists through setAchManualRecipientsList instead of building a new
                        // adapter.
                        achManualRecipientsAdapter = new AchManualRecipientsAdapter(AchManualRecipientsSearch.this, manualRecipientSearchList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AchManualRecipientsSearch.this);
                        recyclerviewManualRecipSearch.setLayoutManager(mLayoutManager);
                        recyclerviewManualRecipSearch.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewManualRecipSearch.setNestedScrollingEnabled(false);
                        recyclerviewManualRecipSearch.setAdapter(achManualRecipientsAdapter);
                        achManualRecipientsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns the unfiltered copy list itself, not a new list, so
                // publishResults ends up showing that very object.
                if (TextUtils.isEmpty(charSequence)) {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchWireList.size(): " + copyManualRecipientSearchList.size());

                    filterResults.count = copyManualRecipientSearchList.size();
                    Log.i(TAG, "results.count" + filterResults.count);
                    filterResults.values = copyManualRecipientSearchList;
                } else {
                    Log.i(TAG, "Checking with entered value " + charSequence);
                    List<AchManualRecipientsResponseData> filteredList = new ArrayList<>();
                    if (copyManualRecipientSearchList != null) {
                        for (int i = 0; i < copyManualRecipientSearchList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyManualRecipientSearchList.size());

                            // A case-insensitive substring test on recipient name, account number
                            // or amount. For example, "co" matches a name "CABLE CO", and "12"
                            // matches an amount "120.00" or any account number containing 12.
                            if (copyManualRecipientSearchList.get(i).getRecipientName().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copyManualRecipientSearchList.get(i).getAccountNo().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copyManualRecipientSearchList.get(i).getAmount().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                filteredList.add(copyManualRecipientSearchList.get(i));
                            }
                        }
                    }
                    // No matches gives a count of zero, which publishResults treats as the empty
                    // state.
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Log.i(TAG, "Publishing results : " + filterResults.count);
                // Reset to an empty list so that a zero count shows the empty state; otherwise it
                // is replaced by the filter's list.
                manualRecipientSearchList = new ArrayList<>();
                Log.i(TAG, "Serach manual Recipients list is not null? " + (manualRecipientSearchList != null));
                if (filterResults.count > 0) {
                    // The cast holds because both branches of performFiltering put an ArrayList
                    // into values.
                    manualRecipientSearchList = (ArrayList<AchManualRecipientsResponseData>) filterResults.values;
                }
                Log.i(TAG, "Serach manual Recipients list is not null? after " + (manualRecipientSearchList != null));
                Log.i(TAG, "Publishing results : Serach manual Recipients list size" + manualRecipientSearchList.size());

                // With no matches the RecyclerView is hidden, but the adapter keeps its previous
                // list until a later search has matches.
                if (manualRecipientSearchList.size() < 1) {
                    recyclerviewManualRecipSearch.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (textViewNoRecipientsFoundManualRecipSearch == null ? false : true));
                    textViewNoRecipientsFoundManualRecipSearch.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewManualRecipSearch.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundManualRecipSearch.setVisibility(View.GONE);
                    // Matches can only come from rows that onResponse added, and onResponse also
                    // created this adapter, so the adapter is set by the time this runs.
                    achManualRecipientsAdapter.setAchManualRecipientsList(manualRecipientSearchList);
                    achManualRecipientsAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
