/*
 * Shows a searchable list of account transactions taken from StaticAccountTransactionsList and
 * narrows it as the user types. onCreate copies the static list into searchTransactionsList, keeps
 * the full set in copySearchTransactionsList and gives the working list to an
 * AccountTransactionsAdapter. Every text change in the search field runs the Filter from
 * getFilter: performFiltering matches the query against the full set, and publishResults swaps the
 * adapter's list and switches between the list and the no-matches message. The cancel handler
 * clears the query, dispatchTouchEvent dismisses the keyboard, and both hide the cancel button.
 */
package com.ixbebex.arya3.screens.accounts;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransactionData;
import com.ixbebex.arya3.utils.StaticAccountTransactionsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Filterable so the TextWatcher can get the search Filter from the activity itself
 * through getFilter.
 */
public class SearchTransactionsActivity extends AppCompatActivity implements Filterable
{

    private ImageButton imgActionBarBack;
    private AccountTransactionsAdapter accountTransactionsAdapter;
    private EditText editTextSearchTransactions;
    private Button cancelButtonSearchTransactions;
    private RecyclerView recyclerViewSearchTransactions;
    /**
     * Working list shown by the adapter. publishResults replaces this reference with each result
     * list rather than editing the list in place.
     */
    private List<AccountTransactionData> searchTransactionsList;
    private TextView noTransactionsFoundSearchTransactions;

    /**
     * Full, unfiltered set that every query is matched against. onCreate points it at the same
     * list object as searchTransactionsList. It stays complete because later updates reassign
     * searchTransactionsList instead of changing that list.
     */
    private List<AccountTransactionData> copySearchTransactionsList = new ArrayList<>();
    /**
     * Last query published by the filter; it stays empty until the first text change is filtered.
     */
    private String searchText = "";

    private static final String TAG = "SearchTransactionsActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transactions);

