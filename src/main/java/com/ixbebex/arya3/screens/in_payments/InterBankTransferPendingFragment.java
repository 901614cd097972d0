/*
 * Pending tab of the transfer pager. On each resume, and whenever it becomes the visible page
 * while resumed, it posts a signed, encrypted request for pending transfers and shows a blocking
 * progress dialog until a callback arrives. It then either fills a RecyclerView through
 * InterBankTransferPendingAdapter or shows an empty state. The decoded response is kept in a
 * public static field, and its entries are copied into a static list that initViews recreates. The
 * search button launches the pending search screen through the activity with request code 37, so
 * the hosting activity handles the result.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferPendingResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferPendingFragment extends Fragment {
    private static final String TAG = "InterBankTransferRecipientsFragment";
    /**
     * Static and public, so it outlives this fragment instance and holds the most recent decoded
     * response; each successful parse replaces it.
     */
    public static InterBankTransferPendingResponse interBankTransferPendingResponse;
    /**
     * Recreated empty by initViews on each onCreateView and cleared before refilling, so it holds
     * only the rows of the latest fetch.
     */
    private static List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingResponseList;
    private TextView textViewNoTransFoundPendingInterBank;
    private RecyclerView recyclerviewPendingInterBank;
    private Button btnSearchPendingTransInterBank;
    private InterBankTransferPendingAdapter adapter;
    private LinearLayout linearLayoutSearchPendingTrans;
    Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interbanktransfer_pendingfragment, container, false);
        initViews(view);
        // Clears the shared selected recipient each time this page's view is created.
        AccountTransferUtil.selectedRecipient = null;
        btnSearchPendingTransInterBank.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), InterBankTransferPendingSearchActivity.class);
            // Started through the activity rather than the fragment, so the result arrives in
            // InterBankTransferMainActivity.onActivityResult, which switches to this page on
            // results 104 or 40.
            requireActivity().startActivityForResult(intent, 37);
        });

        return view;
    }

    private void initViews(View view) {
        textViewNoTransFoundPendingInterBank = view.findViewById(R.id.textViewNoTransFoundPendingInterBank);
        recyclerviewPendingInterBank = view.findViewById(R.id.recyclerviewPendingInterBank);
        btnSearchPendingTransInterBank = view.findViewById(R.id.btnSearchPendingTransInterBank);
        linearLayoutSearchPendingTrans = view.findViewById(R.id.linearLayoutSearchPendingTrans);
        pendingResponseList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the detail or search screen reloads the
        // list.
        pendingTransactions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps the fetch from running before onCreateView has bound the
        // views. When the pager shows this page, this is called with true.
        if (isVisibleToUser && isResumed()) {
            pendingTransactions();
        }
    }

    private void pendingTransactions() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Not cancellable, so the user waits until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/getPendingTransactions";
        // The payload is an empty JSON object. The request carries it encoded with the shared key,
        // alongside a SHA-256 signature of that key and the data3 resource value.
        JSONObject data = new JSONObject();
        String encryption = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String signature = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryption);
            jsonObject.accumulate("data2", signature);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Pending Transactions InterBankTransfer Request body: " + jsonObject.toString());
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Log.d(TAG, "Pending Transactions InterBankTransfer Error Response: " + message);
                // If the error text parses as a ResponseFailed, its server message is shown;
                // otherwise the raw message decides the path.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed != null) {
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                } else {
                    // A timeout keeps the app open and switches the page to the empty state once
                    // the alert is acknowledged. Any other unparsed error closes this activity and
                    // the ones below it in the task with the same affinity, through
                    // finishAffinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            textViewNoTransFoundPendingInterBank.setVisibility(View.VISIBLE);
                            recyclerviewPendingInterBank.setVisibility(View.GONE);
                            btnSearchPendingTransInterBank.setVisibility(View.GONE);
                            linearLayoutSearchPendingTrans.setVisibility(View.GONE);
                        });
                    }else {
                        CommonUtil.okAlert(getContext(), message, () -> getActivity().finishAffinity());
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                Log.d(TAG, "Pending Transactions InterBankTransfer Success Encrypted Response : " + response.toString());
                String json = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Pending Transactions InterBankTransfer Response received");
                interBankTransferPendingResponse = VolleyUtils.parseGsonResponse(json, InterBankTransferPendingResponse.class);
                // Only status 200 updates the views. Any other status leaves the previous list or
                // empty state as it was, apart from the dialog being dismissed.
                if (interBankTransferPendingResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : " + interBankTransferPendingResponse.getResponseData().length);
                    if (interBankTransferPendingResponse.getResponseData().length > 0) {
                        textViewNoTransFoundPendingInterBank.setVisibility(View.GONE);
                        recyclerviewPendingInterBank.setVisibility(View.VISIBLE);
                        pendingResponseList.clear();
                        // Array order becomes row order, so adapter positions match indices in the
                        // response array.
                        for (int i = 0; i < interBankTransferPendingResponse.getResponseData().length; i++) {
                            pendingResponseList.add(interBankTransferPendingResponse.getResponseData()[i]);
                        }
                        // A fresh adapter and layout manager are attached on every successful
                        // fetch instead of updating an existing adapter.
                        adapter = new InterBankTransferPendingAdapter(getContext(), pendingResponseList);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerviewPendingInterBank.setLayoutManager(mLayoutManager);
                        recyclerviewPendingInterBank.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewPendingInterBank.setAdapter(adapter);
                        // With nested scrolling off, the list leaves scrolling to any enclosing
                        // scrolling parent.
                        recyclerviewPendingInterBank.setNestedScrollingEnabled(false);
                        adapter.notifyDataSetChanged();
                        btnSearchPendingTransInterBank.setVisibility(View.VISIBLE);
                    } else {
                        // An empty array shows the no-matches text and hides the list, the search
                        // button and the search area.
                        textViewNoTransFoundPendingInterBank.setVisibility(View.VISIBLE);
                        textViewNoTransFoundPendingInterBank.setText("No matches found");
                        recyclerviewPendingInterBank.setVisibility(View.GONE);
                        btnSearchPendingTransInterBank.setVisibility(View.GONE);
                        linearLayoutSearchPendingTrans.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
