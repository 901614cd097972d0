/*
 * Loads the signed-in customer's accounts from the server and shows them as two lists, investments
 * and everything else, with a spinner that picks a shared sort order. On create it builds both
 * lists and the spinner, shows a blocking progress dialog and posts one encrypted inquiry. The
 * decoded reply is parsed into this screen's static response and into two customer inquiry objects
 * on AccountsActivity. loadAccounts then splits the accounts into the two static lists and shows
 * or hides each section. handOnAccounts publishes a flat header-plus-rows list to
 * StaticVariableAcccountsList. The back key asks to log out instead of closing the screen.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.screens.enums.CUSortByType;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.CustomerInquiry;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.customerAccounts;
import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.CustomerAccounts;
import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.CustomerInquiryCIFResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CUAccountOverView extends NavigationActivity {

    private static final String TAG = "CUAccountOverView";

    /**
     * Last parsed inquiry reply, replaced on every successful fetch; public and static, so it
     * outlives this activity and other classes can read it.
     */
    public static CustomerInquiryCIFResponse customerInquiryCIFresponse;
    /**
     * These two list objects are handed to the adapters once in onCreate; loadAccounts clears and
     * refills them in place rather than replacing them, so the adapters keep pointing at the
     * current data.
     */
    public static List<CustomerAccounts> investmentAccounts = new ArrayList<>();
    public static List<CustomerAccounts> loanAccounts = new ArrayList<>();

    /**
     * Parallel to SORT_BY_TYPES: title i names type i, so both arrays must keep the same length
     * and order, or a spinner position would pick the wrong sort type.
     */
    private static final String[] SORT_BY_TITLES = {"Balance", "YTD Interest", "Maturity Date", "Interest Rate",
            "Account Open Date", "Monthly Payment", "Next Payment Due Date"};
    private static final CUSortByType[] SORT_BY_TYPES = {CUSortByType.BALANCE, CUSortByType.YTDINTEREST,
            CUSortByType.MATURITYDATE, CUSortByType.INTERESTRATE, CUSortByType.ACCOUNTOPENDATE,
            CUSortByType.MONTHLYPAYMENT, CUSortByType.NEXTPAYMENTDUEDATE};

    private RecyclerView recyclerViewInvestments, recyclerViewLoans;
    private TextView textViewInvestmentsTitle, textViewLoansTitle, textViewNoAccounts;
    private Spinner spinnerSortBy;
    private CUAccountsAdapter investmentsAdapter, loansAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated here and inserted at index 0 of activityContainer, the
        // container inherited from NavigationActivity, rather than set as the whole content view.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_cuaccount_overview, null, false);
        activityContainer.addView(contentView, 0);

        recyclerViewInvestments = contentView.findViewById(R.id.recyclerViewInvestmentsCU);
        recyclerViewLoans = contentView.findViewById(R.id.recyclerViewLoansCU);
        textViewInvestmentsTitle = contentView.findViewById(R.id.textViewInvestmentsTitleCU);
        textViewLoansTitle = contentView.findViewById(R.id.textViewLoansTitleCU);
        textViewNoAccounts = contentView.findViewById(R.id.textViewNoAccountsCU);
        spinnerSortBy = contentView.findViewById(R.id.spinnerSortByCU);

        investmentsAdapter = new CUAccountsAdapter(this, investmentAccounts, AccountsUtil.INVESTMENT_ACCOUNT);
        recyclerViewInvestments.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewInvestments.setNestedScrollingEnabled(false);
        recyclerViewInvestments.setAdapter(investmentsAdapter);

        loansAdapter = new CUAccountsAdapter(this, loanAccounts, AccountsUtil.LOAN_ACCOUNT);
        recyclerViewLoans.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLoans.setNestedScrollingEnabled(false);
        recyclerViewLoans.setAdapter(loansAdapter);

        ArrayAdapter<String> sortByAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, SORT_BY_TITLES);
        spinnerSortBy.setAdapter(sortByAdapter);
        // Restores the sort type already held in CommonUtil.sortByType. The types are distinct, so
        // at most one index matches; if none does, the spinner stays on its first entry, Balance.
        for (int i = 0; i < SORT_BY_TYPES.length; i++) {
            if (SORT_BY_TYPES[i] == CommonUtil.sortByType) {
                spinnerSortBy.setSelection(i);
            }
        }
        spinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes SORT_BY_TYPES directly. For example, position 2 stores
                // MATURITYDATE in the shared field, and then both lists are redrawn.
                CommonUtil.sortByType = SORT_BY_TYPES[position];
                investmentsAdapter.notifyDataSetChanged();
                loansAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The dialog cannot be cancelled by the user and stays up until onError or onResponse
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loadingaccounts_accounts));
        progressDialog.setCancelable(false);
        progressDialog.show();
        getAccountsData();
    }

    private void getAccountsData() {
        // Reads the customer id saved in default shared preferences under CUSTOMERID; the result
        // is null if that key was never written.
        String customerId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("CUSTOMERID", null);
        String url = getResources().getString(R.string.BASE_URL) + "customer/inquiry";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("customerId", customerId);
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is an envelope: the inner JSON encoded with CommonUtil.encryptionKey
        // goes under data, a SHA-256 of the same key under data2, and a resource string under
        // data3. A JSONException is only printed, and the request is still sent.
        String jwESobj = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", jwESobj);
            json.accumulate("data2", hash);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                // A server error body yields its own message. If the text cannot be parsed as
                // ResponseFailed, or has no responseData, the raw error text is shown instead.
                if (responseFailed == null || responseFailed.getResponseData() == null) {
                    CommonUtil.okAlert(CUAccountOverView.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(CUAccountOverView.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded once and parsed three times: into this screen's CIF
                // response and into two separate CustomerInquiry results on AccountsActivity.
                // loadAccounts reads the first and handOnAccounts the second.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                customerInquiryCIFresponse = VolleyUtils.parseGsonResponse(decodedResponse, CustomerInquiryCIFResponse.class);
                AccountsActivity.customerInquiry = VolleyUtils.parseGsonResponse(decodedResponse, CustomerInquiry.class);
                AccountsActivity.customerInquiryCopy = VolleyUtils.parseGsonResponse(decodedResponse, CustomerInquiry.class);
                loadAccounts();
                handOnAccounts();
            }
        });
    }

    /** The member's accounts by section, as the accounts overview hands them on to Account Management and Alerts. */
    private void handOnAccounts() {
        // Builds rows section by section. For example, accounts [INVESTMENT A, LOAN B] give
        // [Investments header, A, Loans header, B], and an INVESTMENT-only reply gives
        // [Investments header, A].
        List<AccountsReorderData> accountList = new ArrayList<>();
        if (AccountsActivity.customerInquiry == null || AccountsActivity.customerInquiry.getResponseData() == null
                || AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts() == null) {
            // With no account data an empty list is still published, so the shared list from an
            // earlier load is replaced rather than kept.
            StaticVariableAcccountsList.accountList = accountList;
            return;
        }
        for (String section : new String[]{"Investments", "Loans"}) {
            accountList.add(new AccountsReorderData(0, section, "", "", "", 2, false, null, null, true, false));
            for (customerAccounts account : AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()) {
                // Compares two booleans. An INVESTMENT account (true) matches the Investments pass
                // (true), and any other type (false) matches the Loans pass (false), so each
                // account lands in exactly one section.
                if ("INVESTMENT".equalsIgnoreCase(account.getAccountType()) == section.equals("Investments")) {
                    // The nickname is used as the display name when present and non-empty;
                    // otherwise the account type is used.
                    String name = account.getNickName() != null && !account.getNickName().isEmpty() ? account.getNickName() : account.getAccountType();
                    accountList.add(new AccountsReorderData(1, "", account.getAccountNo(), name, account.getAccountType(),
                            account.getAvailableBalance().getDebitOrCredit(), false, account.getNickName(),
                            account.getAvailableBalance().getAmount(), false, account.getIsHideStatus()));
                }
            }
            // If the section's own header is still the last row, no account matched this pass, so
            // the header is removed and no empty section is published.
            if (accountList.get(accountList.size() - 1).isHeader()) {
                accountList.remove(accountList.size() - 1);
            }
        }
        StaticVariableAcccountsList.accountList = accountList;
    }

    /**
     * Rebuilds both lists from the CIF response. If the response or its account list is null, both
     * lists stay empty and only the no-accounts text shows.
     */
    private void loadAccounts() {
        investmentAccounts.clear();
        loanAccounts.clear();
        if (customerInquiryCIFresponse != null && customerInquiryCIFresponse.getResponseData() != null
                && customerInquiryCIFresponse.getResponseData().getCustomerAccounts() != null) {
            for (CustomerAccounts customerAccounts : customerInquiryCIFresponse.getResponseData().getCustomerAccounts()) {
                // The match ignores case, and every other type, including a null type, goes to the
                // loans list.
                if ("INVESTMENT".equalsIgnoreCase(customerAccounts.getAccountType())) {
                    investmentAccounts.add(customerAccounts);
                } else {
                    loanAccounts.add(customerAccounts);
                }
            }
        }
        // Each section's title and list are hidden when that section is empty; the no-accounts
        // text shows only when both sections are empty.
        textViewInvestmentsTitle.setVisibility(investmentAccounts.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerViewInvestments.setVisibility(investmentAccounts.isEmpty() ? View.GONE : View.VISIBLE);
        textViewLoansTitle.setVisibility(loanAccounts.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerViewLoans.setVisibility(loanAccounts.isEmpty() ? View.GONE : View.VISIBLE);
        textViewNoAccounts.setVisibility(investmentAccounts.isEmpty() && loanAccounts.isEmpty() ? View.VISIBLE : View.GONE);
        investmentsAdapter.notifyDataSetChanged();
        loansAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // The back key is consumed by returning true and triggers the inherited confirmLogout, so
        // default back handling never closes this screen.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            confirmLogout();
            return true;
        }
        return super.onKeyDown(keycode, e);
    }
}
