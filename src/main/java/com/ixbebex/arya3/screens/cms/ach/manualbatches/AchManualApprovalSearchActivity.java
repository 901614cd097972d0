/*
 * Lets the user search the pending ACH batches by text. onCreate wires the views, fetches the same
 * pending batch list the approval fragment uses, and hooks up a text watcher that runs a Filter on
 * every keystroke. The filter matches against a reference to the originally fetched list, while
 * publishResults replaces the displayed list reference with the matches and hands it to the
 * adapter. The back button returns result code 55, and the cancel button clears the query, which
 * makes the filter restore the full list.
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
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponse;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualApprovalSearchActivity extends AppCompatActivity {

    private static final String TAG = "WireActivitiesSearchIssuesActivity";

    private TextView txtTitle, textViewNoRecipientsFoundManualApproSearch;
    private Button buttonCancelManualApproSearch;
    private ImageButton imgActionBarBack;
    private EditText editTextSearchManualApproSearch;

    private RecyclerView recyclerviewManualApproSearch;
    private AchManualApprovalAdapter achManualApprovalAdapter;

    private List<AchManualApprovalResponseData> manualApprovalSearchList;

    /**
     * Holds the full, unfiltered list that the filter searches; it does so only once onCreate
     * points it at the fetched list.
     */
    private List<AchManualApprovalResponseData> copyManualApprovalSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_approval_search);

        // initViews
        initViews();

        // Sets result code 55 before finishing, so the calling activity receives that code.
        imgActionBarBack.setOnClickListener(v -> {

            setResult(55);
            finish();
        });

        txtTitle.setText(getResources().getString(R.string.search_searchwireactivities));

        // The fetch is asynchronous, so rows appear only when the callback runs, after the rest of
        // onCreate has finished.
        listPendingBatch();

        //set focus on editText
        editTextSearchManualApproSearch.requestFocus();

        editTextSearchManualApproSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any edit, including a deletion, reveals the cancel button.
                buttonCancelManualApproSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Builds a new Filter on each keystroke; Filter runs performFiltering on a worker
                // thread and publishResults on the main thread.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Shares the list object rather than copying it, so rows added later by the fetch callback
        // also appear here. When publishResults later assigns a new list to
        // manualApprovalSearchList, this reference stays on the full list.
        copyManualApprovalSearchList = manualApprovalSearchList;
    }

    private void initViews() {

        // ActionBar
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);

        // Views
        buttonCancelManualApproSearch = findViewById(R.id.buttonCancelManualApproSearch);
        editTextSearchManualApproSearch = findViewById(R.id.editTextSearchManualApproSearch);
        recyclerviewManualApproSearch = findViewById(R.id.recyclerviewManualApproSearch);
        textViewNoRecipientsFoundManualApproSearch = findViewById(R.id.textViewNoRecipientsFoundManualApproSearch);

        manualApprovalSearchList = new ArrayList<>();
    }

    /**
     * Takes a View parameter so it can serve as the click handler of the cancel button.
     */
    public void cancelManualRecipSearch(View view) {

        buttonCancelManualApproSearch.setVisibility(View.GONE);
        // Setting the text to null empties the field, which fires the text watcher with an empty
        // query and so restores the full list.
        editTextSearchManualApproSearch.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    private void listPendingBatch() {

        // Starts from an empty display list, so the fetched rows are its only entries.
        manualApprovalSearchList.clear();

        // progressDialog init
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/pending/batch";

        //data
        JSONObject data = new JSONObject();
        try {
            data.accumulate("isOrphan", false);
            data.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Encoding the JSONObject payload above...
        String data11 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);

        // Generating data2...
        String data22 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        //Building the json object to be passed as param to volley.
        JSONObject request = new JSONObject();

        try {

            request.accumulate("data", data11);
            request.accumulate("data2", data22);
            request.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // Now calling the requestPostJSON() volley method and obtaining
        // response using call back methods onResponse() and onError()

        VolleyUtils.requestPostJSON(this, url, request, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // Same error handling as the fragment: a null parse means a plain-text error
                // rather than a server rejection.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                progressDialog.dismiss();

                if (responseFailed == null) {

                    // A timeout shows the no-results text once the alert is dismissed; any other
                    // unparsed error finishes every activity in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {

                        CommonUtil.okAlert(AchManualApprovalSearchActivity.this, message, () -> {

                            textViewNoRecipientsFoundManualApproSearch.setVisibility(View.VISIBLE);
                            recyclerviewManualApproSearch.setVisibility(View.GONE);
                        });

                    } else {

                        CommonUtil.okAlert(AchManualApprovalSearchActivity.this, message, AchManualApprovalSearchActivity.this::finishAffinity);
                    }

                } else {

                    CommonUtil.showCustomAlert(AchManualApprovalSearchActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                progressDialog.dismiss();

                String data;

                data = JwtSecurity.decodeToJSON("", response.toString());

                // Writes into the fragment's static field, replacing whatever the fragment last
                // fetched.
                AchManualApprovalFragment.achManualApprovalResponse = VolleyUtils.parseGsonResponse(data, AchManualApprovalResponse.class);

                if (AchManualApprovalFragment.achManualApprovalResponse.getStatus() == 200) {

                    // An empty array leaves the views unchanged, because this callback has no
                    // empty-state branch.
                    if (AchManualApprovalFragment.achManualApprovalResponse.getResponseData().length > 0) {

                        textViewNoRecipientsFoundManualApproSearch.setVisibility(View.GONE);
                        recyclerviewManualApproSearch.setVisibility(View.VISIBLE);

                        for (int i = 0; i < AchManualApprovalFragment.achManualApprovalResponse.getResponseData().length; i++) {

                            // Fills the same list object that the copy reference shares, so the
                            // filter sees these rows.
                            manualApprovalSearchList.add(AchManualApprovalFragment.achManualApprovalResponse.getResponseData()[i]);
                        }

                        // publishResults later calls into this adapter, so it must exist before
                        // the first filtered result is shown.
                        achManualApprovalAdapter = new AchManualApprovalAdapter(AchManualApprovalSearchActivity.this, manualApprovalSearchList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AchManualApprovalSearchActivity.this);
                        recyclerviewManualApproSearch.setLayoutManager(mLayoutManager);
                        recyclerviewManualApproSearch.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewManualApproSearch.setNestedScrollingEnabled(false);
                        recyclerviewManualApproSearch.setAdapter(achManualApprovalAdapter);
                        achManualApprovalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Matches on batch name, scheduled date and debit, case-insensitively, by upper-casing both
     * sides of each comparison.
     */
    private Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) { //constraint --- charsequence entered in the searchbox.
                FilterResults results = new FilterResults();

                // For a non-empty query, keeps each entry whose batch name, scheduled date or
                // debit contains it; for example, typing "pay" matches a batch named "Payroll"
                // because both become upper case.
                if (!TextUtils.isEmpty(constraint)) {

                    ArrayList<AchManualApprovalResponseData> filteredList = new ArrayList<>();

                    if (copyManualApprovalSearchList != null) {

                        for (int i = 0; i < copyManualApprovalSearchList.size(); i++) {

                            if ((copyManualApprovalSearchList.get(i).getBatchName().toUpperCase().contains(constraint.toString().toUpperCase()))
                                    || (copyManualApprovalSearchList.get(i).getDateScheduled().toUpperCase().contains(constraint.toString().toUpperCase()))
                                    || (copyManualApprovalSearchList.get(i).getDebit().toUpperCase().contains(constraint.toString().toUpperCase()))) {

                                filteredList.add(copyManualApprovalSearchList.get(i));
                            }
                        }
                    }

                    results.count = filteredList.size();
                    results.values = filteredList;

                } else {

                    // An empty query returns the full list object itself as the result, not a
                    // copy.
                    Log.i(TAG, "No character entered");
                    results.count = copyManualApprovalSearchList.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyManualApprovalSearchList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                Log.i(TAG, "Publishing results : " + results.count);

                // A zero count leaves this as a new empty list, which selects the no-results
                // branch below.
                manualApprovalSearchList = new ArrayList<>();

                if (results.count > 0) {

                    // The cast holds because both branches above store an ArrayList in values.
                    manualApprovalSearchList = (ArrayList<AchManualApprovalResponseData>) results.values;

                }

                // With no matches, only visibility changes; the adapter keeps its previous list
                // while the list view is hidden.
                if (manualApprovalSearchList.size() < 1) {

                    recyclerviewManualApproSearch.setVisibility(View.GONE);
                    textViewNoRecipientsFoundManualApproSearch.setVisibility(View.VISIBLE);

                } else {

                    recyclerviewManualApproSearch.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundManualApproSearch.setVisibility(View.GONE);

                    // Swaps in the matched list and then notifies, so the RecyclerView rebinds its
                    // rows.
                    achManualApprovalAdapter.setAchManualApprovalList(manualApprovalSearchList);
                    achManualApprovalAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
