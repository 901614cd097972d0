/*
 * Lets the user search the positive-pay exception list by typing text, and select entries from it.
 * On creation it copies the fragment's static exceptionReviewResponse into copyExceptionReviewList
 * and shows the full list in an ExceptionReviewAdapter. Each text change runs getFilter, whose
 * background step keeps the records whose amount, account, check number, payee or status contains
 * the query; its publish step then swaps in a new adapter over the matches. Selection state lives
 * on the shared record objects, so clearing it here also clears it on the fragment's data. Back
 * and the back button both set result code 5000.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.positivepay.ExceptionReviewResponse;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionReviewSearchActivity extends AppCompatActivity implements Filterable {

    private static final String TAG = ExceptionReviewSearchActivity.class.getSimpleName();

    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle, noExceptionReviewSearch;
    private EditText search_er_edittext;
    private Button searchCancel, clearSelectedSearchExceptionReview;
    private RecyclerView exceptionReviewRecyclerView;

    /**
     * The same object the fragment holds, not a copy, so setSelected calls on its records are seen
     * by the fragment too.
     */
    private ExceptionReviewResponse exceptionReviewResponse;
    /**
     * Matches from the latest filter run. It is replaced on every publish, and is empty when
     * nothing matched.
     */
    private List<ExceptionReviewResponse.ResponseData> exceptionReviewSearchResult;
    /**
     * The unfiltered source for every search. It is a new list, but it holds the same record
     * objects as the response array.
     */
    private List<ExceptionReviewResponse.ResponseData> copyExceptionReviewList;
    private ExceptionReviewAdapter exceptionReviewAdapter;
    private TextView txtViewSelectedCountSearchPositivePay;
    private LinearLayout selectedExceptionReviewPositivePay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_review_search);

        initviews();

        imgBtnBackAddRecipients.setOnClickListener(v -> {
            // 5000 is the result code the caller receives when this screen closes.
            setResult(5000);
            finish();
        });
        textViewBarTitle.setText("SEARCH EXCEPTION REVIEW");

        search_er_edittext.requestFocus();
        search_er_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The cancel button appears as soon as any edit starts, including the first
                // keystroke.
                searchCancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new filter pass over the full copy, not over the
                // previous results, so deleting characters widens the list again.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exceptionReviewResponse = PositivePayExceptionReviewFragment.exceptionReviewResponse;

        copyExceptionReviewList = getHistoryList(exceptionReviewResponse);

        // With no records, the no-results text is shown and the adapter stays null.
        if (exceptionReviewResponse.getResponseData().length > 0) {
            noExceptionReviewSearch.setVisibility(View.GONE);
            exceptionReviewRecyclerView.setVisibility(View.VISIBLE);

            // getHistoryList builds a fresh list for the adapter, but its records are the same
            // objects as in copyExceptionReviewList.
            exceptionReviewAdapter = new ExceptionReviewAdapter(ExceptionReviewSearchActivity.this,
                    getHistoryList(exceptionReviewResponse), new ExceptionReviewAdapter.CheckListener() {
                @Override
                public void onChecked(View V, int position) {

                    List<Integer> selectedItems = exceptionReviewAdapter.getSelectedItems();

                    // The selection bar shows the adapter's current count. For example, three
                    // checked rows give "3 Selected", and zero hides the bar.
                    if (selectedItems.size() > 0) {
                        selectedExceptionReviewPositivePay.setVisibility(View.VISIBLE);
                        txtViewSelectedCountSearchPositivePay.setText(selectedItems.size() + " Selected");
                    } else {
                        selectedExceptionReviewPositivePay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUnChecked(View V, int position) {

                }
            });

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ExceptionReviewSearchActivity.this);
            exceptionReviewRecyclerView.setLayoutManager(mLayoutManager);
            exceptionReviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
            exceptionReviewRecyclerView.setAdapter(exceptionReviewAdapter);
            // Nested scrolling is turned off so the list does not take part in a parent's nested
            // scroll.
            exceptionReviewRecyclerView.setNestedScrollingEnabled(false);
            exceptionReviewAdapter.notifyDataSetChanged();
        } else {
            noExceptionReviewSearch.setVisibility(View.VISIBLE);
            exceptionReviewRecyclerView.setVisibility(View.GONE);
        }


        clearSelectedSearchExceptionReview.setOnClickListener(v -> {
            // Each selected position is used as an index into the response array, and the flag is
            // cleared on that record before the adapter's own selection is reset.
            for (int i = 0; i < exceptionReviewAdapter.getSelectedItems().size(); i++) {
                exceptionReviewResponse.getResponseData()[exceptionReviewAdapter.getSelectedItems().get(i)].setSelected(false);
            }
            exceptionReviewAdapter.resetSelected();
            // A new adapter with the same listener is built so the rows redraw from the
            // now-unselected records.
            exceptionReviewAdapter = new ExceptionReviewAdapter(ExceptionReviewSearchActivity.this,
                    getHistoryList(exceptionReviewResponse), new ExceptionReviewAdapter.CheckListener() {
                @Override
                public void onChecked(View V, int position) {

                    List<Integer> selectedItems = exceptionReviewAdapter.getSelectedItems();

                    if (selectedItems.size() > 0) {
                        selectedExceptionReviewPositivePay.setVisibility(View.VISIBLE);
                        txtViewSelectedCountSearchPositivePay.setText(selectedItems.size() + " Selected");
                    } else {
                        selectedExceptionReviewPositivePay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUnChecked(View V, int position) {

                }
            });

            exceptionReviewRecyclerView.setAdapter(exceptionReviewAdapter);
            exceptionReviewAdapter.notifyDataSetChanged();

            // The bar is hidden directly, because no check event fires after the reset.
            selectedExceptionReviewPositivePay.setVisibility(View.GONE);

        });
    }

    private void initviews() {
        clearSelectedSearchExceptionReview = findViewById(R.id.clearSelectedSearchExceptionReview);
        txtViewSelectedCountSearchPositivePay = findViewById(R.id.txtViewSelectedCountSearchPositivePay);
        selectedExceptionReviewPositivePay = findViewById(R.id.selectedExceptionReviewPositivePay);


        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);

        exceptionReviewRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewSearch_er);
        noExceptionReviewSearch = (TextView) findViewById(R.id.textViewNoHistoryFoundSearch_er);


        search_er_edittext = (EditText) findViewById(R.id.editTextSearch_er);
        searchCancel = (Button) findViewById(R.id.cancelButtonSearch_er);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {


                FilterResults results = new FilterResults();

                // An empty query skips matching and returns the whole copy, so clearing the box
                // restores the full list.
                if (!TextUtils.isEmpty(charSequence)) {
                    Log.i(TAG, "Checking with entered value " + charSequence);


                    List<ExceptionReviewResponse.ResponseData> searchHistoryList = new ArrayList<>();

                    if (copyExceptionReviewList != null) {

                        for (int i = 0; i < copyExceptionReviewList.size(); i++) {

                            ExceptionReviewResponse.ResponseData responseData = copyExceptionReviewList.get(i);

                            // The match is a case-insensitive substring test, and null fields are
                            // skipped. For example, the query "acc" becomes "ACC" and matches a
                            // status of "Accepted" through "ACCEPTED", even if no account number
                            // contains it.
                            if ((responseData.getAmount() != null && responseData.getAmount().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    || (responseData.getAccountNo() != null && responseData.getAccountNo().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    || (responseData.getCheckNo() != null && responseData.getCheckNo().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    || (responseData.getPayeeName() != null && responseData.getPayeeName().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    || (responseData.getStatus() != null && responseData.getStatus().toUpperCase().contains(charSequence.toString().toUpperCase()))
                            ) {
                                searchHistoryList.add(copyExceptionReviewList.get(i));
                            } else {
                                Log.i(TAG, "Not matched");
                            }

                        }
                    }

                    // count is set along with values because publishResults reads count to decide
                    // whether to use values.
                    results.count = searchHistoryList.size();
                    results.values = searchHistoryList;


                } else {
                    Log.i(TAG, "No character entered");

                    Log.i(TAG, "copySearchTransferScheduleList.size(): " + copyExceptionReviewList.size());
                    results.count = copyExceptionReviewList.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyExceptionReviewList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                Log.i(TAG, "Publishing results : " + filterResults.count);

                // The list starts empty and only takes the filter's values when count is above 0,
                // so a zero count always ends in the no-results branch.
                exceptionReviewSearchResult = new ArrayList<>();
                if (filterResults.count > 0) {
                    exceptionReviewSearchResult = (List<ExceptionReviewResponse.ResponseData>) filterResults.values;
                }
                Log.i(TAG, "searchTransferSchedule list is not null? after " + (exceptionReviewSearchResult != null));
                Log.i(TAG, "Publishing results : searchTransferScheduleList size" + exceptionReviewSearchResult.size());

                if (exceptionReviewSearchResult.size() < 1) {
                    exceptionReviewRecyclerView.setVisibility(View.GONE);
                    noExceptionReviewSearch.setVisibility(View.VISIBLE);
                } else {
                    exceptionReviewRecyclerView.setVisibility(View.VISIBLE);
                    noExceptionReviewSearch.setVisibility(View.GONE);

                    // Each publish builds a new adapter over the matches. This one is made with
                    // the two-argument constructor, so no CheckListener is attached to it.
                    exceptionReviewAdapter = new ExceptionReviewAdapter(ExceptionReviewSearchActivity.this,
                            exceptionReviewSearchResult);
                    exceptionReviewRecyclerView.setAdapter(exceptionReviewAdapter);
                    exceptionReviewAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Hides the cancel button, empties the box and hides the keyboard.
     */
    public void cancelButton(View view) {
        searchCancel.setVisibility(View.GONE);
        // Setting the text to null fires the watcher, which filters with an empty query and so
        // shows the full list again.
        search_er_edittext.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    /**
     * Copies the record references from the response array into a new ArrayList. An empty array
     * gives an empty list.
     */
    private List<ExceptionReviewResponse.ResponseData> getHistoryList(ExceptionReviewResponse exceptionReviewResponse) {

        List<ExceptionReviewResponse.ResponseData> responseDataList = new ArrayList<>();

        ExceptionReviewResponse.ResponseData[] responseData = exceptionReviewResponse.getResponseData();

        for (ExceptionReviewResponse.ResponseData data : responseData) {
            responseDataList.add(data);
        }

        return responseDataList;
    }

    @Override
    public void onBackPressed() {
        // This sets the same 5000 result as the on-screen back button, then finishes without
        // calling the default back handling.
        setResult(5000);
        finish();
    }
}
