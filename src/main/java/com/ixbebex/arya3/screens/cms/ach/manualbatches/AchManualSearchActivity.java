/*
 * Shows the ACH activity summaries already loaded by AchManualActivityFragment and lets the user
 * narrow them by typing. onCreate copies the rows from the fragment's static achSummaryResponse
 * into responseData and shows them all through setAdapter. It also points
 * copyAchActivitySummeryList at that same list, which the filter uses as its source. Each text
 * change runs a Filter over that source, and publishResults builds a new adapter for the matches.
 * No network call is made here; if the fragment has no response, the screen starts with an empty
 * list.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AchManualSearchActivity extends AppCompatActivity {

    private static final String TAG = "AchManualSearchActivity";

    private EditText edtSearchSummary;
    private RecyclerView recyclerVieSearchActivity;
    private Button cancelSearch;
    private TextView txtNoSummaryFound;
    private ImageView imgBackArrow;
    private TextView txtTitleBar;
    /**
     * responseData is filled once in onCreate and never reassigned afterwards, so
     * copyAchActivitySummeryList, which points to it, holds every loaded row.
     */
    private List<ResponseData> responseData, copyAchActivitySummeryList = new ArrayList<>();
    private ResponseData[] achActivitySummeryList;
    private AchManualActivityAdapter achManualActivityAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_search);

        initView();
        txtTitleBar.setText(R.string.ach_search_activity_title);

        responseData = new ArrayList<>();
        // Without a prior response from the fragment the list stays empty, so any later search
        // shows the no-results text, even one cleared back to empty text.
        if (AchManualActivityFragment.achSummaryResponse != null) {
            responseData.addAll(Arrays.asList(AchManualActivityFragment.achSummaryResponse.getResponseData()));
            achActivitySummeryList = AchManualActivityFragment.achSummaryResponse.getResponseData();
        }
        copyAchActivitySummeryList = responseData;
        // The full list is shown before any search text is typed.
        setAdapter();

        edtSearchSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke creates a new Filter. Matching runs off the main thread, and
                // publishResults runs on it.
                getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires onTextChanged with an empty value, which brings back every row.
        cancelSearch.setOnClickListener(view -> {
            edtSearchSummary.setText(null);
            CommonUtil.hideKeyboard(this);
        });

        // Closes without setting a result.
        imgBackArrow.setOnClickListener(view -> {
            finish();
        });
    }

    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constrain) {
                FilterResults results = new FilterResults();

                // A case-insensitive substring match on batch name, credit, debit or transaction
                // type. For example, "50" keeps a row whose credit is "150.00", and "batch" keeps
                // a row named "Batch A".
                if (!TextUtils.isEmpty(constrain)) {
                    List<ResponseData> filteredList = new ArrayList<>();
                    if(copyAchActivitySummeryList!=null) {
                        for (int i = 0; i < copyAchActivitySummeryList.size(); i++) {
                            if (copyAchActivitySummeryList.get(i).getBatchName().toUpperCase().contains(constrain.toString().toUpperCase()) ||
                                    copyAchActivitySummeryList.get(i).getCredit().toUpperCase().contains(constrain.toString().toUpperCase()) ||
                                    copyAchActivitySummeryList.get(i).getDebit().toUpperCase().contains(constrain.toString().toUpperCase()) ||
                                    copyAchActivitySummeryList.get(i).getTransType().toUpperCase().contains(constrain.toString().toUpperCase())) {
                                filteredList.add(copyAchActivitySummeryList.get(i));
                            }
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    Log.i(TAG, "No character entered");
                    // An empty query hands back the full source list itself.
                    results.count = copyAchActivitySummeryList.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyAchActivitySummeryList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                Log.i(TAG, "Publishing results : " + filterResults.count);
                // A zero count only changes visibility; the hidden adapter still holds the
                // previous matches.
                if (filterResults.count > 0) {
                    List<ResponseData> temporaryList = (List<ResponseData>) filterResults.values;
                    recyclerVieSearchActivity.setVisibility(View.VISIBLE);
                    txtNoSummaryFound.setVisibility(View.GONE);
                    // A fresh adapter is made for each non-empty result. The list is set both
                    // through the constructor and through setLinkRecipientList1.
                    achManualActivityAdapter = new AchManualActivityAdapter(getApplication(), temporaryList, true);
                    recyclerVieSearchActivity.setAdapter(achManualActivityAdapter);
                    achManualActivityAdapter.setLinkRecipientList1(temporaryList);
                    achManualActivityAdapter.notifyDataSetChanged();
                } else {
                    recyclerVieSearchActivity.setVisibility(View.GONE);
                    txtNoSummaryFound.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * The adapter is built on responseData, the same object the filter reads, so the whole loaded
     * set appears at first.
     */
    private void setAdapter() {
        achManualActivityAdapter = new AchManualActivityAdapter(getApplication(), responseData, true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
        recyclerVieSearchActivity.setLayoutManager(mLayoutManager);
        recyclerVieSearchActivity.setItemAnimator(new DefaultItemAnimator());
        recyclerVieSearchActivity.setNestedScrollingEnabled(false);
        recyclerVieSearchActivity.setAdapter(achManualActivityAdapter);
        achManualActivityAdapter.notifyDataSetChanged();
    }

    private void initView() {
        imgBackArrow = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitleBar = findViewById(R.id.textViewBarTitle);
        cancelSearch = findViewById(R.id.buttonCancelActivitiesSearch);
        txtNoSummaryFound = findViewById(R.id.textViewNoSummaryFoundActivitiesSearch);
        edtSearchSummary = findViewById(R.id.editTextSearchIssuesActivitiesSearch);
        recyclerVieSearchActivity = findViewById(R.id.recyclerViewManualAchSearchActivity);
        // The RecyclerView is configured here, so the adapters that setAdapter and publishResults
        // create can be attached without further setup.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
        recyclerVieSearchActivity.setLayoutManager(mLayoutManager);
        recyclerVieSearchActivity.setItemAnimator(new DefaultItemAnimator());
        recyclerVieSearchActivity.setNestedScrollingEnabled(false);
    }
}
