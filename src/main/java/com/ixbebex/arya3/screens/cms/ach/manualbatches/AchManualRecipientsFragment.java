/*
 * Lists the user's recipient master entries and refreshes them each time the fragment is both
 * resumed and visible to the user. onResume loads when the visible hint is set, and
 * setUserVisibleHint loads when the fragment becomes visible after it has already resumed. Each
 * load clears the current rows and posts an encoded request to list/recipient/master. A successful
 * response is parsed into the static achManualRecipientsResponse, which other screens read, and
 * its items are copied into the list behind a new AchManualRecipientsAdapter. An empty result or a
 * non-200 status shows the no-data text instead. The search and add-new buttons start their
 * screens through the host activity with request code 1.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponse;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponseData;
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

public class AchManualRecipientsFragment extends Fragment {
    private static final String TAG = "AchManualRecipientsFragment";
    private TextView noTransfersFoundTextviewACHManualRecip;
    private RecyclerView recyclerviewACHManualRecip;
    /**
     * Created in initViews and reused across loads; it is cleared at the start of each load and
     * refilled from the response.
     */
    private List<AchManualRecipientsResponseData> achManualRecipientsList;
    private CardView cardviewAddNewRecipACHManualRecip;
    private CardView cardviewsearchACHManualRecip;
    private Button btnAddNewrecipACHManualRecip;
    private Button btnSearchACHManualRecip;
    /**
     * The hosting activity captured in onCreateView; it launches the add-new screen and builds the
     * layout manager.
     */
    private Activity mcontext;
    /**
     * Static so the details screen and others can read the last parsed list by index without a
     * reference to this fragment.
     */
    public static AchManualRecipientsResponse achManualRecipientsResponse;
    /**
     * Stays null until the first non-empty successful response, which is why the clear in
     * listRecipientMaster checks it.
     */
    private AchManualRecipientsAdapter achManualRecipientsAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ach_manual_recipients, container, false);
        mcontext = getActivity();
        initViews(view);
        btnSearchACHManualRecip.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AchManualRecipientsSearch.class);
            // Started from the activity, so the result reaches the activity's onActivityResult
            // rather than this fragment's.
            Objects.requireNonNull(getActivity()).startActivityForResult(intent, 1);

        });
        btnAddNewrecipACHManualRecip.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AchManualAddNewRecipientActivity.class);
            // Also started from the activity with request code 1, so the activity has to tell this
            // result apart from the search screen's.
            mcontext.startActivityForResult(intent, 1);
        });
        return view;
    }

    private void initViews(View view) {
        recyclerviewACHManualRecip = (RecyclerView) view.findViewById(R.id.recyclerviewACHManualRecip);
        noTransfersFoundTextviewACHManualRecip = (TextView) view.findViewById(R.id.noTransfersFoundTextviewACHManualRecip);
        this.cardviewAddNewRecipACHManualRecip = (CardView) view.findViewById(R.id.cardviewAddNewRecipACHManualRecip);
        this.cardviewsearchACHManualRecip = (CardView) view.findViewById(R.id.cardviewsearchACHManualRecip);
        this.btnAddNewrecipACHManualRecip = (Button) view.findViewById(R.id.btnAddNewrecipACHManualRecip);
        this.btnSearchACHManualRecip = (Button) view.findViewById(R.id.btnSearchACHManualRecip);
        // A new list is created every time the view is recreated, so rows from an earlier view do
        // not carry over.
        this.achManualRecipientsList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: History Fragment invoked");
        // getUserVisibleHint is true by default, so outside a pager that sets hints this loads on
        // every resume.
        if (getUserVisibleHint()) {
            listRecipientMaster();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Resumed? " + isResumed() + " Added? " + isAdded());

        if (isVisibleToUser && isResumed()) {
            // Load here only when already resumed; otherwise onResume does the loading
            listRecipientMaster();
        }
    }

    private void listRecipientMaster() {
        // Clearing first removes stale rows while the request runs, and the adapter is notified
        // because it holds this same list.
        achManualRecipientsList.clear();
        if (achManualRecipientsAdapter != null) {
            achManualRecipientsAdapter.notifyDataSetChanged();
        }
        // The dialog is not cancelable, so the screen stays blocked until a callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "list/recipient/master";
        JSONObject jsonObject = new JSONObject();
        try {
            // The only field in the request body.
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        Log.i(TAG, "AchManualRecipients: Request : " + jsonObject.toString());
        // The same envelope as the link adapter uses: the encoded payload, a SHA-256 of the key,
        // and the data3 string resource.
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
        Log.i(TAG, "wireTransferHistory: Request encrypted : " + jsonObject1.toString());
        // requireContext throws IllegalStateException if the fragment is no longer attached when a
        // load starts.
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // Only a timeout keeps the screen open, showing the no-data text; any other
                    // error message that cannot be parsed closes every activity in the task after
                    // the alert is dismissed.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noTransfersFoundTextviewACHManualRecip.setVisibility(View.VISIBLE);
                            recyclerviewACHManualRecip.setVisibility(View.GONE);
                        });

                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> getActivity().finishAffinity());
                    }

                } else {
                    // A parsed server error is shown as an error alert, and the view visibilities
                    // are left unchanged.
                    String msg = responseFailed.getResponseData().getMessage();
                    CommonUtil.showCustomAlert(getContext(), msg, AlertType.ERROR, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response is decoded with JwtSecurity before Gson parses it into the static
                // field.
                String result = JwtSecurity.decodeToJSON("", response.toString());
                achManualRecipientsResponse = VolleyUtils.parseGsonResponse(result, AchManualRecipientsResponse.class);
                // This is the status inside the decoded body, checked separately from whether the
                // HTTP request succeeded.
                int status = achManualRecipientsResponse.getStatus();
                if (status == 200) {
                    Log.i(TAG, "onResponse: list response length : " + achManualRecipientsResponse.getResponseData().length);
                    if (achManualRecipientsResponse.getResponseData().length > 0) {
                        noTransfersFoundTextviewACHManualRecip.setVisibility(View.GONE);
                        recyclerviewACHManualRecip.setVisibility(View.VISIBLE);
                        // Copying in array order keeps each row position equal to its index in
                        // achManualRecipientsResponse, which the adapter passes on as "position".
                        for (int i = 0; i < achManualRecipientsResponse.getResponseData().length; i++) {
                            achManualRecipientsList.add(achManualRecipientsResponse.getResponseData()[i]);
                        }
                        Log.i(TAG, "onResponse: list length : " + achManualRecipientsList.size());
                        // A new adapter is built on every successful load and replaces the
                        // previous one on the RecyclerView.
                        achManualRecipientsAdapter = new AchManualRecipientsAdapter(getActivity(),
                                achManualRecipientsList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                        recyclerviewACHManualRecip.setLayoutManager(linearLayoutManager);
                        recyclerviewACHManualRecip.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewACHManualRecip.setNestedScrollingEnabled(false);
                        recyclerviewACHManualRecip.setAdapter(achManualRecipientsAdapter);
                        achManualRecipientsAdapter.notifyDataSetChanged();
                    } else {
                        // A 200 response with an empty array shows the no-data text.
                        noTransfersFoundTextviewACHManualRecip.setVisibility(View.VISIBLE);
                        recyclerviewACHManualRecip.setVisibility(View.GONE);
                    }
                } else {
                    // Any status other than 200 is shown the same way as an empty list, with no
                    // alert.
                    noTransfersFoundTextviewACHManualRecip.setVisibility(View.VISIBLE);
                    recyclerviewACHManualRecip.setVisibility(View.GONE);
                }
            }
        });
    }
}
