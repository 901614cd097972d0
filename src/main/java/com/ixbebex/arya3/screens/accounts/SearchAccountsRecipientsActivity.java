/*
 * Shows a searchable list of account transfer recipients that narrows as the user types. onCreate
 * copies the shared static recipient list into a master list and hands a working list to the
 * recycler adapter. Each text change in the search field runs a Filter: matching happens off the
 * UI thread against the master list, and publishResults swaps the matches into the adapter or
 * shows a no-matches message. A cancel button clears the query, and touching outside the field
 * hides the keyboard.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferRecipientsAdapter;
import com.ixbebex.arya3.utils.StaticAccountRecipientsList;

import java.util.ArrayList;
import java.util.List;

public class SearchAccountsRecipientsActivity extends AppCompatActivity
        implements Filterable {

    private static final String TAG = SearchAccountsRecipientsActivity.class.getSimpleName();

    private EditText editTextSearchAccountRecipients;
    private RecyclerView recyclerViewSearchAccountRecipients;
    private TextView noAccountsFoundSearchAccountRecipients;
    private Button cancelButtonSearchAccountRecipients;
    /**
     * Working list of recipients currently on screen; publishResults replaces it with each filter
     * result.
     */
    private List<AccountTransferRecipientsData> searchAccountRecipientsList;
    /**
     * Master list that every filter pass searches; after onCreate it points at the full list of
     * copied recipients and is never reassigned.
     */
    private List<AccountTransferRecipientsData> copySearchAccountRecipientsList = new ArrayList<>();

    private AccountTransferRecipientsAdapter accountTransferRecipientsAdapter;

    private ImageButton imgActionBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_accounts_recipients);

        androidx.appcompat.app.ActionBar mActionBar = getSupportActionBar();
        // Custom display mode replaces the default title area with the inflated
        // custom_action_bar_layout, which supplies the back button and title view looked up below.
        mActionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(R.layout.custom_action_bar_layout);
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View mCustomView = mActionBar.getCustomView();
        imgActionBarBack = (ImageButton) mCustomView.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Result code 800 tells the launching activity that the user left by the back
                // button rather than by picking a recipient.
                setResult(800);
                finish();
            }
        });

        TextView txtTitle = (TextView) mCustomView.findViewById(R.id.txtTitle);
        txtTitle.setText("SEARCH RECIPIENTS");

        cancelButtonSearchAccountRecipients = (Button)findViewById(R.id.cancelButtonSearchAccountRecipients);
        editTextSearchAccountRecipients = (EditText)findViewById(R.id.editTextSearchAccountsRecipients);
        recyclerViewSearchAccountRecipients = (RecyclerView)findViewById(R.id.recyclerviewSearchAccountsRecipients);


        noAccountsFoundSearchAccountRecipients = (TextView) findViewById(R.id.textViewNoAccountsFound);

        // Focusing the field on entry lets the user start typing a query at once.
        editTextSearchAccountRecipients.requestFocus();

        editTextSearchAccountRecipients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before every edit, including deletions, so the cancel button appears as
                // soon as the query is touched.
                cancelButtonSearchAccountRecipients.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence characterSequence, int i, int i1, int i2) {
                // Filters on every keystroke; Filter queues requests, so a quick burst of typing
                // ends with the latest query's results.
                getFilter().filter(characterSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchAccountRecipientsList = new ArrayList<>();
        Log.i(TAG,"StaticAccountRecipientsList.accountTransferRecipientsData.size(): "+StaticAccountRecipientsList.accountTransferRecipientsData.size());
        for (int i = 0; i < StaticAccountRecipientsList.accountTransferRecipientsData.size(); i++) {
            Log.i(TAG,"StaticAccountRecipientsList.accountTransferRecipientsData.get(i): "+StaticAccountRecipientsList.accountTransferRecipientsData.get(i));
            // Items are copied one by one into a new list, so later filtering never adds to or
            // removes from the static list itself.
            searchAccountRecipientsList.add(StaticAccountRecipientsList.accountTransferRecipientsData.get(i));
            Log.i(TAG, "searchTransactionsList.size() after adding : " + searchAccountRecipientsList.size() + " " +
                    searchAccountRecipientsList.get(i).getBeneficiaryName());
        }
        // Both fields now refer to the same list object; they only diverge once publishResults
        // assigns a new list to the working field.
        copySearchAccountRecipientsList = searchAccountRecipientsList;
        Log.i(TAG,"searchAccountRecipientsList.size(): "+searchAccountRecipientsList.size());
        Log.i(TAG,"copySearchAccountRecipientsList.size(): "+copySearchAccountRecipientsList.size());
        accountTransferRecipientsAdapter = new AccountTransferRecipientsAdapter(this, searchAccountRecipientsList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewSearchAccountRecipients.setLayoutManager(manager);
        recyclerViewSearchAccountRecipients.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSearchAccountRecipients.setAdapter(accountTransferRecipientsAdapter);
        recyclerViewSearchAccountRecipients.setNestedScrollingEnabled(false);
        recyclerViewSearchAccountRecipients.setHasFixedSize(false);

    }

    /**
     * Has the public single-View-parameter signature that layout onClick attributes need; clearing
     * the text fires the watcher, so the filter gets an empty query and the full list comes back.
     */
    public void btnCancelSearchAccountRecipients(View view) {

        cancelButtonSearchAccountRecipients.setVisibility(View.GONE);
        editTextSearchAccountRecipients.setText(null);
    }


    @Override
    public Filter getFilter() {

         // A fresh Filter is built on each call; it keeps no state of its own and reads the
         // activity's fields directly.
         return new Filter() {
             @Override
             protected FilterResults performFiltering(CharSequence charSequence) {
                 FilterResults results = new FilterResults();
                 if(!TextUtils.isEmpty(charSequence)){
                     Log.i(TAG, "Checking with entered value " + charSequence);
                     ArrayList<AccountTransferRecipientsData> filteredRecipients = new ArrayList();

                     if(copySearchAccountRecipientsList!=null){
                         for(int i=0; i < copySearchAccountRecipientsList.size(); i++){
                             Log.i(TAG, "Size of RecipientsList: " + copySearchAccountRecipientsList.size());
                             // Case-insensitive substring match on beneficiary name: query "jo"
                             // becomes "JO" and matches "John Doe" because "JOHN DOE" contains
                             // "JO", and it also matches "Major Jones".
                             if(copySearchAccountRecipientsList.get(i).getBeneficiaryName().toUpperCase().contains(charSequence.toString().toUpperCase())){
                                 filteredRecipients.add(copySearchAccountRecipientsList.get(i));
                             }else {
                                 Log.i(TAG,"Not matched");
                             }
                         }
                     }
                     results.count = filteredRecipients.size();
                     results.values = filteredRecipients;
                 }else {
                     Log.i(TAG, "No character entered");
                     Log.i(TAG, "copySearchAccountRecipientsList.size(): "+copySearchAccountRecipientsList.size());
                     // An empty or null query returns the master list object itself, so all
                     // recipients are shown again.
                     results.count = copySearchAccountRecipientsList.size();
                     Log.i(TAG, "results.count"+results.count);
                     results.values = copySearchAccountRecipientsList;
                 }
                 return results;
             }

             @Override
             protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                 Log.i(TAG, "Publishing results : "+filterResults.count);

                 // Starting from an empty list means a zero-count result leaves the working list
                 // empty rather than holding the previous matches.
                 searchAccountRecipientsList = new ArrayList<>();
                 Log.i(TAG,"searchAccountRecipients list is not null? "+(searchAccountRecipientsList!=null));

                 if(filterResults.count > 0) {
                     searchAccountRecipientsList = (ArrayList) filterResults.values;
                 }

                 Log.i(TAG,"searchAccountRecipients list is not null? after "+(searchAccountRecipientsList!=null));
                 Log.i(TAG, "Publishing results : searchAccountRecipientsList size"+searchAccountRecipientsList.size());
                 // With no matches the recycler is hidden instead of being given an empty list, so
                 // the adapter keeps its last non-empty contents until a later query matches
                 // again.
                 if (searchAccountRecipientsList.size() < 1) {
                     recyclerViewSearchAccountRecipients.setVisibility(View.GONE);
                     Log.i(TAG,"noAccountsFoundSearchAccountRecipients != null: "+(noAccountsFoundSearchAccountRecipients != null));
                     noAccountsFoundSearchAccountRecipients.setVisibility(View.VISIBLE);
                     noAccountsFoundSearchAccountRecipients.setText(getResources().getString(R.string.no_matchesfound_searchaccounts));
                 } else {
                     recyclerViewSearchAccountRecipients.setVisibility(View.VISIBLE);
                     noAccountsFoundSearchAccountRecipients.setVisibility(View.GONE);
                     // The adapter gets the new list and a full refresh, since the set of rows can
                     // change entirely from one query to the next.
                     accountTransferRecipientsAdapter.setRecipientsAccList(searchAccountRecipientsList);
                     accountTransferRecipientsAdapter.notifyDataSetChanged();
                 }
             }
         };
    }

    // Hides the keyboard when touching outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checks only the initial press, so drags and releases outside the field do not clear
        // focus again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-relative, matching the global visible rectangle, so a
                // tap inside the search field keeps the keyboard open.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : " + "1234546789");
                    InputMethodManager upDate = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    upDate.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The cancel button is hidden together with the keyboard, even when the query
                    // still holds text.
                    cancelButtonSearchAccountRecipients.setVisibility(View.GONE);

                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard is dismissed.
        return super.dispatchTouchEvent(ev);
    }

}
