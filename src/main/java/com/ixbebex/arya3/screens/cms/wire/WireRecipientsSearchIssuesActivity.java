/*
 * Shows a searchable list of wire recipients passed in through the launching intent. onCreate
 * unpacks the parcelled response into a list, binds it to a WireRecipientAdapter and attaches a
 * text watcher, so every edit in the search field runs a fresh filter from getFilter. The filter
 * matches beneficiary names without regard to case on Filter's worker thread. publishResults then
 * swaps the matches into the adapter on the UI thread and switches between the list and a
 * no-results message. A touch outside a focused text field drops its focus and hides the keyboard
 * and the cancel button.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientListResponse;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;

import java.util.ArrayList;
import java.util.List;

public class WireRecipientsSearchIssuesActivity extends AppCompatActivity implements Filterable {

    private static final String TAG = "WireRecipientsSearchIssuesActivity";
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private Button buttonCancelRecpSearchWire;
    private EditText editTextSearchIssuesRecpSearchWire;
    private RecyclerView recyclerviewRecpSearchWire;
    private TextView textViewNoRecipientsFoundRecpSearchWire;
    /**
     * Master list, built once in onCreate from the intent data and also handed to the adapter as
     * its first contents.
     */
    private List<WireRecipientResponseData> recipientsSearchWireList;
    /**
     * Latest filter output; publishResults rebuilds it on each call, and it stays an empty list
     * when nothing matches.
     */
    private List<WireRecipientResponseData> searchResultsWireList;
    /**
     * Source the filter searches; onCreate replaces this empty list with the master list itself,
     * so both fields then refer to one object, not a copy.
     */
    private List<WireRecipientResponseData> copyRecipientsSearchWireList = new ArrayList<>();

    private WireRecipientListResponse wireRecipientListResponse;

    private WireRecipientAdapter wireRecipientAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_recipients_search_issues);
        getIntentData();
        initViews();
        // Result code 14000 is what the caller receives; WiresActivity, for request 1400, turns it
        // into a switch to pager index 2.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(14000);
            finish();
        });
        txtTitle.setText("SEARCH");

        editTextSearchIssuesRecpSearchWire.requestFocus();

        editTextSearchIssuesRecpSearchWire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, deletions included, shows the cancel button; cancelRecpSearchWire or a
                // touch outside the field hides it again.
                buttonCancelRecpSearchWire.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke builds a new Filter through getFilter and starts an asynchronous
                // filtering pass with the current text.
                getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        recipientsSearchWireList = new ArrayList<>();

        // Copies each entry of the response array into the list, keeping the server's order.
        for (int i = 0; i < wireRecipientListResponse.getResponseData().length; i++) {
            recipientsSearchWireList.add(wireRecipientListResponse.getResponseData()[i]);
        }

        copyRecipientsSearchWireList = recipientsSearchWireList;

        // Sets the starting visibility before any search: the list if there are recipients,
        // otherwise the no-results message.
        if (copyRecipientsSearchWireList.size() != 0) {
            recyclerviewRecpSearchWire.setVisibility(View.VISIBLE);
            textViewNoRecipientsFoundRecpSearchWire.setVisibility(View.GONE);
        } else {
            recyclerviewRecpSearchWire.setVisibility(View.GONE);
            textViewNoRecipientsFoundRecpSearchWire.setVisibility(View.VISIBLE);
        }

        wireRecipientAdapter = new WireRecipientAdapter(this, recipientsSearchWireList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerviewRecpSearchWire.setLayoutManager(mLayoutManager);
        recyclerviewRecpSearchWire.setItemAnimator(new DefaultItemAnimator());
        recyclerviewRecpSearchWire.setNestedScrollingEnabled(false);
        recyclerviewRecpSearchWire.setHasFixedSize(false);

        recyclerviewRecpSearchWire.setAdapter(wireRecipientAdapter);
    }

    /**
     * Reads the parcelled recipient response stored under "wireRecipientListResponse"; the field
     * stays null when the extra is absent.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("wireRecipientListResponse")) {
            wireRecipientListResponse = intent.getParcelableExtra("wireRecipientListResponse");
        }
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelRecpSearchWire = findViewById(R.id.buttonCancelRecpSearchWire);
        editTextSearchIssuesRecpSearchWire = findViewById(R.id.editTextSearchIssuesRecpSearchWire);
        recyclerviewRecpSearchWire = findViewById(R.id.recyclerviewRecpSearchWire);
        textViewNoRecipientsFoundRecpSearchWire = findViewById(R.id.textViewNoRecipientsFoundRecpSearchWire);
    }

    /**
     * Clearing the text fires the watcher, which filters with an empty query and so brings back
     * the full list.
     */
    public void cancelRecpSearchWire(View view) {
        buttonCancelRecpSearchWire.setVisibility(View.GONE);
        editTextSearchIssuesRecpSearchWire.setText(null);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns the master list itself, so clearing the search shows
                // every recipient again.
                if (TextUtils.isEmpty(charSequence)) {
                    filterResults.count = copyRecipientsSearchWireList.size();
                    filterResults.values = copyRecipientsSearchWireList;
                } else {
                    ArrayList<WireRecipientResponseData> tempList = new ArrayList<>();
                    if (copyRecipientsSearchWireList != null)

                        for (int i = 0; i < copyRecipientsSearchWireList.size(); i++) {
                            // Both sides are upper-cased, so query "an" matches "Anna Smith"
                            // because "ANNA SMITH" contains "AN".
                            if (copyRecipientsSearchWireList.get(i).getBeneficiaryName().toUpperCase()
                                    .contains(charSequence.toString().toUpperCase())) {
                                tempList.add(copyRecipientsSearchWireList.get(i));
                            }
                        }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                searchResultsWireList = new ArrayList<>();

                Log.i(TAG, "searchTransferSchedule list is not null? " + (searchResultsWireList != null));
                // With zero matches the new empty list is kept; otherwise the result list is cast
                // back, which works because both branches of performFiltering produce ArrayLists.
                if (filterResults.count > 0) {
                    searchResultsWireList = (ArrayList<WireRecipientResponseData>) filterResults.values;
                }
                Log.i(TAG, "searchTransferSchedule list is not null? after " + (searchResultsWireList != null));

                Log.i(TAG, "Publishing results : searchTransferScheduleList size" + searchResultsWireList.size());

                // When nothing matches, the list is only hidden and the adapter keeps its previous
                // rows until the next non-empty result.
                if (searchResultsWireList.size() < 1) {
                    recyclerviewRecpSearchWire.setVisibility(View.GONE);
                    textViewNoRecipientsFoundRecpSearchWire.setVisibility(View.VISIBLE);

                } else {

                    recyclerviewRecpSearchWire.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundRecpSearchWire.setVisibility(View.GONE);
                    // Swaps the adapter's data to the matches, then notifyDataSetChanged redraws
                    // every row.
                    wireRecipientAdapter.setRecipientsAccList(searchResultsWireList);
                    recyclerviewRecpSearchWire.setAdapter(wireRecipientAdapter);
                    wireRecipientAdapter.notifyDataSetChanged();

                }


            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so drags and lifts do not clear focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if ((v instanceof EditText)) {

                Rect outRect = new Rect();
                // The global visible rect and the raw event coordinates are both in screen space,
                // so they can be compared directly.
                v.getGlobalVisibleRect(outRect);

                // Touch outside the focused field: drop focus and hide the keyboard
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {

                    v.clearFocus();

                    Log.i("LoginActivity", "(error!=null) : 1234546789");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    buttonCancelRecpSearchWire.setVisibility(View.GONE);
                }
            }
        }
        // The event is always passed on, so the touched view still gets its tap after focus is
        // cleared.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar back button, this path sets no result code, so the caller receives
        // the default result.
        super.onBackPressed();
        finish();
    }
}
