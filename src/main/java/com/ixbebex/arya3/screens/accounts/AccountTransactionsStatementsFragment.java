/*
 * Fetches the list of downloadable account statements from the server and shows it as one
 * scrolling list grouped by year. The fetch runs only when setUserVisibleHint reports the page
 * visible while the fragment is already resumed. It builds an encoded request from the "accNo"
 * extra on the host activity's intent and posts it through VolleyUtils. The decoded reply is
 * flattened into year header rows and statement rows for AccountStatementAdapter. A blocking
 * progress dialog covers the call. onPauseFragment removes the "fromFiltersActivity" extra from
 * the host intent.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransactionsStatementData;
import com.ixbebex.arya3.serverobjects.accountstatementlistresponsedata.AccountStatementListResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTransactionsStatementsFragment extends Fragment implements FragmentLifeCycle {
    private static final String TAG = "AcntTransStatementsFrag";

    private RecyclerView downloadStatementsRecyclerView;
    private LinearLayout linearLayoutDownloadStatements;
    private TextView textViewNoStatementsFound;

    /**
     * Holds the context given to the constructor, or the attach context when none was given;
     * onPauseFragment casts it to Activity, so it must be an Activity by then.
     */
    private Context mcontext;

    public AccountTransactionsStatementsFragment(Context context) {
        this.mcontext = context;
    }

    /**
     * Fragments need a public no-argument constructor to be recreated by the framework; passing
     * null here leaves onAttach to supply the context.
     */
    public AccountTransactionsStatementsFragment() {
        this(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed at construction wins; the attach context is only a fallback for the
        // no-argument path.
        if (mcontext == null) {
            mcontext = context;
        }
    }

    RecyclerView yearsRecyclerView;

    private AccountStatementAdapter accountStatementAdapter;

    private List<AccountTransactionsStatementData> accountTransactionsStatementList;

    /**
     * Static, so the last parsed reply is shared by every instance of this fragment in the process
     * and is overwritten by each fetch.
     */
    private static AccountStatementListResponseData accountStatementListResponseData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_transactions_statements_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * Caches the three views that onResponse later fills or toggles, so this must run before any
     * reply can arrive.
     */
    private void initViews(View view) {
        downloadStatementsRecyclerView = (RecyclerView) view.findViewById(R.id.downloadStatementsRecyclerView);
        linearLayoutDownloadStatements = (LinearLayout) view.findViewById(R.id.linearLayoutDownloadStatements);
        textViewNoStatementsFound = (TextView) view.findViewById(R.id.textViewNoStatementsFound);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both conditions are needed: a hint delivered before the fragment resumes does nothing.
        // Each later return to visibility fetches again.
        if (isVisibleToUser && isResumed()) {
            getAccountStatementList();
        }
    }

    private void getAccountStatementList() {
        // The dialog cannot be cancelled by the user; the onError and onResponse paths both
        // dismiss it.
        final ProgressDialog pd = new ProgressDialog(getContext());
        pd.setMessage("Loading Please wait.....");
        pd.setCancelable(false);
        pd.show();

        String url = getResources().getString(R.string.BASE_URL) + "v3/statement/download";

        // Stays null when the host intent has no "accNo" extra.
        String accountNumber = null;
        if (getActivity().getIntent().hasExtra("accNo")) {
            accountNumber = getActivity().getIntent().getExtras().getString("accNo");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // accumulate on a new key behaves like put, so each key holds a single value, not an
            // array.
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("accountNumber", accountNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The inner JSON is encoded with the shared key. The outer body carries that payload in
        // "data", a SHA-256 of the key in "data2" and a string resource in "data3".
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.accumulate("data", data);
            requestBody.accumulate("data2", hash);
            requestBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, requestBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                pd.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The reply is decoded to JSON text and mapped by Gson. When parsing yields null,
                // the list and views are left as they were, but the dialog is still dismissed
                // below.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                accountStatementListResponseData = VolleyUtils.parseGsonResponse(decodedResponse, AccountStatementListResponseData.class);
                if (accountStatementListResponseData != null) {
                    // Flattens years into rows. For example, a reply with 2020 holding two
                    // statements and 2019 holding one gives five rows: 2020 header, statement,
                    // statement, 2019 header, statement. Type 0 rows carry only the year; type 1
                    // rows carry the statement fields.
                    accountTransactionsStatementList = new ArrayList<>();
                    for (int i = 0; i < accountStatementListResponseData.getResponseData().length; i++) {
                        AccountTransactionsStatementData accountTransactionsStatementData = new AccountTransactionsStatementData();
                        accountTransactionsStatementData.setType(0);
                        accountTransactionsStatementData.setYear(accountStatementListResponseData.getResponseData()[i].getYear());
                        accountTransactionsStatementList.add(accountTransactionsStatementData);

                        for (int j = 0; j < accountStatementListResponseData.getResponseData()[i].getStatementList().length; j++) {
                            AccountTransactionsStatementData accountTransactionsStatementData1 = new AccountTransactionsStatementData();
                            accountTransactionsStatementData1.setType(1);
                            accountTransactionsStatementData1.setMonth(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getMonth());
                            accountTransactionsStatementData1.setDateOfMonth(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getDate().getDate());
                            accountTransactionsStatementData1.setAccountNumber(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getAccountNumber());
                            accountTransactionsStatementData1.setAccountTagId(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getAccountTagId());
                            accountTransactionsStatementData1.setStatementId(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getStatementId());
                            accountTransactionsStatementData1.setUrl(accountStatementListResponseData.getResponseData()[i].getStatementList()[j].getUrl());
                            accountTransactionsStatementList.add(accountTransactionsStatementData1);
                        }
                    }
                    // A new adapter and layout manager are created on every reply, so each fetch
                    // replaces the rows shown before.
                    accountStatementAdapter = new AccountStatementAdapter(mcontext, accountTransactionsStatementList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    downloadStatementsRecyclerView.setLayoutManager(mLayoutManager);
                    downloadStatementsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    downloadStatementsRecyclerView.setAdapter(accountStatementAdapter);
                    downloadStatementsRecyclerView.setNestedScrollingEnabled(false);
                    accountStatementAdapter.notifyDataSetChanged();
                    // The empty-text view replaces the list only when the reply had no years. A
                    // year with no statements still adds a header row, so the list is then shown.
                    if (accountTransactionsStatementList.size() != 0) {
                        linearLayoutDownloadStatements.setVisibility(View.VISIBLE);
                        textViewNoStatementsFound.setVisibility(View.GONE);
                    } else if (accountTransactionsStatementList.size() == 0) {
                        linearLayoutDownloadStatements.setVisibility(View.GONE);
                        textViewNoStatementsFound.setVisibility(View.VISIBLE);
                    }
                }

                pd.dismiss();
            }
        });
    }


    @Override
    public void onPauseFragment() {
        // Runs only when the host intent carries the "fromFiltersActivity" flag.
        if (((Activity) mcontext).getIntent().hasExtra("fromFiltersActivity")) {
            Log.i(TAG, "onPauseFragment: Clearing Extras from Intent");
            ((Activity) mcontext).getIntent().removeExtra("fromFiltersActivity");
            ((Activity) mcontext).getIntent().getExtras().clear();
        }
    }

    /**
     * Nothing is done on resume; fetching is driven by setUserVisibleHint instead.
     */
    @Override
    public void onResumeFragment() {

    }

}
