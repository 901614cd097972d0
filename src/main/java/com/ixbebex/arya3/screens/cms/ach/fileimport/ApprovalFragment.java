/*
 * Lists the ACH files waiting for approval and reloads them from the ach/auth/list endpoint when
 * the fragment is both resumed and visible to the user. The parsed ApprovalResponse is kept in the
 * static approvalResponse, which ApprovalDetailsActivity indexes by position. It is also copied
 * into the static approvalResponseDataList. setAdapterSummary then rebuilds the adapter and
 * toggles the empty-state text. The search button starts ApprovalsSearchActivity for a result,
 * with request code 500, that goes to the hosting activity.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalFragment extends Fragment {
    private static final String TAG = "ApprovalFragment";
    /**
     * Rebuilt as a new list on each successful load, in the order of the response array.
     */
    public static List<ApprovalResponse.ApprovalResponseData> approvalResponseDataList;
    private RecyclerView recyclerViewACHFileImport_approval;
    private LinearLayout linearLayoutachfileimport_search;
    private Button btnSearchAchFileImport;
    private TextView noFileImportApprovalsTextview;
    /**
     * Shared with ApprovalDetailsActivity, which reads fileName and fileId from it at the tapped
     * position, so a reload here changes what that index refers to.
     */
    public static ApprovalResponse approvalResponse;
    /**
     * Static and replaced by a new adapter on every successful load.
     */
    private static FileImportApprovalAdapter fileImportApprovalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initviews(View view) {
        recyclerViewACHFileImport_approval = (RecyclerView) view.findViewById(R.id.recyclerViewach_fileimport_approval);
        linearLayoutachfileimport_search = (LinearLayout) view.findViewById(R.id.linearLayoutachfileimport_search);
        btnSearchAchFileImport = view.findViewById(R.id.btnSearchAchFileImport);
        noFileImportApprovalsTextview = view.findViewById(R.id.noFileImportApprovalsTextview);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerViewACHFileImport_approval.setLayoutManager(layoutmanager);
        recyclerViewACHFileImport_approval.setItemAnimator(new DefaultItemAnimator());
        recyclerViewACHFileImport_approval.setNestedScrollingEnabled(false);
        btnSearchAchFileImport.setOnClickListener(v1 ->
        {
            Intent i2 = new Intent(getContext(), ApprovalsSearchActivity.class);
            ((Activity) getContext()).startActivityForResult(i2, 500);
        });
    }

    /**
     * Runs only from a successful response, after prepareApprovalsList.
     */
    private void setAdapterSummary() {
        fileImportApprovalAdapter = new FileImportApprovalAdapter(getContext(), 0, approvalResponse.getResponseData());
        recyclerViewACHFileImport_approval.setAdapter(fileImportApprovalAdapter);
        fileImportApprovalAdapter.notifyDataSetChanged();
        // An empty array shows noFileImportApprovalsTextview, and any entry hides it.
        if (approvalResponse.getResponseData().length == 0) {
            noFileImportApprovalsTextview.setVisibility(View.VISIBLE);
        } else {
            noFileImportApprovalsTextview.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ach_fileimport_approval_fragment, container, false);
        initviews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint, this means a fetch needs both conditions and starts
        // from whichever event comes second.
        if (this.getUserVisibleHint()) {
            getApprovalData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isvisible) {
        // Fetches only when the fragment becomes visible while already resumed; if it is not yet
        // resumed, onResume makes the call instead.
        if (isvisible && isResumed()) {
            getApprovalData();
        }
    }

    private void getApprovalData() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The body asks for file-import authorizations and is wrapped in the same data, data2 and
        // data3 envelope that ApprovalDetailsActivity uses.
        String url = getResources().getString(R.string.BASE_URL).concat("ach/auth/list");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isReqForFileImportAuth", true);
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String token = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", data);
            jsonObject1.accumulate("data2", token);
            jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // If the error text parses as ResponseFailed, its message is shown; otherwise the
                // raw error text is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(getContext(), message, () ->
                    {
                    });
                } else {
                    CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), () ->
                    {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                final String approvalData = JwtSecurity.decodeToJSON("", response.toString());
                // Must be set before the next two calls, because both read approvalResponse.
                approvalResponse = VolleyUtils.parseGsonResponse(approvalData, ApprovalResponse.class);
                prepareApprovalsList();
                setAdapterSummary();
            }
        });
    }

    /**
     * Copies each entry of the response array into a new list, so an empty response gives an empty
     * list.
     */
    private void prepareApprovalsList() {
        approvalResponseDataList = new ArrayList<>();

        for (ApprovalResponse.ApprovalResponseData approvalResponseData : approvalResponse.getResponseData()) {
            approvalResponseDataList.add(approvalResponseData);
        }
    }
}