        // Assign the custom view to the ActionBar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        // Change Action Bar color
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));

        // Assign the views
        View view = getSupportActionBar().getCustomView();
        imgActionBarBack = (ImageButton) view.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
        textView.setText("SEARCH TRANSACTIONS");

        cancelButtonSearchTransactions = (Button) findViewById(R.id.cancelButtonSearchTransactionsActivity);
        editTextSearchTransactions = (EditText) findViewById(R.id.editTextSearchTransactionsActivity);
        recyclerViewSearchTransactions = (RecyclerView)findViewById(R.id.recyclerViewTransactionHistorySearchTransactions);
        noTransactionsFoundSearchTransactions = (TextView)findViewById(R.id.textViewNoTransactionsFoundSearchTransactionsActivity);

        // Focus starts in the search field so the user can type right away.
        editTextSearchTransactions.requestFocus();

        editTextSearchTransactions.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Display Cancel button once the text changes
                cancelButtonSearchTransactions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
               // Runs on every edit, including deletions. Clearing the field passes an empty
               // sequence, which performFiltering answers with the full list.
               getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });


        searchTransactionsList = new ArrayList<>();

        Log.i(TAG, "StaticAccountTransactionsList.accountTransactionData.size(): "+StaticAccountTransactionsList.accountTransactionData.size());
        // Copies the shared static list element by element into a separate ArrayList owned by this
        // screen. An empty static list gives a screen with no rows.
        for(int i =0; i< StaticAccountTransactionsList.accountTransactionData.size();i++)
        {
            Log.i(TAG, "StaticAccountTransactionsList.accountTransactionData.get(i): "+ StaticAccountTransactionsList.accountTransactionData.get(i));

            searchTransactionsList.add(StaticAccountTransactionsList.accountTransactionData.get(i));

            Log.i(TAG, "searchTransactionsList.size() after adding : "+searchTransactionsList.size()+" "+ searchTransactionsList.get(i).getTransactionType());
        }

        // From here both fields refer to one list, and that list stays the full set for the life
        // of the screen.
        copySearchTransactionsList = searchTransactionsList;

        Log.i(TAG, "searchAccountTransactionsList.size(): "+searchTransactionsList.size());
        Log.i(TAG, "CopysearchAccountTransactionsList.size(): "+copySearchTransactionsList.size());
        accountTransactionsAdapter = new AccountTransactionsAdapter(this, searchTransactionsList, "", "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewSearchTransactions.setLayoutManager(linearLayoutManager);
        recyclerViewSearchTransactions.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSearchTransactions.setAdapter(accountTransactionsAdapter);
        recyclerViewSearchTransactions.setNestedScrollingEnabled(false);
        // Not fixed size, because the number of rows changes with every query.
        recyclerViewSearchTransactions.setHasFixedSize(false);

    }

    @Override
    public Filter getFilter()
    {
        // A new Filter is built on each call, so each keystroke filters through its own instance.
        // Android runs performFiltering off the main thread and publishResults on it, which is why
        // views are only touched in publishResults.
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                FilterResults results = new FilterResults();

                // An empty or null query skips matching and returns the whole full set as the
                // result.
                if (!TextUtils.isEmpty(charSequence))
                {
                    Log.i(TAG, "Checking with entered value " + charSequence);
                    ArrayList<AccountTransactionData> filtered = new ArrayList<AccountTransactionData>();

                    if(copySearchTransactionsList != null)
                    {
                        for (int i = 0; i < copySearchTransactionsList.size(); i++)
                        {
                            Log.i(TAG, " item type " + copySearchTransactionsList.get(i).getItemType());
                            Log.i(TAG, "transaction type " + copySearchTransactionsList.get(i).getTransactionType());
                            Log.i(TAG, "debit description " + copySearchTransactionsList.get(i).getTransactionDebitDescription());

                            // Rows with item type 1 are matched on their transaction text. Any
                            // other item type is matched only on its date string.
                            if(copySearchTransactionsList.get(i).getItemType() ==  1)
                            {
                                // Type "0" rows are searched on their debit fields and type "1"
                                // rows on their credit fields; an item-type-1 row with any other
                                // transaction type is never added. Both sides are upper-cased, so
                                // case is ignored: typing "ach" matches a debit title "ACH
                                // PAYMENT". The type string itself is also tested, so a query of
                                // "0" matches every debit row.
                                if(copySearchTransactionsList.get(i).getTransactionType().equalsIgnoreCase("0"))
                                {
                                    if(copySearchTransactionsList.get(i).getTransactionDebitTitle().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                            copySearchTransactionsList.get(i).getTransactionDebitAmount().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                            copySearchTransactionsList.get(i).getTransactionDebitDescription().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getTransactionDebitTitle().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getTransactionType().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getCheckNumber().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    {
                                        filtered.add(copySearchTransactionsList.get(i));
                                    }
                                    else
                                    {
                                        Log.i(TAG, "Not matched");
                                    }
                                }
                                else if(copySearchTransactionsList.get(i).getTransactionType().equalsIgnoreCase("1"))
                                {
                                    if(copySearchTransactionsList.get(i).getTransactionCreditTitle().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                            copySearchTransactionsList.get(i).getTransactionCreditAmount().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                            copySearchTransactionsList.get(i).getTransactionCreditDescription().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getTransactionCreditTitle().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getTransactionType().toUpperCase().contains(charSequence.toString().toUpperCase())||
                                            copySearchTransactionsList.get(i).getCheckNumber().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                    {
                                        filtered.add(copySearchTransactionsList.get(i));
                                    }
                                    else
                                    {
                                        Log.i(TAG, "Not matched");
                                    }
                                }
                            }
                            else
                            {
                                // For example, a query of "05" keeps any non-type-1 row whose date
                                // text contains "05".
                                if(copySearchTransactionsList.get(i).getDate().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                {
                                    filtered.add(copySearchTransactionsList.get(i));
                                }
                                else
                                {
                                    Log.i(TAG, "Not matched");
                                }
                            }
                        }
                    }

                    // The count is set from the list so publishResults can tell an empty result
                    // from a non-empty one.
                    results.count = filtered.size();
                    results.values = filtered;
                }
                else
                {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchTransactionsList.size(): "+copySearchTransactionsList.size());
                    results.count = copySearchTransactionsList.size();
                    Log.i(TAG, "results.count"+ results.count);
                    results.values = copySearchTransactionsList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                Log.i(TAG, "Publishing results : "+results.count);
                searchText = constraint.toString();
                // Starts from a fresh empty list so that a zero count leaves no rows, without
                // reading results.values.
                searchTransactionsList = new ArrayList<>();
                Log.i(TAG, "Serach transactions list is not null? "+(searchTransactionsList != null));
                if(results.count > 0)
                {
                    searchTransactionsList = (ArrayList<AccountTransactionData>) results.values;
                }
                Log.i(TAG, "Serach transactions list is not null? after "+(searchTransactionsList != null));
                Log.i(TAG, "Publishing results : SearchTransList size"+ searchTransactionsList.size());
                // No matches: the list is hidden and the message shown, and the empty list is
                // still pushed to the adapter so it keeps no rows from the previous query.
                if(searchTransactionsList.size() < 1)
                {
                    recyclerViewSearchTransactions.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: "+(noTransactionsFoundSearchTransactions != null));
                    noTransactionsFoundSearchTransactions.setVisibility(View.VISIBLE);
                    noTransactionsFoundSearchTransactions.setText("No matches found");
                    accountTransactionsAdapter.setTransactionsAccList(searchTransactionsList);
                    accountTransactionsAdapter.notifyDataSetChanged();
                }
                else
                {
                    if (searchText.contains("/"))
                    {
                        recyclerViewSearchTransactions.setVisibility(View.GONE);
                        noTransactionsFoundSearchTransactions.setVisibility(View.VISIBLE);


                        // Reload the adapter with the search results
                        accountTransactionsAdapter.setTransactionsAccList(searchTransactionsList);
                        accountTransactionsAdapter.notifyDataSetChanged();

                    }
                    else
                    {
                        // Normal case: the matches are shown in the list and the message is
                        // hidden.
                        recyclerViewSearchTransactions.setVisibility(View.VISIBLE);
                        noTransactionsFoundSearchTransactions.setVisibility(View.GONE);

                        accountTransactionsAdapter.setTransactionsAccList(searchTransactionsList);
                        accountTransactionsAdapter.notifyDataSetChanged();

                    }
                }
            }
        };
    }


    /**
     * Setting the text to empty fires the TextWatcher, so the filter reruns with an empty query
     * and the full list comes back.
     */
    public void cancelButtonSearchTransactions(View view)
    {
        // Hide the Cancel button
        cancelButtonSearchTransactions.setVisibility(View.GONE);
        // Clear the search text
        editTextSearchTransactions.setText("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the start of a touch is checked. A press outside the focused field's global visible
        // rectangle, compared with the raw touch point, drops focus and hides the soft keyboard
        // and the cancel button. The query and the filtered list stay as they are.
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View focusView = getCurrentFocus();
            if(focusView instanceof EditText)
            {
                Rect rect = new Rect();
                focusView.getGlobalVisibleRect(rect);
                int x =(int)ev.getRawX();
                int y = (int)ev.getRawY();

                if(!rect.contains(x,y))
                {
                    focusView.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : 1234546789");
                    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

                    // Hide the Cancel button
                    cancelButtonSearchTransactions.setVisibility(View.GONE);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it whether or not the
        // keyboard was dismissed.
        return super.dispatchTouchEvent(ev);
    }
}
