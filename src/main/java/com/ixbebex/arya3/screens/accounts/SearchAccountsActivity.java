/*
 * Lets the user search the accounts held in StaticVariableAcccountsList.accountList, leaving out
 * header rows, and shows them through AccountsAdapter. Every text change runs the Filter, which
 * matches the query without regard to case against account number, name and available balance. The
 * result either replaces the adapter's list or, when empty, hides the list and shows a no-matches
 * message. A press outside the focused field clears focus, hides the keyboard and hides the cancel
 * button. The cancel handler clears the text, which runs the filter again and brings back every
 * account.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;

import java.util.ArrayList;
import java.util.List;

public class SearchAccountsActivity extends AppCompatActivity implements Filterable {

    private EditText editTextSearchAccounts;
    private RecyclerView recyclerViewSearchAccounts;
    /**
     * The list currently shown; it starts as the same object as copySearchAccountsList and is
     * replaced by each published filter result.
     */
    private List<AccountsReorderData> searchAccountList;
    //List of OG accounts list to be displayed.
    private List<AccountsReorderData>  copySearchAccountsList = new ArrayList<AccountsReorderData>();
    private ArrayList<String> cardButtonsList;
    private AccountsAdapter accountsAdapter;
    private ImageView imgActionBarBack;
    private TextView noMatchesFoundTextview;
    private Button cancelButton;
    private static final String TAG = SearchAccountsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_accounts);
        // Four fixed action labels handed to AccountsAdapter together with the accounts.
        cardButtonsList = new ArrayList<String>();
        cardButtonsList.add("Deposit Checks");
        cardButtonsList.add("Account Transfer");
        cardButtonsList.add("Alerts");
        cardButtonsList.add("StopPayments");

        Log.i(TAG,"onCreate invoked");

        recyclerViewSearchAccounts = findViewById(R.id.recyclerViewsearchAccounts);
        noMatchesFoundTextview = findViewById(R.id.noMatchesFoundTextview);

        imgActionBarBack = findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelButton = findViewById(R.id.cancelButton);

        editTextSearchAccounts = findViewById(R.id.editTextSearchAccounts);
        editTextSearchAccounts.requestFocus();
        editTextSearchAccounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit, even one that clears the text, shows the cancel button before the
                // change takes effect.
                cancelButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every change; clearing the text gives an empty query, which restores
                // the full list.
                getFilter().filter(s);
            }
        });


        searchAccountList = new ArrayList<AccountsReorderData>();

        // Header rows are not searchable, only account rows are collected
        for (int i=0; i<StaticVariableAcccountsList.accountList.size();i++){
            if (!StaticVariableAcccountsList.accountList.get(i).isHeader()){
                searchAccountList.add(StaticVariableAcccountsList.accountList.get(i));
            }
        }
        // Both fields now refer to one list. Filtering never changes it, and publishResults only
        // reassigns searchAccountList, so copySearchAccountsList keeps every account for later
        // searches.
        copySearchAccountsList = searchAccountList;

        accountsAdapter = new AccountsAdapter(this, searchAccountList, cardButtonsList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewSearchAccounts.setLayoutManager(mLayoutManager);
        recyclerViewSearchAccounts.setItemAnimator(new DefaultItemAnimator());

        recyclerViewSearchAccounts.setAdapter(accountsAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // Only the initial press is checked, so a drag or a release outside the field does nothing
        // here.
        if(action == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw screen coordinates are compared with the field's on-screen rectangle; a
                // press inside keeps both focus and keyboard.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity","(error!=null) : 1234546789");

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    cancelButton.setVisibility(View.GONE);
                }
            }
        }
        // The touch is always passed on, so the pressed view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent( ev );
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; as android.widget.Filter does, performFiltering runs
        // off the main thread and publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Empty or null text returns the full list object itself, not a copy.
                if (TextUtils.isEmpty(constraint)) {
                    filterResults.count =  copySearchAccountsList.size();
                    filterResults.values =  copySearchAccountsList;
                    //Reset search data with every search text change
                } else {
                    ArrayList<AccountsReorderData> filteredList = new ArrayList<>();
                    if ( copySearchAccountsList != null) {
                        // Each test is an upper-cased substring check, so typing 45 keeps an
                        // account numbered 0045123 as well as one whose balance text is 1,450.00.
                        for (int i = 0; i < copySearchAccountsList.size(); i++) {
                            //Search on account card's first row - string
                            if (copySearchAccountsList.get(i).getAccNo().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    //Search on account card's second row - string
                                    copySearchAccountsList.get(i).getAccName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    //Search on account card's third row - right side- no to string.
                                    copySearchAccountsList.get(i).getAvailBalance().toUpperCase().contains(constraint.toString().toUpperCase())){
                                filteredList.add(copySearchAccountsList.get(i));

                                }
                            }
                        }

                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count + (searchAccountList!=null));
                if(searchAccountList!=null) {
                    Log.i(TAG, "Size of list is: " + searchAccountList.size());
                }
                // The cast holds because both result paths set an ArrayList: the original list
                // built in onCreate, or a new filteredList.
                searchAccountList = (ArrayList<AccountsReorderData>) results.values;
                Log.i(TAG,"Publishing results : searchAccList "+ searchAccountList.size());

                // With no matches the adapter keeps its previous list, but the recycler is hidden
                // and the message is shown instead.
                if(searchAccountList.size() == 0){
                    recyclerViewSearchAccounts.setVisibility(View.GONE);
                    noMatchesFoundTextview.setVisibility(View.VISIBLE);
                    noMatchesFoundTextview.setText(getResources().getString(R.string.no_matchesfound_searchaccounts));
                } else {
                    recyclerViewSearchAccounts.setVisibility(View.VISIBLE);
                    noMatchesFoundTextview.setVisibility(View.GONE);
                    // The adapter is given the new list and redrawn in full, without per-item
                    // change animations.
                    accountsAdapter.setAccList(searchAccountList);
                    accountsAdapter.notifyDataSetChanged();
                }

            }
        };
    }

    /**
     * Clearing the field fires the text watcher, and its empty-query filter pass brings back the
     * full account list.
     */
    public void cancelButton(View view) {

        cancelButton.setVisibility(View.GONE);
        editTextSearchAccounts.setText(null);


    }
}
