/*
 * Lists pending wire transfers awaiting approval by posting to the server's list/wire/transfer
 * endpoint and showing the records through WireApprovalRecyclerViewAdapter. Each fetch builds a
 * request body, encodes it with JwtSecurity under CommonUtil.encryptionKey, sends it with
 * VolleyUtils, decodes the reply and replaces the whole list with what came back. Paging grows the
 * requested length rather than the start offset: every request starts at 0, and each reply handled
 * by onResponse adds 5 to length. The scroll listener and the response handler share isLoading and
 * totalCount to decide when another fetch may begin.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.WireApprovalsData;
import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.WireApprovalsResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireApprovalsFragment extends Fragment {
    private View view;
    private static final String TAG = "WireApprovalsFragment";
    private List<WireApprovalsData> wireApprovalList;
    private WireApprovalRecyclerViewAdapter wireApprovalRecyclerViewAdapter;
    private RecyclerView approvalRecyclerView;
    private Activity mcontext;
    /**
     * length is the number of records asked for in the next request, starting at 5; totalCount is
     * the server's count of all matching records and stays 0 until a non-empty reply arrives.
     */
    private int length = 5, totalCount = 0;
    /**
     * True while a fetch started from scrolling is outstanding, and also left true once every
     * record is loaded, so the scroll listener starts no more requests.
     */
    private boolean isLoading = false;
    private TextView noApprovalsFoundTextviewApprovalsWire;
    /**
     * Static, so the last parsed reply outlives this fragment instance and can be read by other
     * classes.
     */
    public static WireApprovalsResponse wireApprovalsResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wire_approvals, container, false);
        initViews();
        setAdapter();
        // When the fragment is created while not marked visible the first page is fetched at once;
        // when it is visible, onResume does the fetch instead.
        if (!getUserVisibleHint()) {
            listWireTransfer();
        }
        return view;
    }

    private void setAdapter() {
        // The adapter gets the same list object that listWireTransfer clears and refills, so
        // notifyDataSetChanged reflects those edits.
        wireApprovalRecyclerViewAdapter = new WireApprovalRecyclerViewAdapter(getActivity(), wireApprovalList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        approvalRecyclerView.setLayoutManager(linearLayoutManager);
        approvalRecyclerView.setItemAnimator(new DefaultItemAnimator());
        approvalRecyclerView.setNestedScrollingEnabled(false);
        approvalRecyclerView.setAdapter(wireApprovalRecyclerViewAdapter);
        wireApprovalRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        approvalRecyclerView = view.findViewById(R.id.approvalFragmentRecyclerView);
        noApprovalsFoundTextviewApprovalsWire = view.findViewById(R.id.noApprovalsFoundTextviewApprovalsWire);

        wireApprovalList = new ArrayList<>();
        approvalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading && linearLayoutManager != null) {
                    int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // A fetch starts only when the last fully visible row is the last loaded item;
                    // with 5 rows loaded, scrolling until row 4 is fully shown asks for 10.
                    if (position == wireApprovalList.size() - 1) {
                        if (wireApprovalList.size() <= totalCount) {
                            isLoading = true;
                            listWireTransfer();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: History Fragment invoked");
        if (getUserVisibleHint()) {
            listWireTransfer();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Resumed? " + isResumed() + " Added? " + isAdded());
        if (isVisibleToUser) {
            isResumed();
        }
    }

    private void listWireTransfer() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "list/wire/transfer";
        JSONArray ac_array = new JSONArray();
        // ac_array collects the wire accounts from CommonUtil and is sent as accountsArray.
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            ac_array.put(CommonUtil.fetchWireAccounts().get(i));
        }

        JSONArray col_array = new JSONArray();
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            ac_array.put(CommonUtil.fetchWireAccounts().get(i));
        }

        JSONArray order_array = new JSONArray();
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            ac_array.put(CommonUtil.fetchWireAccounts().get(i));
        }
        JSONObject search = new JSONObject();
        try {
            search.accumulate("value", "");
            search.accumulate("regex", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("accountsArray", ac_array);
            dataJson.put("status", "pending");
            dataJson.put("draw", 1);
            dataJson.put("wireId", null);
            // start stays 0 on every call and only length grows, so each request returns the first
            // length records.
            dataJson.put("start", 0);
            dataJson.put("length", length);
            dataJson.put("columns", col_array);
            dataJson.put("order", order_array);
            dataJson.put("search", search);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is encoded with the shared key and sent as data, with the key's SHA-256 hash as
        // data2 and a fixed resource string as data3.
        String requestData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataJson);
        String SecretKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.accumulate("data", requestData);
            requestObject.accumulate("data2", SecretKey);
            requestObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "wireTransferHistory: Request encrypted : " + requestObject.toString());

        VolleyUtils.requestPostJSON(requireContext(), url, requestObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // A reply that parses as ResponseFailed shows the server's message; otherwise a
                // timeout shows the empty-list text, and any other error closes every activity in
                // the task through finishAffinity once the alert is confirmed.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed != null) {
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                } else {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noApprovalsFoundTextviewApprovalsWire.setVisibility(View.VISIBLE);
                            approvalRecyclerView.setVisibility(View.GONE);

                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> requireActivity().finishAffinity());
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // Cleared before parsing because each reply holds the full first length records,
                // not only the new ones, so appending without clearing would repeat rows.
                wireApprovalList.clear();
                wireApprovalRecyclerViewAdapter.notifyDataSetChanged();
                String responseData = JwtSecurity.decodeToJSON("", response.toString());
                wireApprovalsResponse = VolleyUtils.parseGsonResponse(responseData, WireApprovalsResponse.class);
                Log.i(TAG, "WireActivityHistory onResponse received");
                Log.i(TAG, "WireApprovals_onResponse: " + response.toString());

                if (wireApprovalsResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : " + wireApprovalsResponse.getResponseData().getData().length);
                    Log.i(TAG, "apprvls_response" + wireApprovalsResponse.getResponseData().toString());
                    if (wireApprovalsResponse.getResponseData().getData().length > 0) {
                        noApprovalsFoundTextviewApprovalsWire.setVisibility(View.GONE);
                        approvalRecyclerView.setVisibility(View.VISIBLE);
                        // totalCount comes from the reply's count string; parseInt throws if that
                        // string is not an integer.
                        totalCount = Integer.parseInt(wireApprovalsResponse.getResponseData().getCount());
                        for (int j = 0; j < wireApprovalsResponse.getResponseData().getData().length; j++) {
                            wireApprovalList.add(wireApprovalsResponse.getResponseData().getData()[j]);
                        }
                        // A new adapter and layout manager are attached around the same list
                        // object, so the rows are rebuilt from the refilled list.
                        wireApprovalRecyclerViewAdapter = new WireApprovalRecyclerViewAdapter(getActivity(), wireApprovalList);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                        approvalRecyclerView.setLayoutManager(linearLayoutManager);
                        approvalRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        approvalRecyclerView.setAdapter(wireApprovalRecyclerViewAdapter);
                    }
                }

                isLoading = false;
                // length rises by 5 after every reply, so successive fetches ask for 5, then 10,
                // then 15 records.
                length = length + 5;

                // Stop paging once every record has been loaded
                if (wireApprovalList.size() == totalCount) {
                    // With totalCount 12, requests for 5, 10 and 15 return 5, 10 and 12 rows, and
                    // the last reply sets this flag so scrolling stops fetching.
                    isLoading = true;
                }
            }
        });
    }
}
