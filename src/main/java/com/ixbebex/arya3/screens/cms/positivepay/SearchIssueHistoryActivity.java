/*
 * Shows a searchable, checkable list of issue-input history records and deletes the checked ones
 * on the server. onCreate fills the list from the static history held by
 * PositivePayHistoryFragment, and onResume then refetches it with Volley and rebuilds the adapter.
 * Typing runs getFilter over copyissueInputHistory, the unfiltered snapshot, and the matches are
 * kept in issueInputHistorySearchResult. deleteHistory maps the adapter's selected positions onto
 * whichever list is on screen, posts their IDs and refetches on success. Both requests encode
 * their JSON with JwtSecurity using CommonUtil.encryptionKey and also send that key's SHA256.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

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
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.HistoryDeleteResponse;
import com.ixbebex.arya3.serverobjects.positivepay.IssueInputHistory;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Filterable so the search box can hand each change of text to getFilter().
 */
public class SearchIssueHistoryActivity extends AppCompatActivity implements Filterable {
    private final static String TAG = SearchIssueHistoryActivity.class.getSimpleName();

    private EditText editTextSearchIssueHistory;
    private Button cancelButtonSearchIssueHistory, btnClearSelectedSearchIssueHistory, btnDeleteSelectedSearchIssueHistory;
    private RecyclerView searchHistoryRecyclerView;
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    private TextView textViewNoHistoryFound, txtViewSelectedCountSearchIssueHistory;
    /**
     * This adapter is replaced, never updated, on each fetch, filter and clear. The listeners read
     * this field when they fire, so they always see the adapter that is attached at that moment.
     */
    private PositivePayHistoryAdapter positivePayHistoryAdapter;
    private RelativeLayout selectedPreviewSearchIssueHistory;
    /**
     * Holds the latest full history response. The Clear handler indexes its array directly by
     * adapter position.
     */
    private IssueInputHistory issueInputHistory;
    /**
     * Null means the full list is on screen; otherwise it holds the rows the filter last
     * published. deleteHistory uses it to decide which list the selected positions refer to.
     * publishResults sets it to an empty list, not null, when nothing matches.
     */
    private List<IssueInputHistory.ResponseData> issueInputHistorySearchResult;
    /**
     * Unfiltered snapshot that every search runs against. It is rebuilt on each successful fetch,
     * so searches see fresh data.
     */
    private List<IssueInputHistory.ResponseData> copyissueInputHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_issue_history);
        initViews();
        // The back button and onBackPressed both return result code 6000, so the caller gets the
        // same code either way.
        imgBtnBackAddRecipients.setOnClickListener(v -> {
            setResult(6000);
            finish();
        });
        textViewBarTitle.setText("SEARCH ISSUE HISTORY");
        editTextSearchIssueHistory.requestFocus();
        // beforeTextChanged shows the cancel button on any edit, and onTextChanged filters on
        // every keystroke. Android's Filter runs performFiltering off the UI thread and
        // publishResults on it.
        editTextSearchIssueHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cancelButtonSearchIssueHistory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Unchecks each selected row in the full response array, using the adapter positions as
        // array indices. It then rebuilds an adapter over the full list whose onChecked keeps the
        // count banner in step.
        btnClearSelectedSearchIssueHistory.setOnClickListener(view -> {

            for (int i = 0; i < positivePayHistoryAdapter.getSelectedItems().size(); i++) {
                issueInputHistory.getResponseData()[positivePayHistoryAdapter.getSelectedItems().get(i)].setSelected(false);
            }

            // With the search result set to null, a later delete maps positions onto the full list
            // that this handler puts on screen. Text left in the search box is not re-applied
            // here.
            issueInputHistorySearchResult = null;
            positivePayHistoryAdapter.resetSelected();
            positivePayHistoryAdapter = new PositivePayHistoryAdapter(this, getHistoryList(issueInputHistory), new PositivePayHistoryAdapter.CheckListener() {
                @Override
                public void onChecked(View view, int index) {
                    List<Integer> selectedItems = positivePayHistoryAdapter.getSelectedItems();
                    if (selectedItems.size() > 0) {
                        selectedPreviewSearchIssueHistory.setVisibility(View.VISIBLE);
                        // For example, two checked rows give "2 Selected". With no checked rows
                        // the banner is hidden.
                        txtViewSelectedCountSearchIssueHistory.setText(selectedItems.size() + " Selected");
                    } else {
                        selectedPreviewSearchIssueHistory.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onUnChecked(View view, int index) {
                }
            });
            searchHistoryRecyclerView.setAdapter(positivePayHistoryAdapter);
            positivePayHistoryAdapter.notifyDataSetChanged();
            // No rows are checked after the rebuild, so the banner is hidden.
            selectedPreviewSearchIssueHistory.setVisibility(View.GONE);
        });

        btnDeleteSelectedSearchIssueHistory.setOnClickListener(view -> {
            deleteHistory();
        });

        // PositivePayHistoryFragment.issueInputHistory and its response array must be non-null
        // when this activity starts, because both this copy and the check below read them with no
        // guard.
        copyissueInputHistory = getHistoryList(PositivePayHistoryFragment.issueInputHistory);

        issueInputHistory = PositivePayHistoryFragment.issueInputHistory;
        if (issueInputHistory.getResponseData().length > 0) {
            textViewNoHistoryFound.setVisibility(View.GONE);
            searchHistoryRecyclerView.setVisibility(View.VISIBLE);
            // The listener on this first adapter does nothing, so checking rows does not show the
            // banner until the adapter built in onResume's fetch response replaces it.
            positivePayHistoryAdapter = new PositivePayHistoryAdapter(this, getHistoryList(issueInputHistory), new PositivePayHistoryAdapter.CheckListener() {
                @Override
                public void onChecked(View view, int index) {

                }

                @Override
                public void onUnChecked(View view, int index) {
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(this);
            searchHistoryRecyclerView.setLayoutManager(manager);
            searchHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
            searchHistoryRecyclerView.setAdapter(positivePayHistoryAdapter);
            searchHistoryRecyclerView.setNestedScrollingEnabled(false);
            positivePayHistoryAdapter.notifyDataSetChanged();

        } else {
            textViewNoHistoryFound.setVisibility(View.VISIBLE);
            searchHistoryRecyclerView.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        searchHistoryRecyclerView = findViewById(R.id.recyclerviewSearchHistory);
        textViewNoHistoryFound = findViewById(R.id.textViewNoHistoryFoundSearchHistory);
        editTextSearchIssueHistory = findViewById(R.id.editTextSearchIssueHistory);
        cancelButtonSearchIssueHistory = findViewById(R.id.cancelButtonSearchIssueHistory);
        selectedPreviewSearchIssueHistory = findViewById(R.id.selectedPreviewSearchIssueHistory);
        txtViewSelectedCountSearchIssueHistory = findViewById(R.id.txtViewSelectedCountSearchIssueHistory);
        btnClearSelectedSearchIssueHistory = findViewById(R.id.btnClearSelectedSearchIssueHistory);
        btnDeleteSelectedSearchIssueHistory = findViewById(R.id.btnDeleteSelectedSearchIssueHistory);
    }

    /**
     * Runs after onCreate and on every return to the foreground, so the list seeded from the
     * fragment is soon replaced by a fresh fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        getIssueInputHistory();
    }

    /**
     * Returns a new Filter on each call, so every keystroke gets its own Filter instance.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // Non-empty text yields a new list of matches. Empty text returns the snapshot
                // list object itself.
                if (!TextUtils.isEmpty(constraint)) {

                    Log.i(TAG, "Checking with entered value " + constraint);
                    /*
                     * matches the entered text against amount, account number, check number, payee name and status
                     */
                    List<IssueInputHistory.ResponseData> filterList = new ArrayList<>();
                    if (copyissueInputHistory != null) {
                        for (int j = 0; j < copyissueInputHistory.size(); j++) {
                            IssueInputHistory.ResponseData searchTransferSchedule = copyissueInputHistory.get(j);
                            // A row matches when any of its five fields contains the text,
                            // case-insensitively, and null fields are skipped. For example, "ab"
                            // becomes "AB", which is found in payee "ABC LTD", so that row is
                            // kept.
                            if ((searchTransferSchedule.getAmount() != null && searchTransferSchedule.getAmount().toUpperCase().contains(constraint.toString().toUpperCase())) ||
                                    (searchTransferSchedule.getAccountNo() != null && searchTransferSchedule.getAccountNo().toUpperCase().contains(constraint.toString().toUpperCase())) ||
                                    (searchTransferSchedule.getCheckNo() != null && searchTransferSchedule.getCheckNo().toUpperCase().contains(constraint.toString().toUpperCase())) ||
                                    (searchTransferSchedule.getPayeeName() != null && searchTransferSchedule.getPayeeName().toUpperCase().contains(constraint.toString().toUpperCase())) ||
                                    (searchTransferSchedule.getStatus() != null && searchTransferSchedule.getStatus().toUpperCase().contains(constraint.toString().toUpperCase()))) {
                                filterList.add(copyissueInputHistory.get(j));
                            } else {
                                Log.i(TAG, "Not matched");

                            }
                        }
                    }

                    // The count is what publishResults later tests to tell an empty result from a
                    // non-empty one.
                    results.count = filterList.size();
                    results.values = filterList;

                } else {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchTransferScheduleList.size(): " + copyissueInputHistory.size());
                    results.count = copyissueInputHistory.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyissueInputHistory;

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                // Starts as an empty list, so a zero count leaves an empty list rather than null.
                issueInputHistorySearchResult = new ArrayList<>();

                if (results.count > 0) {

                    // For empty text this is the snapshot list itself, so the search result and
                    // copyissueInputHistory then share one list object.
                    issueInputHistorySearchResult = (List<IssueInputHistory.ResponseData>) results.values;

                }
                Log.i(TAG, "searchTransferSchedule list is not null? after " + (issueInputHistorySearchResult != null));
                Log.i(TAG, "Publishing results : searchTransferScheduleList size" + issueInputHistorySearchResult.size());
                // With no matches, the old adapter stays attached but hidden, and its selection is
                // cleared so that stale positions are not kept.
                if (issueInputHistorySearchResult.size() < 1) {
                    if (positivePayHistoryAdapter != null) {
                        positivePayHistoryAdapter.resetSelected();
                    }
                    searchHistoryRecyclerView.setVisibility(View.GONE);
                    textViewNoHistoryFound.setVisibility(View.VISIBLE);
                } else {
                    searchHistoryRecyclerView.setVisibility(View.VISIBLE);
                    textViewNoHistoryFound.setVisibility(View.GONE);
                    // Positions in this adapter index issueInputHistorySearchResult, and
                    // deleteHistory relies on that mapping. Its listener does nothing, so the
                    // count banner does not change while results are filtered.
                    positivePayHistoryAdapter = new PositivePayHistoryAdapter(SearchIssueHistoryActivity.this, issueInputHistorySearchResult, new PositivePayHistoryAdapter.CheckListener() {
                        @Override
                        public void onChecked(View view, int index) {

                        }

                        @Override
                        public void onUnChecked(View view, int index) {
                        }
                    });
                    searchHistoryRecyclerView.setAdapter(positivePayHistoryAdapter);
                    positivePayHistoryAdapter.notifyDataSetChanged();


                }
            }
        };
    }

    /**
     * Clearing the text fires the TextWatcher with empty text, which republishes the full snapshot
     * through the filter's empty branch. It also hides the cancel button and the keyboard.
     */
    public void cancelButton(View v) {
        cancelButtonSearchIssueHistory.setVisibility(View.GONE);
        editTextSearchIssueHistory.setText(null);
        CommonUtil.hideKeyboard(SearchIssueHistoryActivity.this);
    }

    /**
     * Uses the same result code as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        setResult(6000);
        finish();
    }

    /**
     * Copies the array's elements into a new ArrayList on each call. The elements themselves are
     * shared, so setSelected on a list item also changes the array entry. An empty array gives an
     * empty list.
     */
    private List<IssueInputHistory.ResponseData> getHistoryList(IssueInputHistory issueInputHistory) {
        List<IssueInputHistory.ResponseData> historyList = new ArrayList<>();
        IssueInputHistory.ResponseData[] responseDataList = issueInputHistory.getResponseData();
        for (IssueInputHistory.ResponseData responseData : responseDataList) {
            historyList.add(responseData);
        }
        return historyList;
    }

    /**
     * Fetches the full history and rebuilds the list. A modal, non-cancelable dialog stays up
     * until a callback dismisses it.
     */
    private void getIssueInputHistory() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/issue/input";
        JSONObject requestObject = new JSONObject();

        try {
            // The date range and type come from static fields on PositivePayUtil. The sub-user
            // flag comes from the static login response, which must already be set.
            requestObject.accumulate("fromDate", PositivePayUtil.fromDate_history);
            requestObject.accumulate("toDate", PositivePayUtil.toDate_history);
            requestObject.accumulate("type", PositivePayUtil.ISSUE_INPUT_TYPE);
            requestObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            requestObject.accumulate("isEncrypted", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request JSON is encoded with the shared key. data2 carries the SHA256 of that key,
        // and data3 carries a string resource.
        String jwt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestObject);
        String key2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject requestParameters = new JSONObject();
        try {
            requestParameters.accumulate("data", jwt);
            requestParameters.accumulate("data2", key2);
            requestParameters.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, requestParameters, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // If the error body does not parse as ResponseFailed, the raw message is shown. A
                // timeout then only shows the empty state, and any other message closes the whole
                // task through finishAffinity after OK.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(SearchIssueHistoryActivity.this, message, () -> {
                            textViewNoHistoryFound.setVisibility(View.VISIBLE);
                            searchHistoryRecyclerView.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(SearchIssueHistoryActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    // A parsed failure shows the server's message and leaves the screen as it is.
                    CommonUtil.showCustomAlert(SearchIssueHistoryActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                String encodedJson = JwtSecurity.decodeToJSON("", response.toString());
                IssueInputHistory parsedHistory = VolleyUtils.parseGsonResponse(encodedJson, IssueInputHistory.class);

                // Only a status of 200 with non-null data replaces state. Any other response
                // leaves the current list in place and only dismisses the dialog.
                if (parsedHistory != null && parsedHistory.getStatus() == 200 && parsedHistory.getResponseData() != null) {
                    issueInputHistory = parsedHistory;
                    // Refreshing the snapshot makes later searches use the new data. The search
                    // result is nulled because the full list is about to be shown, so delete
                    // positions index it.
                    copyissueInputHistory = getHistoryList(issueInputHistory);
                    issueInputHistorySearchResult = null;
                    if (issueInputHistory.getResponseData().length > 0) {
                        textViewNoHistoryFound.setVisibility(View.GONE);
                        searchHistoryRecyclerView.setVisibility(View.VISIBLE);
                        positivePayHistoryAdapter = new PositivePayHistoryAdapter(SearchIssueHistoryActivity.this, getHistoryList(issueInputHistory), new PositivePayHistoryAdapter.CheckListener() {
                            @Override
                            public void onChecked(View view, int index) {
                                // The banner shows how many rows are checked, for example three
                                // checked rows give "3 Selected". When none are checked it is
                                // hidden.
                                List<Integer> selectedItems = positivePayHistoryAdapter.getSelectedItems();
                                if (selectedItems.size() > 0) {
                                    selectedPreviewSearchIssueHistory.setVisibility(View.VISIBLE);
                                    txtViewSelectedCountSearchIssueHistory.setText(selectedItems.size() + " Selected");
                                } else {
                                    selectedPreviewSearchIssueHistory.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onUnChecked(View view, int index) {
                            }
                        });
                        searchHistoryRecyclerView.setAdapter(positivePayHistoryAdapter);
                        positivePayHistoryAdapter.notifyDataSetChanged();

                    } else {
                        textViewNoHistoryFound.setVisibility(View.VISIBLE);
                        searchHistoryRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Dismissed on every response path, whether or not the data was accepted.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Posts the IDs of the checked rows for deletion. A successful reply triggers a fresh fetch.
     */
    private void deleteHistory() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.delete_history));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "delete/issue/input";
        JSONArray issueInputID = new JSONArray();
        // Selected positions are indexes into the list the adapter shows. For a filtered list [C,
        // F], position 1 sends F's issueInputId. With no filter active, the full list is rebuilt
        // from issueInputHistory in the same order.
        List<IssueInputHistory.ResponseData> shownHistory = issueInputHistorySearchResult != null ? issueInputHistorySearchResult : getHistoryList(issueInputHistory);
        // Adds one object per selected position, so an empty selection sends an empty array.
        for (int i = 0; i < positivePayHistoryAdapter.getSelectedItems().size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.accumulate("issueInputId", shownHistory.get(positivePayHistoryAdapter.getSelectedItems().get(i)).getIssueInputId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            issueInputID.put(object);
        }
        Log.i(TAG, "deleteHistoryIssueInputIDJSonArray: " + issueInputID);
        JSONObject requestObject = new JSONObject();

        try {
            // The body has the shape {"issueInputList":[{"issueInputId":...}],"isEncrypted":false}
            // before it is encoded.
            requestObject.accumulate("issueInputList", issueInputID);
            requestObject.accumulate("isEncrypted", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "deleteHistoryIssueInputIDJSonObject: " + requestObject);
        String jwt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestObject);
        String key2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject requestParameters = new JSONObject();
        try {
            requestParameters.accumulate("data", jwt);
            requestParameters.accumulate("data2", key2);
            requestParameters.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, requestParameters, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // Unlike the fetch, a timeout here only closes the alert and leaves the list
                    // untouched.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(SearchIssueHistoryActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(SearchIssueHistoryActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(SearchIssueHistoryActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                String encodedJson = JwtSecurity.decodeToJSON("", response.toString());
                HistoryDeleteResponse historyDeleteResponse = VolleyUtils.parseGsonResponse(encodedJson, HistoryDeleteResponse.class);
                // On status 200 the success alert's callback hides the banner and refetches, which
                // rebuilds the adapter and clears the search result. Other statuses show the
                // server's message. A reply that fails to parse only dismisses the dialog.
                if (historyDeleteResponse != null) {
                    if(historyDeleteResponse.getStatus() == 200) {
                        CommonUtil.showCustomAlert(SearchIssueHistoryActivity.this, historyDeleteResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                            selectedPreviewSearchIssueHistory.setVisibility(View.GONE);
                            getIssueInputHistory();
                        });
                    } else {
                        CommonUtil.showCustomAlert(SearchIssueHistoryActivity.this, historyDeleteResponse.getResponseData().getMessage(), AlertType.ERROR, () -> {

                        });
                    }
                }
                // Dismissed whichever branch ran above.
                progressDialog.dismiss();
            }
        });
    }

}
