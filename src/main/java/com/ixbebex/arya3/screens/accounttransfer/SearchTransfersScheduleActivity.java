/*
 * Shows the scheduled transfers held in StaticTransferScheduledList as a searchable list, with a
 * cancel button and a "No matches found" message. onCreate copies the static entries into a new
 * list and hands it to an AccountTransferScheduledAdapter. The activity is its own Filterable.
 * Each edit to the search field passes the whole current text to a fresh Filter. That filter
 * matches the text, ignoring case, against each entry's amount, date, target account type and
 * destination account. publishResults then either gives the matches to the adapter or hides the
 * list and shows the message. copySearchTransferScheduleList is the full set that every search
 * reads from, and searchTransferScheduleList holds the latest result.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferScheduledData;
import com.ixbebex.arya3.utils.StaticTransferScheduledList;

import java.util.ArrayList;
import java.util.List;

public class SearchTransfersScheduleActivity extends AppCompatActivity implements Filterable{

    private static final String TAG = SearchTransfersScheduleActivity.class.getSimpleName();

    private Button cancelButtonSearchTransferSchedule;
    private EditText editTextSearchTransferSchedule;
    private RecyclerView recyclerViewSearchTransferSchedule;
    private TextView noTransfersFoundSearchTransferSchedule;

    /**
     * Latest result set. publishResults always points this field at a new list and never clears or
     * edits the list it held before.
     */
    private List<AccountTransferScheduledData> searchTransferScheduleList;
    /**
     * Full set every search reads from. After onCreate it is the same list object first given to
     * the adapter, and it stays whole because filtering only reassigns searchTransferScheduleList.
     */
    private List<AccountTransferScheduledData> copySearchTransferScheduleList=new ArrayList<>();
    private AccountTransferScheduledAdapter accountTransferScheduledAdapter;
    private ImageButton imgActionBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transfers_schedule);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom view has to be installed first, because the back button and title below are
        // looked up through getCustomView.
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#06436f")));
        View v= getSupportActionBar().getCustomView();
        imgActionBarBack= (ImageButton)v.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(view -> finish());
        TextView txtTitle= (TextView)v.findViewById(R.id.txtTitle);
        txtTitle.setText("SEARCH SCHEDULED TRANSFERS");

        cancelButtonSearchTransferSchedule = (Button) findViewById(R.id.cancelButtonSearchTransferSchedule);
        editTextSearchTransferSchedule = (EditText) findViewById(R.id.editTextSearchTransferSchedule);
        recyclerViewSearchTransferSchedule = (RecyclerView) findViewById(R.id.recyclerviewSearchScheduledTransfers);
        noTransfersFoundSearchTransferSchedule = (TextView) findViewById(R.id.textViewNoTransfersFoundScheduleTransfers);
        // Focuses the search field so the user can start typing right away.
        editTextSearchTransferSchedule.requestFocus();
        editTextSearchTransferSchedule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit makes the cancel button visible, including deleting characters.
                cancelButtonSearchTransferSchedule.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the main thread, so the views are only changed in publishResults.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        searchTransferScheduleList = new ArrayList<>();
        Log.i(TAG, "StaticTransferScheduledList.accountTransferScheduledData.size(): "+ StaticTransferScheduledList.accountTransferScheduledData.size());
        // Copies each entry into a new list, so later searches never add to or remove from the
        // static list itself.
        for(int i=0 ; i < StaticTransferScheduledList.accountTransferScheduledData.size() ; i++){
            Log.i(TAG, "StaticTransferScheduledList.accountTransferScheduledData.get(i): "+StaticTransferScheduledList.accountTransferScheduledData.get(i));
            searchTransferScheduleList.add(StaticTransferScheduledList.accountTransferScheduledData.get(i));
            Log.i(TAG, "searchTransactionsList.size() after adding : "+ searchTransferScheduleList.size()+" "+searchTransferScheduleList.get(i).getAmount());
        }

        // Both fields now refer to one list object. That is safe because publishResults replaces
        // searchTransferScheduleList instead of changing the list in place.
        copySearchTransferScheduleList=searchTransferScheduleList;
        Log.i(TAG, "searchTransferScheduleList.size(): "+ searchTransferScheduleList.size());
        Log.i(TAG, "copySearchTransferScheduleList.size(): "+ copySearchTransferScheduleList.size());

        accountTransferScheduledAdapter = new AccountTransferScheduledAdapter(this, searchTransferScheduleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewSearchTransferSchedule.setLayoutManager(layoutManager);
        recyclerViewSearchTransferSchedule.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSearchTransferSchedule.setAdapter(accountTransferScheduledAdapter);

        recyclerViewSearchTransferSchedule.setNestedScrollingEnabled(false);
        recyclerViewSearchTransferSchedule.setHasFixedSize(false);
    }

    /**
     * Sets the field text to null, which leaves the field empty. The watcher then filters an empty
     * query, which restores the full list.
     */
    public void btnCancelSearchTransferSchedule(View v){
        cancelButtonSearchTransferSchedule.setVisibility(View.GONE);
        editTextSearchTransferSchedule.setText(null);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call, so no state is kept between searches except the two
        // list fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence){

                FilterResults filterResults = new FilterResults();
                // A null or empty query skips matching and returns the whole copy list.
                if (!TextUtils.isEmpty(charSequence)) {// comparing entered & fetched character's

                    Log.i(TAG, "Checking with entered value " + charSequence);
                    List<AccountTransferScheduledData> filteredList = new ArrayList<>();

                    if (copySearchTransferScheduleList != null) {
                        for (int i = 0; i < copySearchTransferScheduleList.size(); i++) {
                            Log.i(TAG, "Size of SearchTransferScheduleList: " + copySearchTransferScheduleList.size());
                            // Matching is a case-insensitive substring test on four fields, so
                            // "25" matches amount "125.00" or any date containing "25". Each of
                            // the four getters must return a non-null string for every entry.
                            if (copySearchTransferScheduleList.get(i).getAmount().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copySearchTransferScheduleList.get(i).getTransDate().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copySearchTransferScheduleList.get(i).getTargetAccType().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copySearchTransferScheduleList.get(i).getToAcc().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    ) {// container values with which entered data needs to be checked
                                filteredList.add(copySearchTransferScheduleList.get(i));
                            } else {
                                Log.i(TAG, "Not matched");
                            }
                        }
                    }
                    // Zero matches gives count 0 and an empty list, which publishResults turns
                    // into the "no matches" message.
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }else{
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchTransferScheduleList.size(): "+copySearchTransferScheduleList.size());
                    filterResults.count = copySearchTransferScheduleList.size();
                    Log.i(TAG, "results.count"+filterResults.count);
                    filterResults.values = copySearchTransferScheduleList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                Log.i(TAG, "Publishing results : "+filterResults.count);
                // Starting from an empty list means a zero count always leads to the "No matches
                // found" branch below.
                searchTransferScheduleList = new ArrayList<>();
                Log.i(TAG, "searchTransferSchedule list is not null? "+(searchTransferScheduleList!=null));
                if (filterResults.count > 0) {// checks the count of filterResults holds the filtered string
                    // This cast holds because both branches of performFiltering store an ArrayList
                    // in values.
                    searchTransferScheduleList = (ArrayList<AccountTransferScheduledData>) filterResults.values; // assigning the filtered data
                }

                Log.i(TAG, "searchTransferSchedule list is not null? after "+(searchTransferScheduleList!=null));
                Log.i(TAG, "Publishing results : searchTransferScheduleList size"+searchTransferScheduleList.size());
                // With no results the adapter is left unchanged and the list is simply hidden.
                // With an empty query and an empty static list this branch is taken as well.
                if(searchTransferScheduleList.size() < 1){
                    recyclerViewSearchTransferSchedule.setVisibility(View.GONE);
                    Log.i(TAG, "noTransfersFoundSearchTransferSchedule != null: "+(noTransfersFoundSearchTransferSchedule != null));
                    noTransfersFoundSearchTransferSchedule.setVisibility(View.VISIBLE);
                    noTransfersFoundSearchTransferSchedule.setText("No matches found");
                } else {
                    recyclerViewSearchTransferSchedule.setVisibility(View.VISIBLE);
                    noTransfersFoundSearchTransferSchedule.setVisibility(View.GONE);
                    // The adapter gets the new list object and then redraws all of its rows.
                    accountTransferScheduledAdapter.setScheduledTransferList(searchTransferScheduleList);
                    accountTransferScheduledAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
