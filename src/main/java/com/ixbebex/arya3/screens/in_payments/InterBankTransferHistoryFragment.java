/*
 * Loads the user's inter-bank transfer history from the server whenever this page is both visible
 * and resumed. It lists the entries in a RecyclerView, or shows a "No History found" label when
 * the reply is empty. The parsed reply and the list built from it live in static fields, and
 * InterBankTransferHistoryDetailActivity reads that list by index, so the data outlives this
 * fragment instance. The request body uses the same JWT envelope as the detail screen's delete
 * call. The search button opens the search screen only when a non-empty reply is held.
 */
package com.ixbebex.arya3.screens.in_payments;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse.InterBankTransferHistoryResponse;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferHistoryFragment extends Fragment {
    private View view;
    private RecyclerView recyclerViewNEFTHistory;
    /**
     * Last parsed reply, kept static; the search button checks it for a non-empty array.
     */
    private static InterBankTransferHistoryResponse interBankTransferHistoryResponse;
    private InterBankTransferNEFTHistoryAdapter transferNEFTHistoryAdapter;
    private Button btnSearchNEFT;
    private LinearLayout searchLayout;
    private TextView noNEFTHistoryFound;
    /**
     * Rebuilt on each non-empty reply and read by index in the detail activity; an empty reply
     * leaves the previous list untouched.
     */
    public static List<ResponseData> interBankTransferHistoryResponseList;

    public InterBankTransferHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.interbanktransfer_historyfragment, container, false);

        initView();

        btnSearchNEFT.setOnClickListener(view ->
        {

            // Search opens only when a loaded reply holds at least one entry.
            if(interBankTransferHistoryResponse != null && interBankTransferHistoryResponse.getResponseData().length != 0) {
                Intent intent = new Intent(getContext(), IntentBankTransferHistorySearchActivity.class);
                // Started through the host activity, so request code 102 comes back to the
                // activity's result handler, not this fragment's.
                requireActivity().startActivityForResult(intent, 102);
            } else {
                Toast.makeText(getContext(), "List Is Empty", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    private void initView() {
        searchLayout = view.findViewById(R.id.linearLayoutSearchNEFTHistory);
        recyclerViewNEFTHistory = view.findViewById(R.id.recyclerViewNEFTHistory);
        btnSearchNEFT = view.findViewById(R.id.btnSearchNEFT);

        noNEFTHistoryFound = view.findViewById(R.id.noNEFTHistoryFound);

        noNEFTHistoryFound.setText("No History found");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewNEFTHistory.setLayoutManager(mLayoutManager);
        recyclerViewNEFTHistory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNEFTHistory.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Together with setUserVisibleHint, this triggers a fetch when the page is both visible
        // and resumed, whichever of the two happens last.
        if (getUserVisibleHint()) {
            getHistoryData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            getHistoryData();
        }
    }

    private void getHistoryData() {

        // The dialog is not cancelable and stays until a callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/getTransactions";
        JSONObject jsonObject = new JSONObject();
        try {
            // The inner payload carries only isEncrypted=true; it is then wrapped with the JWT,
            // key hash and data3 fields.
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("URL", "<GetNEFTHistory>" + URL);
        Log.d("NEFTHistory Json ","<GetNEFTHistory>" +  jsonObject.toString());
        String jwtEncoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hashValue = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", jwtEncoded);
            jsonObject1.accumulate("data2", hashValue);
            jsonObject1.accumulate("data3", this.getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("NEFTHistory Json","<GetNEFTHistory>" + jsonObject1.toString());

        VolleyUtils.requestPostJSON(requireContext(), URL, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                Log.d("GetNEFTHistory", "onError: " + message);
                // A body that does not parse as ResponseFailed gives null, and the raw message is
                // shown instead.
                ResponseFailed failedResponse = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();

                if (failedResponse == null) {
                    CommonUtil.okAlert(InterBankTransferHistoryFragment.this.getContext(), message, () -> {

                    });
                } else {
                    CommonUtil.okAlert(InterBankTransferHistoryFragment.this.getContext(), failedResponse.getResponseData().getMessage(), () -> {

                    });
                }

                progressDialog.hide();

            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodeResposeJson = JwtSecurity.decodeToJSON("", response.toString());
                // The reply is decoded from JWT, then parsed, replacing the static reply on every
                // successful call.
                interBankTransferHistoryResponse = VolleyUtils.parseGsonResponse(decodeResposeJson, InterBankTransferHistoryResponse.class);

                // A non-empty array replaces the static list with a fresh copy and binds a new
                // adapter; an empty one hides the search row and shows the empty label.
                if (interBankTransferHistoryResponse.getResponseData().length > 0) {
                    interBankTransferHistoryResponseList = new ArrayList<>();
                    interBankTransferHistoryResponseList.clear();
                    interBankTransferHistoryResponseList.addAll(Arrays.asList(interBankTransferHistoryResponse.getResponseData()));
                    setAdapter();

                } else {
                    searchLayout.setVisibility(View.GONE);
                    noNEFTHistoryFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the static list on every load and binds it to the RecyclerView.
     */
    private void setAdapter() {

        transferNEFTHistoryAdapter = new InterBankTransferNEFTHistoryAdapter(getContext(),
                interBankTransferHistoryResponseList);
        recyclerViewNEFTHistory.setAdapter(transferNEFTHistoryAdapter);
        transferNEFTHistoryAdapter.notifyDataSetChanged();
    }
}
