/*
 * Lists the user's inter-bank transfer recipients, fetching them from the server whenever the
 * fragment is resumed and visible to the user. A fetch sends an encoded request, shows a blocking
 * progress dialog until it returns, then copies the returned array into a static list and binds a
 * new adapter over that same list. Error responses show an alert; depending on the error, the
 * screen either shows the empty-state text or closes the activity task. Search and add-recipient
 * buttons start other screens for a result through the hosting activity.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferRecipientResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferRecipientsFragment extends Fragment {

    private RecyclerView recyclerviewRecipInterBank;
    private InterBankTransferRecipientsAdapter adapter;
    /**
     * Static and replaced on every view creation; the adapter's static list ends up pointing at
     * this same object.
     */
    public static List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> recipientsList;
    /**
     * Keeps the last parsed server response in a static field so it stays available after the
     * callback returns.
     */
    public static InterBankTransferRecipientResponse interBankTransferRecipientResponse;
    private TextView textViewNoRecipFoundRecipInterBank,textViewAddRecipInterBank;
    private static final String TAG = "InterBankTransferRecipientsFragment";
    Activity mContext;
    private Button btnSearchRecipInterBank;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.interbanktransfer_recipientsfragment, container, false);
        initViews(rootView);
        // Clears any previously selected recipient each time the view is built.
        AccountTransferUtil.selectedRecipient = null;
        btnSearchRecipInterBank.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), InterBankTransferRecipientsSearchActivity.class);
            // Started from the activity, so the result with code 31 goes to the activity's
            // onActivityResult, the same code used by row clicks.
            requireActivity().startActivityForResult(intent,31);
        });
        textViewAddRecipInterBank.setOnClickListener(view -> {
            // Uses request code 1; getContext must be an Activity for this cast.
            Intent intent = new Intent(getContext(), InterBankAddRecipient.class);
            ((Activity)getContext()).startActivityForResult(intent,1);
        });
        return rootView;

    }

    private void initViews(View v) {

        textViewNoRecipFoundRecipInterBank = v.findViewById(R.id.textViewNoRecipFoundRecipInterBank);
        recyclerviewRecipInterBank = v.findViewById(R.id.recyclerviewRecipInterBank);
        btnSearchRecipInterBank = v.findViewById(R.id.btnSearchRecipInterBank);
        textViewAddRecipInterBank = v.findViewById(R.id.textViewAddRecipInterBank);

        // A fresh empty list, so rows from an earlier view are not shown until the next fetch
        // fills it.
        recipientsList = new ArrayList<>();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint this fetches on resume only when the page is visible,
        // so off-screen pager pages do not load.
        if (getUserVisibleHint()) {
            recipientList();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers becoming visible while already resumed, such as a pager swipe, where onResume
        // does not run again.
        if (isVisibleToUser && isResumed()) {
            recipientList();
        }
    }

    private void recipientList() {
        // Not cancelable, so the user cannot interact until the callback dismisses it.
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.fetching_data));
        pd.show();

        String urL = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/recipientList";

        JSONObject dataObject = new JSONObject();
        // The payload is an empty JSON object; the request carries the encoded payload, a SHA-256
        // of the key and the data3 string resource.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.accumulate("data", data);
            requestObject.accumulate("data2", data2);
            requestObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException je) {
            je.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), urL, requestObject, new VolleyResponseListener() {

            @Override
            public void onError(String message) {
                // A null result means the message is not a server error body, for example a
                // client-side timeout text.
                ResponseFailed failedScenario = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                pd.dismiss();

                if(failedScenario == null){
                    // A timeout keeps the screen open and shows the empty-state text with the list
                    // and search hidden once the alert is acknowledged.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            textViewNoRecipFoundRecipInterBank.setVisibility(View.VISIBLE);
                            recyclerviewRecipInterBank.setVisibility(View.GONE);
                            btnSearchRecipInterBank.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            // Any other unparsed error closes this activity and all activities
                            // below it in the task after the alert.
                            getActivity().finishAffinity();
                        });
                    }

                }

                else {
                    // Server errors only show the server message; the views keep their current
                    // state.
                    CommonUtil.showCustomAlert(getContext(), failedScenario.getResponseData().getMessage(), AlertType.ERROR,
                            () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {

                pd.dismiss();

                // Any status other than 200 only dismisses the dialog and leaves the views
                // unchanged.
                String data = JwtSecurity.decodeToJSON("", response.toString());
                interBankTransferRecipientResponse = VolleyUtils.parseGsonResponse(data, InterBankTransferRecipientResponse.class);

                if (interBankTransferRecipientResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : "+interBankTransferRecipientResponse.getResponseData().length);

                    if(interBankTransferRecipientResponse.getResponseData().length>0){
                        textViewNoRecipFoundRecipInterBank.setVisibility(View.GONE);
                        recyclerviewRecipInterBank.setVisibility(View.VISIBLE);
                        // Cleared before copying so a repeat fetch replaces the rows instead of
                        // appending, e.g. 3 old and 2 new recipients give 2 rows.
                        recipientsList.clear();
                        for (int i = 0; i < interBankTransferRecipientResponse.getResponseData().length; i++) {
                            recipientsList.add(interBankTransferRecipientResponse.getResponseData()[i]);
                        }
                        // The constructor points the adapter's static list at this same list
                        // object.
                        adapter = new InterBankTransferRecipientsAdapter(getContext(),recipientsList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerviewRecipInterBank.setLayoutManager(mLayoutManager);
                        recyclerviewRecipInterBank.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewRecipInterBank.setAdapter(adapter);
                        recyclerviewRecipInterBank.setNestedScrollingEnabled(false);
                        // The search button is shown only when at least one recipient is returned.
                        adapter.notifyDataSetChanged();
                        btnSearchRecipInterBank.setVisibility(View.VISIBLE);
                    }
                    else{
                        textViewNoRecipFoundRecipInterBank.setVisibility(View.VISIBLE);
                        // An empty array replaces any earlier empty-state text with this message
                        // and hides the list and the search button.
                        textViewNoRecipFoundRecipInterBank.setText("No matches found");
                        recyclerviewRecipInterBank.setVisibility(View.GONE);
                        btnSearchRecipInterBank.setVisibility(View.GONE);

                    }


                }
            }
        });
    }
}
