/*
 * Shows the signed-in user's active stop-payment requests as a list and, when a row is tapped,
 * swaps the list for a detail panel about that request. Each time the fragment becomes visible
 * while resumed, setUserVisibleHint switches back to the list and getStopPaymentList posts every
 * account number from the login response to the "list/stop/payment" endpoint. The reply is
 * decoded, copied into StopPaymentListData items kept in stopPayList, and bound to the
 * RecyclerView. The row-tap handler reads stopPayList by position, so it relies on a list having
 * been loaded first. The close button reverses the swap without reloading.
 */
package com.ixbebex.arya3.screens.stoppayments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.ixbebex.arya3.dto.StopPaymentListData;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.stoppaymentlistresponse.StopPaymentListResponse;
import com.ixbebex.arya3.utils.CommonAlert;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.RecyclerViewTouchListener;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StopPaymentListFragment extends Fragment {

    /**
     * Used only as the tag of the log line written when the response cannot be parsed.
     */
    private final String TAG = "StopPaymentListFragment";
    /**
     * Set in onCreateView; used for the progress message and alerts, and cast to Activity when the
     * adapter is built.
     */
    private Context mContext;
    /**
     * Rebuilt on each parsed response; row positions from the tap listener index into it, so it
     * must be the same list the adapter was given.
     */
    private ArrayList<StopPaymentListData> stopPayList;
    private TextView textViewNoActiveStopPayments, txtViewStopPayListAccNoLabel, txtViewStopPayListAccNo, txtViewStopPayListFromCheckNumberLabel,
            txtViewStopPayListFromCheckNo, txtViewStopPayListToCheckNumberLabel, txtViewStopPayListToCheckNumber, txtViewStopPayListFromAmountLabel,
            txtViewStopPayListFromAmount, txtViewStopPayListToAmountLabel, txtViewStopPayListToAmount, txtViewStopPayListReasonForStopLabel,
            txtViewStopPayListReasonForStop, txtViewStopPayListCommentsLabel, txtViewStopPayListComments;
    private RecyclerView recyclerViewStopPaymentList;
    private LinearLayout linearLayoutStopPaymentListDetails;
    private Button closeButton;
    /**
     * The layout's own texts for the two "to" labels, read in initViews before any tap, so a range
     * row can restore a label that an earlier single-value row replaced with "Check Number" or
     * "Amount".
     */
    private CharSequence toCheckNumberLabelText, toAmountLabelText;

    public StopPaymentListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    TextView textViewBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.stop_payment_list_fragment, container, false);

        // Must run before the touch listener is added, since the listener and the close button use
        // the fields it fills.
        initViews(view);
        mContext = getContext();

		// A tap hides the list, shows the detail panel and fills it from the tapped item; long
		// presses do nothing.
		recyclerViewStopPaymentList.addOnItemTouchListener(new RecyclerViewTouchListener(getContext(),
                recyclerViewStopPaymentList, new RecyclerViewTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                linearLayoutStopPaymentListDetails.setVisibility(View.VISIBLE);
                recyclerViewStopPaymentList.setVisibility(View.GONE);
                StopPaymentListData stopPayListData = stopPayList.get(position);
                stopPayListData.getAccountNo();
                String fromcheck = stopPayListData.getFromCheckNo();
                String toCheck = stopPayListData.getToCheckNo();
                String fromAmnt = stopPayListData.getFromAmount();
                String toAmnt = stopPayListData.getToAmount();

                // A single check number is shown without the "from" field
                if (fromcheck.equals(toCheck)) {
                    txtViewStopPayListFromCheckNumberLabel.setVisibility(View.GONE);
                    txtViewStopPayListFromCheckNo.setVisibility(View.GONE);
                    // Label wording depends on the geo value in the static login response: "US"
                    // gets "Check Number", any other value gets "Cheque Number".
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                        txtViewStopPayListToCheckNumberLabel.setText("Check Number");
                    } else {
                        txtViewStopPayListToCheckNumberLabel.setText("Cheque Number");
                    }
                    txtViewStopPayListToCheckNumber.setText(toCheck);
                } else {
                    // Range case: both check fields are shown and the "to" label goes back to its
                    // layout text, undoing an earlier single-check tap. For example, 1001 to 1005
                    // shows both numbers, while 1001 to 1001 shows only "Check Number 1001".
                    txtViewStopPayListFromCheckNumberLabel.setVisibility(View.VISIBLE);
                    txtViewStopPayListFromCheckNo.setVisibility(View.VISIBLE);
                    txtViewStopPayListToCheckNumberLabel.setText(toCheckNumberLabelText);
                }
                // Amounts follow the same rule: equal values collapse to one "Amount" row, and
                // when both are empty the amount rows are hidden entirely.
                if (fromAmnt.equals(toAmnt)) {
                    txtViewStopPayListFromAmountLabel.setVisibility(View.GONE);
                    txtViewStopPayListFromAmount.setVisibility(View.GONE);
                    txtViewStopPayListToAmountLabel.setText("Amount");
                    if (fromAmnt.equals("") || fromAmnt.length() == 0) {
                        txtViewStopPayListToAmountLabel.setVisibility(View.GONE);
                        txtViewStopPayListToAmount.setVisibility(View.GONE);
                    } else {
                        txtViewStopPayListToAmountLabel.setVisibility(View.VISIBLE);
                        txtViewStopPayListToAmount.setVisibility(View.VISIBLE);
                        txtViewStopPayListToAmount.setText(fromAmnt);
                    }
                } else {
                    txtViewStopPayListFromAmountLabel.setVisibility(View.VISIBLE);
                    txtViewStopPayListFromAmount.setVisibility(View.VISIBLE);
                    txtViewStopPayListToAmountLabel.setVisibility(View.VISIBLE);
                    txtViewStopPayListToAmount.setVisibility(View.VISIBLE);
                    txtViewStopPayListToAmountLabel.setText(toAmountLabelText);
                    txtViewStopPayListFromAmount.setText(fromAmnt);
                    txtViewStopPayListToAmount.setText(toAmnt);
                }
                // The account number is shown only in the masked form from CommonUtil.maskAccNo.
                txtViewStopPayListAccNo.setText(CommonUtil.maskAccNo(stopPayListData.getAccountNo()));
                // Set after the branches so both check fields hold this item's values, even when
                // the "from" field is hidden.
                txtViewStopPayListToCheckNumber.setText(toCheck);
                txtViewStopPayListFromCheckNo.setText(fromcheck);
                // The reason rows appear only when the reason has text after trimming, so a reason
                // of spaces counts as none.
                if (stopPayListData.getReason().trim().length() != 0) {
                    txtViewStopPayListReasonForStopLabel.setVisibility(View.VISIBLE);
                    txtViewStopPayListReasonForStop.setVisibility(View.VISIBLE);
                    txtViewStopPayListReasonForStop.setText(stopPayListData.getReason());
                } else {
                    txtViewStopPayListReasonForStopLabel.setVisibility(View.GONE);
                    txtViewStopPayListReasonForStop.setVisibility(View.GONE);
                }
                // The comment rows are hidden on every tap, and no comment text is set.
                txtViewStopPayListCommentsLabel.setVisibility(View.GONE);
                txtViewStopPayListComments.setVisibility(View.GONE);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    /**
     * Looks up every view once and records the original "to" label texts; this must happen before
     * any tap can rewrite those labels.
     */
    private void initViews(View view) {
        textViewNoActiveStopPayments = view.findViewById(R.id.textViewNoActiveStopPayments);
        recyclerViewStopPaymentList = view.findViewById(R.id.recyclerViewStopPaymentList);
        linearLayoutStopPaymentListDetails = view.findViewById(R.id.linearLayoutStopPaymentListDetails);
        txtViewStopPayListAccNoLabel = view.findViewById(R.id.txtViewStopPayListAccNoLabel);
        txtViewStopPayListAccNo = view.findViewById(R.id.txtViewStopPayListAccNo);
        txtViewStopPayListFromCheckNumberLabel = view.findViewById(R.id.txtViewStopPayListFromCheckNumberLabel);
        txtViewStopPayListFromCheckNo = view.findViewById(R.id.txtViewStopPayListFromCheckNo);
        txtViewStopPayListToCheckNumberLabel = view.findViewById(R.id.txtViewStopPayListToCheckNumberLabel);
        txtViewStopPayListToCheckNumber = view.findViewById(R.id.txtViewStopPayListToCheckNumber);
        txtViewStopPayListFromAmountLabel = view.findViewById(R.id.txtViewStopPayListFromAmountLabel);
        txtViewStopPayListFromAmount = view.findViewById(R.id.txtViewStopPayListFromAmount);
        txtViewStopPayListToAmountLabel = view.findViewById(R.id.txtViewStopPayListToAmountLabel);
        txtViewStopPayListToAmount = view.findViewById(R.id.txtViewStopPayListToAmount);
        txtViewStopPayListReasonForStopLabel = view.findViewById(R.id.txtViewStopPayListReasonForStopLabel);
        txtViewStopPayListReasonForStop = view.findViewById(R.id.txtViewStopPayListReasonForStop);
        txtViewStopPayListCommentsLabel = view.findViewById(R.id.txtViewStopPayListCommentsLabel);
        txtViewStopPayListComments = view.findViewById(R.id.txtViewStopPayListComments);
        closeButton = view.findViewById(R.id.close_stop_payment_button);
        toCheckNumberLabelText = txtViewStopPayListToCheckNumberLabel.getText();
        toAmountLabelText = txtViewStopPayListToAmountLabel.getText();

        // Closing returns to the list already loaded; nothing is fetched again.
        closeButton.setOnClickListener(view1 -> {
            linearLayoutStopPaymentListDetails.setVisibility(View.GONE);
            recyclerViewStopPaymentList.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        // The reload runs only when the fragment is both visible and resumed, and it resets the
        // screen to the list first so a detail panel left open is not shown over new data.
        if (isFragmentVisible_ && isResumed()) {
            linearLayoutStopPaymentListDetails.setVisibility(View.GONE);
            recyclerViewStopPaymentList.setVisibility(View.VISIBLE);
            getStopPaymentList();
        }
    }

    /**
     * Shows a blocking progress dialog, builds the encoded request, posts it and fills or clears
     * the list in the callbacks.
     */
    private void getStopPaymentList() {
        // A one-element array lets the anonymous callbacks reach the dialog through a final local.
        final ProgressDialog[] progress = new ProgressDialog[1];
        progress[0] = new ProgressDialog(getContext());
        // The dialog cannot be cancelled, so the user waits until onError or onResponse dismisses
        // it.
        progress[0].setCancelable(false);
        progress[0].setMessage(mContext.getResources().getString(R.string.progress_dialog_msg));
        progress[0].show();
        JSONArray accountsArray = new JSONArray();
        String url = getResources().getString(R.string.BASE_URL) + "list/stop/payment";
        // Collects every account number the login privileges grant; appending "" stores each
        // number as a string.
        for (int i = 0; i < LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess()
                .getAccountsAccess().length; i++) {
            accountsArray.put(LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess()
                    .getAccountsAccess()[i].getAccountNo() + "");
        }
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.accumulate("isEncrypted", true);
            dataObj.put("accounts", accountsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The account payload is encoded with JwtSecurity using CommonUtil.encryptionKey and sent
        // as "data"; "data2" carries the SHA256 of that key and "data3" a string resource.
        String jwtCode = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataObj);
        String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject sendDataObj = new JSONObject();
        try {
            sendDataObj.accumulate("data", jwtCode);
            sendDataObj.accumulate("data2", sha256);
            sendDataObj.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, sendDataObj, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // On error the dialog is dismissed, the message is shown, and after OK the list
                // gives way to the "no active stop payments" text.
                progress[0].dismiss();
                CommonUtil.okAlert(mContext, message, new CommonAlert() {
                    @Override
                    public void alertOk() {
                        textViewNoActiveStopPayments.setVisibility(View.VISIBLE);
                        recyclerViewStopPaymentList.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Object response) {
                String processedData = "";
                // The raw response is decoded through JwtSecurity and then parsed by
                // VolleyUtils.parseGsonResponse; a null result is only logged and leaves the
                // current list untouched.
                String decoded = JwtSecurity.decodeToJSON(processedData, response.toString());
                StopPaymentListResponse stopPaymentListResponse = VolleyUtils.parseGsonResponse(decoded, StopPaymentListResponse.class);
                if (stopPaymentListResponse != null) {

                    // Each response entry is flattened into a StopPaymentListData, copying the
                    // nested amount range and check-number range from its check info.
                    int checkbooksize = stopPaymentListResponse.getResponseData().length;
                    stopPayList = new ArrayList<StopPaymentListData>();
                    for (int i = 0; i < checkbooksize; i++) {

                        StopPaymentListData stopPaymentListData = new StopPaymentListData();
                        stopPaymentListData.setAccountNo(stopPaymentListResponse.getResponseData()[i].getAccountNo());
                        stopPaymentListData.setExpirationDate(stopPaymentListResponse.getResponseData()[i].getExpirationDate());
                        stopPaymentListData.setFromAmount(stopPaymentListResponse.getResponseData()[i].getCheckInfo().getAmount().getAmountFrom());
                        stopPaymentListData.setToAmount(stopPaymentListResponse.getResponseData()[i].getCheckInfo().getAmount().getAmountTo());
                        stopPaymentListData.setFromCheckNo(stopPaymentListResponse.getResponseData()[i].getCheckInfo().getCheckNumber().getCheckNoFrom());
                        stopPaymentListData.setToCheckNo(stopPaymentListResponse.getResponseData()[i].getCheckInfo().getCheckNumber().getCheckNoTo());
                        stopPaymentListData.setPaymentType(stopPaymentListResponse.getResponseData()[i].getPaymentType());
                        stopPaymentListData.setReason(stopPaymentListResponse.getResponseData()[i].getReason());
                        stopPayList.add(stopPaymentListData);
                    }
                    // An empty reply shows the placeholder text instead of the list.
                    if (stopPayList.size() <= 0) {
                        textViewNoActiveStopPayments.setVisibility(View.VISIBLE);
                        recyclerViewStopPaymentList.setVisibility(View.GONE);
                    } else {
                        // A new adapter and layout manager are built on every load, so the list
                        // always reflects the latest reply.
                        StopPaymentListAdapter stopPaymentListAdapter = new StopPaymentListAdapter(
                                (Activity) mContext, stopPayList);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerViewStopPaymentList.setLayoutManager(mLayoutManager);
                        recyclerViewStopPaymentList.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewStopPaymentList.setAdapter(stopPaymentListAdapter);
                        // Nested scrolling is turned off for the list.
                        recyclerViewStopPaymentList.setNestedScrollingEnabled(false);
                    }
                } else {
                    Log.d(TAG, "onResponse: Null list response");
                }
                // The dialog is dismissed after both the parsed and the null-response branches.
                progress[0].dismiss();
            }
        });
    }
}
