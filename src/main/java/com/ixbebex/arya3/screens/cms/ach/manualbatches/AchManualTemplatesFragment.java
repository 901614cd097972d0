/*
 * Shows the ACH manual templates fetched from the server as a list, or a not-found message when
 * none come back. A load runs only when the fragment is both resumed and visible to the user.
 * onResume and setUserVisibleHint each check the other condition, so whichever arrives last starts
 * the fetch. Each load clears the list, posts an encrypted request and, on a 200 status, refills
 * the list behind a newly created adapter. The search button starts a search activity through the
 * host activity.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplatesResponse;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplatesResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualTemplatesFragment extends Fragment {
    private static final String TAG = "AchManualTemplatesFragment";
    private TextView noTemplatesFoundTextviewACHManualTemp;
    private RecyclerView recyclerviewACHManualTemp;
    /**
     * Created in initViews, cleared at the start of every load and handed to a new adapter after
     * each successful load.
     */
    private List<AchManualTemplatesResponseData> achManualTemplatesList;
    private Button btnSearchACHManualTemp;
    private Activity mcontext;
    /**
     * Static, so it holds the last parsed reply across instances and is replaced on each load.
     */
    public static AchManualTemplatesResponse achManualTemplatesResponse;
    private AchManualTemplatesAdapter achManualTemplatesAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ach_manual_templates, container, false);
        // The host activity is captured once here and later used to build the adapter and layout
        // manager.
        mcontext = getActivity();
        initViews(view);
        // startActivityForResult is called on the host activity, so the result for request code 7
        // goes to that activity's onActivityResult, not this fragment's. requireNonNull throws if
        // the fragment is no longer attached.
        btnSearchACHManualTemp.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AchManualTemplateSearchActivity.class);
            Objects.requireNonNull(getActivity()).startActivityForResult(intent, 7);
        });
        return view;
    }

    /**
     * Must run before any load, because getBatchHeader clears achManualTemplatesList; onCreateView
     * calls it before anything else can trigger a fetch.
     */
    private void initViews(View view) {
        recyclerviewACHManualTemp = (RecyclerView) view.findViewById(R.id.recyclerviewACHManualTemp);
        noTemplatesFoundTextviewACHManualTemp = (TextView) view.findViewById(R.id.noTemplatesFoundTextviewACHManualTemp);
        btnSearchACHManualTemp = (Button) view.findViewById(R.id.btnSearchACHManualTemp);
        achManualTemplatesList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, an off-screen page can resume with the hint false and not load. It loads
        // later when setUserVisibleHint(true) arrives while it is resumed.
        if (getUserVisibleHint()) {
            getBatchHeader();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps a hint that arrives before the view exists from starting a
        // load against an uncreated list and views.
        if (isVisibleToUser && isResumed()) {
            getBatchHeader();
        }
    }

    private void getBatchHeader() {
        // Rows are cleared and the existing adapter is notified before the request, so old rows
        // disappear while the new data loads.
        achManualTemplatesList.clear();
        if (achManualTemplatesAdapter != null) {
            achManualTemplatesAdapter.notifyDataSetChanged();
        }
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "get/batch/header";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Uses the same envelope as other requests: {isEncrypted:true} encoded with the shared key
        // under data, a SHA-256 of the key under data2 and a resource string under data3.
        String dataToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String dataToken2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", dataToken);
            jsonObject1.accumulate("data2", dataToken2);
            jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                // If the error text is not a ResponseFailed body, "Request Timed Out" (any case)
                // shows the empty state after the alert. Any other message calls finishAffinity,
                // closing the host activity and those below it in its task. A parsed server error
                // only shows its message and leaves the list as it is.
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noTemplatesFoundTextviewACHManualTemp.setVisibility(View.VISIBLE);
                            recyclerviewACHManualTemp.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> getActivity().finishAffinity());
                    }
                } else {
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String result = JwtSecurity.decodeToJSON("", response.toString());
                achManualTemplatesResponse = VolleyUtils.parseGsonResponse(result, AchManualTemplatesResponse.class);
                // Success requires a parsed reply with status 200. For example, a reply with
                // status 401 just shows the not-found text, with no alert.
                if (achManualTemplatesResponse != null && achManualTemplatesResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : " + achManualTemplatesResponse.getResponseData().length);
                    if (achManualTemplatesResponse.getResponseData().length > 0) {
                        noTemplatesFoundTextviewACHManualTemp.setVisibility(View.GONE);
                        recyclerviewACHManualTemp.setVisibility(View.VISIBLE);
                        // Each array entry is copied into the list. A fresh adapter, layout
                        // manager and animator are installed on every successful load.
                        for (int i = 0; i < achManualTemplatesResponse.getResponseData().length; i++) {
                            achManualTemplatesList.add(achManualTemplatesResponse.getResponseData()[i]);
                        }
                        achManualTemplatesAdapter = new AchManualTemplatesAdapter(mcontext, achManualTemplatesList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                        recyclerviewACHManualTemp.setLayoutManager(linearLayoutManager);
                        recyclerviewACHManualTemp.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewACHManualTemp.setNestedScrollingEnabled(false);
                        recyclerviewACHManualTemp.setAdapter(achManualTemplatesAdapter);
                        achManualTemplatesAdapter.notifyDataSetChanged();
                    } else {
                        noTemplatesFoundTextviewACHManualTemp.setVisibility(View.VISIBLE);
                        recyclerviewACHManualTemp.setVisibility(View.GONE);
                    }
                } else {
                    noTemplatesFoundTextviewACHManualTemp.setVisibility(View.VISIBLE);
                    recyclerviewACHManualTemp.setVisibility(View.GONE);
                }
            }
        });
    }
}
