/*
 * Activity that lists AccountsAccess records through SelectAllAccountsRecyclerViewAdapter and,
 * when done, folds them into shared static flags in SubUserUtil. The integer extra "from" picks
 * the shared static list that is shown: 400 picks accountsAccessList_for_edit, 0 picks
 * accountsAccessList, and any other value leaves an empty list. The select-all-accounts label
 * toggles between two string resources and rebuilds the adapter with its fourth argument true or
 * false. The select-all-services label rebuilds it with both booleans true only while
 * selectAllAccounts is set. doneAccessToAccounts ORs each flag across the same list, then finishes
 * with result code 3001.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accessToACHTransfer;
import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accessToFundTransfer;
import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accessToWireTransfer;
import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accountAccess;
import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accountsAccessList;
import static com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil.accountsAccessList_for_edit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;

import java.util.ArrayList;
import java.util.List;

public class AccessToAccountsAndServices extends AppCompatActivity {

    private static final String TAG = AccessToAccountsAndServices.class.getSimpleName();
    Activity mcontext;

    private RecyclerView recyclerViewSelectAllAccounts;
    private TextView textViewSelectAllAccounts;
    private TextView textViewSelectAllServices;
    private TextView textViewTitle;
    private ImageButton imageActionBarBack;

    /**
     * Refers to the same list object as the chosen shared static list, not a copy. Any change to
     * its entries while this screen is open is therefore what doneAccessToAccounts later reads
     * from that static list.
     */
    private List<AccountsAccess> selectAccountsList;

    private SelectAllAccountsRecyclerViewAdapter selectAllAccountsRecyclerViewAdapter;

    /**
     * Defaults to 10 when no "from" extra is passed. Only 0 and 400 select a list, so the default
     * leaves the screen showing an empty list.
     */
    private int from = 10;

    /**
     * Set by the select-all-accounts toggle and read by the select-all-services listener, which
     * does nothing while it is false.
     */
    private boolean selectAllAccounts = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_to_accounts_and_services);

        initViews();

        textViewTitle.setText("ACCESS TO ACCOUNTS & SERVICES");

        // Checking hasExtra first keeps the field's default when the extra is missing;
        // getIntExtra's fallback of 10 would give the same value anyway.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 10);
        }

        // Starts as an empty list so the adapter always receives a non-null list, even when from
        // matches neither branch below.
        selectAccountsList = new ArrayList<>();

        if (from == 400) {
            selectAccountsList = accountsAccessList_for_edit;
        } else {
            if (from == 0)
                selectAccountsList = accountsAccessList;
        }


        // Rebuilds the list with both booleans false and then finishes. No result code is set on
        // this path, unlike doneAccessToAccounts.
        imageActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "Clicking back button");
                selectAllAccountsRecyclerViewAdapter = new SelectAllAccountsRecyclerViewAdapter(view.getContext(), selectAccountsList, from, false, false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                recyclerViewSelectAllAccounts.setLayoutManager(linearLayoutManager);
                recyclerViewSelectAllAccounts.setNestedScrollingEnabled(false);
                recyclerViewSelectAllAccounts.setItemAnimator(new DefaultItemAnimator());
                recyclerViewSelectAllAccounts.setAdapter(selectAllAccountsRecyclerViewAdapter);
                finish();
            }
        });

        // The initial adapter gets both boolean arguments false, the same arguments the deselect
        // branch uses.
        selectAllAccountsRecyclerViewAdapter = new SelectAllAccountsRecyclerViewAdapter(this, selectAccountsList, from, false, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewSelectAllAccounts.setLayoutManager(linearLayoutManager);
        recyclerViewSelectAllAccounts.setNestedScrollingEnabled(false);
        recyclerViewSelectAllAccounts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSelectAllAccounts.setAdapter(selectAllAccountsRecyclerViewAdapter);

        textViewSelectAllServices.setClickable(false);

        // Branches on the label's current text rather than on selectAllAccounts: the text is
        // trimmed and compared case-insensitively with the two string resources, and a click does
        // nothing if it matches neither. Example: while the label shows
        // selectallaccounts_accesstoaccounts, a click changes it to the deselect text, rebuilds
        // the adapter with the fourth argument true, and sets selectAllAccounts to true.
        textViewSelectAllAccounts.setOnClickListener(v -> {

            if (textViewSelectAllAccounts.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.selectallaccounts_accesstoaccounts))) {
                textViewSelectAllAccounts.setText(getResources().getString(R.string.deselectallaccounts_accesstoaccounts));

                // Each toggle replaces the old adapter and layout manager with new ones, so any
                // state held only inside the previous adapter is dropped.
                selectAllAccountsRecyclerViewAdapter = new SelectAllAccountsRecyclerViewAdapter(v.getContext(), selectAccountsList, from, true, false);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(v.getContext());
                recyclerViewSelectAllAccounts.setLayoutManager(linearLayoutManager1);
                recyclerViewSelectAllAccounts.setNestedScrollingEnabled(false);
                recyclerViewSelectAllAccounts.setItemAnimator(new DefaultItemAnimator());
                recyclerViewSelectAllAccounts.setAdapter(selectAllAccountsRecyclerViewAdapter);
                selectAllAccountsRecyclerViewAdapter.notifyDataSetChanged();

                textViewSelectAllServices.setClickable(true);
                selectAllAccounts = true;
                textViewSelectAllServices.setTextColor(Color.BLACK);
                textViewSelectAllServices.setBackgroundTintMode(PorterDuff.Mode.DARKEN);

            } else if (textViewSelectAllAccounts.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.deselectallaccounts_accesstoaccounts))) {
                textViewSelectAllAccounts.setText(getResources().getString(R.string.selectallaccounts_accesstoaccounts));

                selectAllAccountsRecyclerViewAdapter = new SelectAllAccountsRecyclerViewAdapter(v.getContext(), selectAccountsList, from, false, false);
                LinearLayoutManager linearLayoutManager12 = new LinearLayoutManager(v.getContext());
                recyclerViewSelectAllAccounts.setLayoutManager(linearLayoutManager12);
                recyclerViewSelectAllAccounts.setNestedScrollingEnabled(false);
                recyclerViewSelectAllAccounts.setItemAnimator(new DefaultItemAnimator());
                recyclerViewSelectAllAccounts.setAdapter(selectAllAccountsRecyclerViewAdapter);

                // Clearing selectAllAccounts makes later clicks on the services label do nothing
                // until accounts are selected again.
                selectAllAccounts = false;
                selectAllAccountsRecyclerViewAdapter.notifyDataSetChanged();
                textViewSelectAllServices.setClickable(true);
                textViewSelectAllServices.setTextColor(Color.BLACK);
                textViewSelectAllServices.setBackgroundTintMode(PorterDuff.Mode.DARKEN);
            }

        });

        textViewSelectAllServices.setOnClickListener(v -> {

            // This is the only place both boolean arguments are true. When selectAllAccounts is
            // false, the click has no effect.
            if (selectAllAccounts) {
                selectAllAccountsRecyclerViewAdapter = new SelectAllAccountsRecyclerViewAdapter(v.getContext(), selectAccountsList, from, true, true);
                LinearLayoutManager linearLayoutManager13 = new LinearLayoutManager(v.getContext());
                recyclerViewSelectAllAccounts.setLayoutManager(linearLayoutManager13);
                recyclerViewSelectAllAccounts.setNestedScrollingEnabled(false);
                recyclerViewSelectAllAccounts.setItemAnimator(new DefaultItemAnimator());
                recyclerViewSelectAllAccounts.setAdapter(selectAllAccountsRecyclerViewAdapter);
                selectAllAccountsRecyclerViewAdapter.notifyDataSetChanged();
            }


        });
    }


    /**
     * Must run right after setContentView and before any listener or adapter setup, because every
     * view field is null until it does.
     */
    private void initViews(){
        recyclerViewSelectAllAccounts = findViewById(R.id.recyclerViewSelectAllAccounts);
        textViewSelectAllAccounts = findViewById(R.id.textViewSelectAllAccounts);
        textViewSelectAllServices = findViewById(R.id.textViewSelectAllServices);
        textViewTitle = findViewById(R.id.txtTitle);
        imageActionBarBack = findViewById(R.id.imgActionBarBack);
    }


    /**
     * Resets all four shared flags first, so a flag ends up true only if at least one entry in the
     * chosen list has it. Example: with two entries, one having only wire transfer and the other
     * only ACH, accessToWireTransfer and accessToACHTransfer become true while
     * accessToFundTransfer and accountAccess stay false.
     */
    public void doneAccessToAccounts(View view) {
        accessToFundTransfer = false;
        accessToWireTransfer = false;
        accessToACHTransfer = false;
        accountAccess = false;

        // Uses the same choice of list as onCreate. For any from other than 400 or 0, no list is
        // read and all four flags stay false; an empty list also leaves them false.
        if (from == 400) {
            if (accountsAccessList_for_edit.size() > 0) {
                for (AccountsAccess accountsAccess : accountsAccessList_for_edit) {
                    if (accountsAccess.isFundTransfer()) {
                        accessToFundTransfer = true;
                    }
                    if (accountsAccess.isWireTransfer()) {
                        accessToWireTransfer = true;
                    }
                    if (accountsAccess.isACHTransfer()) {
                        accessToACHTransfer = true;
                    }
                    if (accountsAccess.getAccountAccess()) {
                        accountAccess = true;
                    }
                }
            }
        } else {
            if (from == 0) {
                if (accountsAccessList.size() > 0) {
                    for (AccountsAccess accountsAccess : accountsAccessList) {
                        if (accountsAccess.isFundTransfer()) {
                            accessToFundTransfer = true;
                        }
                        if (accountsAccess.isWireTransfer()) {
                            accessToWireTransfer = true;
                        }
                        if (accountsAccess.isACHTransfer()) {
                            accessToACHTransfer = true;
                        }
                        if (accountsAccess.getAccountAccess()) {
                            accountAccess = true;
                        }
                    }


                }
            }
        }
        // 3001 is returned every time, whatever the flags end up as. MainSubUserManagement acts on
        // 3001 in onActivityResult when the request code is 300.
        setResult(3001);
        finish();
    }


}
