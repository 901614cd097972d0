/*
 * Fetches the ACH manual batch templates from the server when the screen opens and lets the user
 * narrow them with a live text search. onCreate wires the views, starts the encrypted POST in
 * getBatchHeader, and attaches a TextWatcher that runs the Filter from getFilter on every change.
 * The response fills achManualTemplatesList, which copyAchManualTemplatesList also points to, so
 * that list is the master set the filter searches. publishResults then swaps
 * achManualTemplatesList for the matching subset and pushes it into the adapter, while the parsed
 * response is also kept in a static field of AchManualTemplatesFragment.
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
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplatesResponse;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplatesResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualTemplateSearchActivity extends AppCompatActivity {

    private static final String TAG = "WireActivitiesSearchIssuesActivity";

    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private EditText editTextSearchAchManualTempSearch;
    private RecyclerView recyclerviewAchManualTempSearch;
    private TextView textViewNoTemplatesFoundAchManualTempSearch;
    private Button buttonCancelAchManualTempSearch;
    private AchManualTemplatesAdapter achManualTemplatesAdapter;
    /**
     * The list currently shown; it starts as the same object as copyAchManualTemplatesList, and
     * publishResults replaces it with each filtered result.
     */
    private List<AchManualTemplatesResponseData> achManualTemplatesList;
    /**
     * Master list the filter searches; onCreate replaces this initial empty list with the list
     * created in initViews.
     */
    private List<AchManualTemplatesResponseData> copyAchManualTemplatesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_template_search);
        initViews();

        // Back reports result code 19000 to the calling screen before closing.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(19000);
            finish();
        });

        txtTitle.setText(getResources().getString(R.string.search_searchwirehistory));
        // The request is asynchronous, so the list is still empty when the watcher and the shared
        // reference below are set up; items arrive later in onResponse.
        getBatchHeader();

        editTextSearchAchManualTempSearch.requestFocus();
        editTextSearchAchManualTempSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit, clearing included, reveals the cancel button.
                buttonCancelAchManualTempSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter runs performFiltering off the main thread and delivers publishResults
                // back on it, so the list and views change after this call returns.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Assigns the reference, not a copy: both fields name the list from initViews, so items
        // added in onResponse become searchable without another assignment.
        copyAchManualTemplatesList = achManualTemplatesList;
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelAchManualTempSearch = findViewById(R.id.buttonCancelAchManualTempSearch);
        editTextSearchAchManualTempSearch = findViewById(R.id.editTextSearchAchManualTempSearch);
        recyclerviewAchManualTempSearch = findViewById(R.id.recyclerviewAchManualTempSearch);
        textViewNoTemplatesFoundAchManualTempSearch = findViewById(R.id.textViewNoTemplatesFoundAchManualTempSearch);
        // Created here, before getBatchHeader clears and fills it, so onCreate can share the same
        // object with copyAchManualTemplatesList.
        achManualTemplatesList = new ArrayList<>();
    }

    /**
     * Clearing the text fires the watcher, and the empty query makes the filter publish the whole
     * master list again.
     */
    public void cancelHistorySearchWire(View view) {
        buttonCancelAchManualTempSearch.setVisibility(View.GONE);
        editTextSearchAchManualTempSearch.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    private void getBatchHeader() {
        // Clearing first keeps a repeated fetch from appending duplicates to the list.
        achManualTemplatesList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(AchManualTemplateSearchActivity.this);
        // Non-cancelable so the user waits for the reply; both callbacks dismiss it before doing
        // anything else.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String path = "get/batch/header";

        String url = getResources().getString(R.string.BASE_URL) + path;

        // The payload is just the isEncrypted flag; on a fresh JSONObject, accumulate behaves like
        // put.
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "AchManualTemplateSearch: Request : " + jsonObjectRequest.toString());
        // The payload is encoded with the shared key and sent as data, with the SHA-256 of that
        // key as data2 and a resource string as data3.
        String encrypt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectRequest);
        String signatureKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObjectFinalRequest = new JSONObject();
        try {
            jsonObjectFinalRequest.accumulate("data", encrypt);
            jsonObjectFinalRequest.accumulate("data2", signatureKey);
            jsonObjectFinalRequest.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "Ach Manual Templates Request encrypted : " + jsonObjectFinalRequest.toString());

        VolleyUtils.requestPostJSON(this, url, jsonObjectFinalRequest, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failedScenario = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                // When the body does not parse as ResponseFailed, the raw message decides: a
                // timeout keeps the screen open showing the no-templates text, while any other
                // message closes this activity and those beneath it in the task through
                // finishAffinity.
                if (failedScenario == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualTemplateSearchActivity.this, message, () -> {
                            textViewNoTemplatesFoundAchManualTempSearch.setVisibility(View.VISIBLE);
                            recyclerviewAchManualTempSearch.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(AchManualTemplateSearchActivity.this, message, () -> finishAffinity());
                    }
                } else {
                    // A parsed server failure shows its message as an error alert that does
                    // nothing on dismiss, leaving the screen open.
                    CommonUtil.showCustomAlert(AchManualTemplateSearchActivity.this, failedScenario.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();

                // The reply is decoded to JSON before Gson turns it into the response type.
                String responseDecoded = JwtSecurity.decodeToJSON("", response.toString());

                // Stored in a static field of AchManualTemplatesFragment, so the latest fetch is
                // shared with any code that reads that field.
                AchManualTemplatesFragment.achManualTemplatesResponse =
                        VolleyUtils.parseGsonResponse(responseDecoded, AchManualTemplatesResponse.class);

                Log.i(TAG, "AchManualTemplatesResponse onResponse received");

                // Only status 200 with at least one item changes the views; any other status or an
                // empty array leaves them untouched.
                if (AchManualTemplatesFragment.achManualTemplatesResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : " + AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData().length);
                    if (AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData().length > 0) {
                        textViewNoTemplatesFoundAchManualTempSearch.setVisibility(View.GONE);
                        recyclerviewAchManualTempSearch.setVisibility(View.VISIBLE);

                        // Items are appended, in server order, to the same list object the filter
                        // searches.
                        for (int i = 0; i < AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData().length; i++) {
                            achManualTemplatesList.add(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[i]);
                        }

                        Log.i(TAG, "onResponse: list length : " + achManualTemplatesList.size());

                        // The adapter is created only here, so it exists only after a non-empty
                        // successful fetch, and it holds this same list object.
                        achManualTemplatesAdapter = new AchManualTemplatesAdapter(AchManualTemplateSearchActivity.this, achManualTemplatesList);
                        RecyclerView.LayoutManager layoutManagerCr = new LinearLayoutManager(AchManualTemplateSearchActivity.this);
                        recyclerviewAchManualTempSearch.setLayoutManager(layoutManagerCr);
                        recyclerviewAchManualTempSearch.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewAchManualTempSearch.setNestedScrollingEnabled(false);
                        recyclerviewAchManualTempSearch.setAdapter(achManualTemplatesAdapter);
                        achManualTemplatesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds a new Filter each call, searching copyAchManualTemplatesList and writing results back
     * to achManualTemplatesList and the adapter.
     */
    private Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // An empty query returns the master list object itself, which restores the full
                // set.
                if (!TextUtils.isEmpty(constraint)) {
                    Log.i(TAG, "Checking with entered value " + constraint);
                    ArrayList<AchManualTemplatesResponseData> filteredList = new ArrayList<>();

                    if (copyAchManualTemplatesList != null) {
                        for (int i = 0; i < copyAchManualTemplatesList.size(); i++) {

                            Log.i(TAG, "Size of searchlist:  " + copyAchManualTemplatesList.size());

                            // Company name, account number and company ID are matched
                            // case-insensitively by upper-casing both sides; for example, the
                            // query "ab" matches the company name "Abc Corp" because "ABC CORP"
                            // contains "AB". A row is added once even when several fields match.
                            if (copyAchManualTemplatesList.get(i).getCompanyName().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copyAchManualTemplatesList.get(i).getAccountNo().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copyAchManualTemplatesList.get(i).getCompanyId().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copyAchManualTemplatesList.get(i).getSecCode().contains(constraint.toString().toUpperCase())) {
                                filteredList.add(copyAchManualTemplatesList.get(i));
                            }
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copyAchManualTemplatesList.size(): " + copyAchManualTemplatesList.size());
                    results.count = copyAchManualTemplatesList.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyAchManualTemplatesList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                Log.i(TAG, "Publishing results : " + results.count);

                // Reset to an empty list so that a zero-count result shows nothing; only a
                // positive count adopts results.values.
                achManualTemplatesList = new ArrayList<>();
                Log.i(TAG, "Serach Activities list is not null? " + (achManualTemplatesList != null));
                if (results.count > 0) {
                    // The cast holds because both branches of performFiltering store an ArrayList:
                    // either a new one or the list from initViews.
                    achManualTemplatesList = (ArrayList<AchManualTemplatesResponseData>) results.values;
                }
                Log.i(TAG, "Ach Manual Template list is not null? after " + (achManualTemplatesList != null));

                Log.i(TAG, "Publishing results : Ach Manual Template List size" + achManualTemplatesList.size());

                // With no matches, only visibility changes and the adapter keeps its old list.
                // Otherwise the adapter gets the new list and redraws, since
                // setAchManualTemplateList does not notify by itself.
                if (achManualTemplatesList.size() < 1) {
                    recyclerviewAchManualTempSearch.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (textViewNoTemplatesFoundAchManualTempSearch != null));
                    textViewNoTemplatesFoundAchManualTempSearch.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewAchManualTempSearch.setVisibility(View.VISIBLE);
                    textViewNoTemplatesFoundAchManualTempSearch.setVisibility(View.GONE);
                    achManualTemplatesAdapter.setAchManualTemplateList(achManualTemplatesList);
                    achManualTemplatesAdapter.notifyDataSetChanged();
                }
            }
        };
    }

}
