/*
 * Shows the pending ACH batches awaiting manual approval in a list and opens the search screen
 * from its button. When the fragment is both resumed and visible, reached through onResume or
 * setUserVisibleHint, listPendingBatch clears the current list and posts an encoded request. On a
 * 200 reply it fills the list and attaches a fresh adapter, or it shows the empty-state text when
 * the reply holds no batches. The parsed reply is kept in a public static field, which the search
 * activity also overwrites with its own fetch.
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponse;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponseData;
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

public class AchManualApprovalFragment extends Fragment {

    private static final String TAG = "AchManualRecipientsFragment";

    private Activity mcontext;

    private RecyclerView recyclerviewACHManualAppro;
    private TextView noTransfersFoundTextviewACHManualAppro;
    private CardView cardviewsearchACHManualAppro;
    private Button btnSearchACHManualAppro;

    private AchManualApprovalAdapter achManualApprovalAdapter;

    private List<AchManualApprovalResponseData> achManualApprovalList;

    /**
     * Shared across screens: this fragment and the search activity both assign their latest parsed
     * reply here, so whichever fetch finished last wins.
     */
    public static AchManualApprovalResponse achManualApprovalResponse;

    public AchManualApprovalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ach_manual_approval, container, false);

        //Initialising the views...
        initViews(view);

        // Starts the search activity through the host activity with request code 4, so the result
        // is delivered to the activity's onActivityResult rather than to this fragment.
        btnSearchACHManualAppro.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AchManualApprovalSearchActivity.class);
            Objects.requireNonNull(getActivity()).startActivityForResult(intent, 4);
        });

        return view;
    }

    private void initViews(View view) {

        recyclerviewACHManualAppro = view.findViewById(R.id.recyclerviewACHManualAppro);
        noTransfersFoundTextviewACHManualAppro = view.findViewById(R.id.noTransfersFoundTextviewACHManualAppro);
        cardviewsearchACHManualAppro = view.findViewById(R.id.cardviewsearchACHManualAppro);
        btnSearchACHManualAppro = view.findViewById(R.id.btnSearchACHManualAppro);

        // The list is created once per view and reused; every fetch clears and refills this same
        // object.
        achManualApprovalList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume: History Fragment invoked");

        // If Fragment visible to user..
        //noinspection deprecation
        if (getUserVisibleHint()) {

            // Fetching only when visible keeps hidden instances from firing requests as they
            // resume.
            listPendingBatch();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Once Fragment is visible to user and resumed...
        if (isVisibleToUser && isResumed()) {

            // Covers the other order of events: the fragment became visible after it had already
            // resumed, so the check in onResume was false at that time.
            listPendingBatch();
        }
    }

    /**
     * Displays pending batch details
     */
    private void listPendingBatch() {


        // Clearing and notifying first removes the old rows before the request, so a repeated
        // fetch doesn't append duplicates to the list the adapter holds.
        achManualApprovalList.clear();
        if (achManualApprovalAdapter != null) {
            achManualApprovalAdapter.notifyDataSetChanged();
        }

        // progressDialog init
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the user waits until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/pending/batch";

        //data
        JSONObject data = new JSONObject();
        try {
            // The inner payload asks for non-orphan batches and an encrypted reply; accumulate on
            // a fresh object sets each key once.
            data.accumulate("isOrphan", false);
            data.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Encoding the JSONObject payload above...
        String data11 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);

        // Generating data2...
        String data22 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        //Building the json object to be passed as param to volley.
        JSONObject request = new JSONObject();

        try {

            // The envelope carries the encoded payload, a SHA-256 digest of the key and the data3
            // resource string.
            request.accumulate("data", data11);
            request.accumulate("data2", data22);
            request.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // Now calling the requestPostJSON() volley method and obtaining
        // response using call back methods onResponse() and onError()

        VolleyUtils.requestPostJSON(requireContext(), url, request, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // An error body that parses as ResponseFailed is a server-side rejection; a null
                // parse means a transport or plain-text error, such as the timeout message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                progressDialog.dismiss();

                if (responseFailed == null) {

                    // A timeout switches to the empty-state text only after the alert is
                    // acknowledged; any other unparsed error closes every activity in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {

                        CommonUtil.okAlert(getContext(), message, () -> {

                            noTransfersFoundTextviewACHManualAppro.setVisibility(View.VISIBLE);
                            recyclerviewACHManualAppro.setVisibility(View.GONE);
                        });

                    } else {

                        CommonUtil.okAlert(getContext(), message, () -> requireActivity().finishAffinity());
                    }

                } else {

                    // Shows the server's message with an empty callback, leaving the list cleared
                    // and the views as they were.
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                progressDialog.dismiss();

                String data;

                // The reply body is decoded to a JSON string before Gson maps it onto the response
                // type.
                data = JwtSecurity.decodeToJSON("", response.toString());

                achManualApprovalResponse = VolleyUtils.parseGsonResponse(data, AchManualApprovalResponse.class);

                // A non-200 status falls through, with nothing shown beyond the dismissed dialog
                // and the cleared list.
                if (achManualApprovalResponse.getStatus() == 200) {

                    if (achManualApprovalResponse.getResponseData().length > 0) {

                        noTransfersFoundTextviewACHManualAppro.setVisibility(View.GONE);
                        recyclerviewACHManualAppro.setVisibility(View.VISIBLE);

                        // Copies the reply array into the shared list; for example, 3 batches in
                        // the reply give 3 rows.
                        for (int i = 0; i < achManualApprovalResponse.getResponseData().length; i++) {

                            achManualApprovalList.add(achManualApprovalResponse.getResponseData()[i]);
                        }

                        // Every successful fetch attaches a new adapter and layout manager instead
                        // of reusing the earlier adapter.
                        achManualApprovalAdapter = new AchManualApprovalAdapter(getActivity(), achManualApprovalList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
                        recyclerviewACHManualAppro.setLayoutManager(mLayoutManager);
                        recyclerviewACHManualAppro.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewACHManualAppro.setNestedScrollingEnabled(false);
                        recyclerviewACHManualAppro.setAdapter(achManualApprovalAdapter);
                        achManualApprovalAdapter.notifyDataSetChanged();

                    } else {

                        // A 200 reply with an empty array shows the empty-state text instead of
                        // the list.
                        noTransfersFoundTextviewACHManualAppro.setVisibility(View.VISIBLE);
                        recyclerviewACHManualAppro.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
