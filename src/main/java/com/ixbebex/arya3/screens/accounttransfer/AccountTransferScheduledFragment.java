/*
 * Fetches the user's pending scheduled transfers from a POST endpoint, turns the recurring and
 * one-time arrays of the response into one list of AccountTransferScheduledData rows, and shows
 * them in a RecyclerView or as a "no transfers" message. The fetch runs only when the fragment is
 * both resumed and visible to the user, and it is started by whichever of onResume or
 * setUserVisibleHint sees both conditions. The parsed response stays in a field, so the three
 * filter labels in the slide-up panel (all, one-time, recurring) can rebuild the list locally
 * without a new request. Each rebuild replaces the list and the adapter. The full list from a
 * fetch is also published through StaticTransferScheduledList.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferScheduledData;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.accounttransferscheduledresponse.AccountTransferScheduledResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticTransferScheduledList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen fragment that owns the filter panel, the list view and one network request per visible
 * resume. All view fields are filled by initViews during onCreateView, and every listener and
 * callback here reads them.
 */
public class AccountTransferScheduledFragment extends Fragment {

    private final static String TAG = "AccountTransferScheduledFragment";

    private TextView noTransfersFoundTextview;
    private RecyclerView recyclerViewScheduledTransfers;
    private AccountTransferScheduledAdapter adapter;
    /**
     * Holds the last response parsed in onResponse and is null until one arrives. Each filter
     * click handler returns early while it is null, so the filters do nothing before the first
     * fetch succeeds.
     */
    private AccountTransferScheduledResponse accountTransferScheduledResponse;
    /**
     * Holds the rows currently handed to the adapter. Every fetch and every filter click assigns a
     * new ArrayList here rather than clearing the old one, so an adapter never sees its list
     * change under it.
     */
    private List<AccountTransferScheduledData> accountTransferScheduledList;
    private Button buttonSearchTransfers;
    private TextView textViewFiltersTransferScheduled;
    /**
     * Holds the filter panel. Its visibility is toggled by the filters label and set to GONE by
     * the slide-down button and after any filter choice.
     */
    private RelativeLayout relativeLayoutSlideupFilters;
    private ImageButton imageButtonFiltersSlideDown;
    /**
     * Filter labels for all, one-time and recurring transfers. The chosen one shows the
     * select_scheduledtransfer drawable in its right-hand compound slot and the other two have all
     * four slots cleared with 0.
     */
    private TextView textViewAllSelectView, textViewOnetimeTransfersSelectView, textViewRecurringTransfersSelectView;
    /**
     * Passed as the context to every adapter built here and to the LinearLayoutManager in
     * onResponse.
     */
    private Activity mContext;

    /**
     * Adds nothing to the superclass behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.account_transfer_scheduled_fragment, container, false);
        // Must run before any line below, because the visibility check and every listener read the
        // view fields it fills.
        initViews(rootView);
        // Resets the static selectedRecipient held in AccountTransferUtil each time this view is
        // built.
        AccountTransferUtil.selectedRecipient = null;

        // Checked once, against the panel's visibility as inflated from the layout.
        if (relativeLayoutSlideupFilters.getVisibility() == View.VISIBLE) {
            buttonSearchTransfers.setEnabled(false);
        }

        // Starts the search screen with no extras. The rows from the last fetch are made available
        // separately, through StaticTransferScheduledList in onResponse.
        buttonSearchTransfers.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SearchTransfersScheduleActivity.class);
            startActivity(intent);
        });

        textViewFiltersTransferScheduled.setOnClickListener(view -> {
            // Toggles only between GONE and VISIBLE. A panel in the INVISIBLE state is not GONE,
            // so a click sets it to GONE.
            if (relativeLayoutSlideupFilters.getVisibility() == View.GONE)
                relativeLayoutSlideupFilters.setVisibility(View.VISIBLE);
            else
                relativeLayoutSlideupFilters.setVisibility(View.GONE);
        });

        // The slide-down button only ever hides the panel and never shows it.
        imageButtonFiltersSlideDown.setOnClickListener(view ->
                relativeLayoutSlideupFilters.setVisibility(View.GONE));

        // The "all" filter rebuilds the list from the cached response with recurring rows first
        // and one-time rows after, the same order the fetch uses. For example, 2 recurring and 3
        // one-time entries give 5 rows, where indices 0 and 1 are recurring.
        textViewAllSelectView.setOnClickListener(v -> {
            // Before the first successful fetch, the click leaves both the list and the selection
            // markers unchanged.
            if (accountTransferScheduledResponse == null)
                return;
            // A fresh list is created so the adapter currently attached keeps its own list
            // untouched until it is replaced below.
            accountTransferScheduledList = new ArrayList<>();
            // Moves the selection marker to this label and clears it from the other two.
            textViewAllSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            textViewOnetimeTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textViewRecurringTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // A null array means there are no transfers of that kind, so the loop is skipped and
            // no rows are added.
            if (accountTransferScheduledResponse.getResponseData().getRecurring() != null) {
                for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getRecurring().length; i++) {
                    AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                    accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferAmount());
                    accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountNo());
                    // Each row takes its transaction date from the instruction date and its start
                    // date from the start date, and it takes its expiry date from the end date
                    // further down. Each value is read through getDate on the nested date object.
                    accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionDate().getDate());
                    accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getStartDate().getDate());
                    accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo());
                    accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferFrequency());
                    accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getRemarks());
                    accountTransferScheduledData.setRecurring(true);
                    // The type is compared to "thirdPartyAcc" ignoring case. Only for that type is
                    // the recipient name looked up by the target account number.
                    if (accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                        accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                    // Runs when the type is not third-party or when the lookup gave null. It joins
                    // the nickname and the masked account number with no separator between them.
                    if (accountTransferScheduledData.getActualName() == null)
                        accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                    accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType());
                    accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountType());
                    accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountType());
                    accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionId());
                    accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getEndDate().getDate());
                    accountTransferScheduledList.add(accountTransferScheduledData);
                }
            }
            // One-time entries are mapped with the same fields as recurring ones, but with the
            // recurring flag set to false. The different order of the setter calls does not change
            // the resulting row.
            if (accountTransferScheduledResponse.getResponseData().getOnetime() != null) {
                for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getOnetime().length; i++) {
                    AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                    accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferAmount());
                    accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountNo());
                    accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionDate().getDate());
                    accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getStartDate().getDate());
                    accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo());
                    accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferFrequency());
                    accountTransferScheduledData.setRecurring(false);
                    accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType());
                    if (accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                        accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                    if (accountTransferScheduledData.getActualName() == null)
                        accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                    accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountType());
                    accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountType());
                    accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getRemarks());
                    accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionId());
                    accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getEndDate().getDate());
                    accountTransferScheduledList.add(accountTransferScheduledData);
                }
            }

            // An empty list swaps the list for the "no transfers" message. Unlike the fetch path,
            // this branch leaves the search button's visibility as it was.
            if (accountTransferScheduledList.size() <= 0) {
                noTransfersFoundTextview.setVisibility(View.VISIBLE);
                recyclerViewScheduledTransfers.setVisibility(View.GONE);
            } else {
                noTransfersFoundTextview.setVisibility(View.GONE);
                recyclerViewScheduledTransfers.setVisibility(View.VISIBLE);
            }

            // A new adapter is built for each filter. The layout manager and item animator stay as
            // they were set in onResponse.
            adapter = new AccountTransferScheduledAdapter(mContext, accountTransferScheduledList);
            recyclerViewScheduledTransfers.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            // Choosing a filter always closes the panel.
            relativeLayoutSlideupFilters.setVisibility(View.GONE);
        });

        // The one-time filter builds rows only from the onetime array. Recurring entries are left
        // out even when they are present.
        textViewOnetimeTransfersSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountTransferScheduledResponse == null)
                    return;
                // A new list is created here for the same reason as in the "all" handler, so the
                // attached adapter's list is not altered.
                accountTransferScheduledList = new ArrayList<>();
                textViewOnetimeTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
                textViewAllSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textViewRecurringTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A null onetime array gives an empty list, which then shows the "no transfers"
                // message below.
                if (accountTransferScheduledResponse.getResponseData().getOnetime() != null) {
                    for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getOnetime().length; i++) {
                        AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                        accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferAmount());
                        accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountNo());
                        accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionDate().getDate());
                        accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getStartDate().getDate());
                        accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo());
                        accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferFrequency());
                        accountTransferScheduledData.setRecurring(false);
                        accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType());
                        if (accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                            accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                        // Fallback naming, as in the other loops: nickname plus masked target
                        // account whenever no recipient name was set.
                        if (accountTransferScheduledData.getActualName() == null)
                            accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                        accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountType());
                        accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountType());
                        accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getRemarks());
                        accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionId());
                        accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getEndDate().getDate());
                        accountTransferScheduledList.add(accountTransferScheduledData);
                    }
                }

                // The empty or non-empty visibility is switched the same way as in the "all"
                // handler, and the search button is left untouched.
                if (accountTransferScheduledList.size() <= 0) {
                    noTransfersFoundTextview.setVisibility(View.VISIBLE);
                    recyclerViewScheduledTransfers.setVisibility(View.GONE);
                } else {
                    noTransfersFoundTextview.setVisibility(View.GONE);
                    recyclerViewScheduledTransfers.setVisibility(View.VISIBLE);
                }
                adapter = new AccountTransferScheduledAdapter(mContext, accountTransferScheduledList);
                recyclerViewScheduledTransfers.setAdapter(adapter);

                adapter.notifyDataSetChanged();

                // Closes the panel once the one-time rows are shown.
                relativeLayoutSlideupFilters.setVisibility(View.GONE);
            }
        });

        // The recurring filter builds rows only from the recurring array, each with the recurring
        // flag set to true.
        textViewRecurringTransfersSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountTransferScheduledResponse == null)
                    return;
                accountTransferScheduledList = new ArrayList<>();
                textViewRecurringTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
                textViewAllSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textViewOnetimeTransfersSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A null recurring array gives an empty list and the "no transfers" message.
                if (accountTransferScheduledResponse.getResponseData().getRecurring() != null) {
                    for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getRecurring().length; i++) {
                        AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                        accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferAmount());
                        accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountNo());
                        accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionDate().getDate());
                        accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getStartDate().getDate());
                        accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo());
                        accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferFrequency());
                        accountTransferScheduledData.setRecurring(true);
                        if (accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                            accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                        // Uses the same nickname plus masked-account fallback for rows without a
                        // recipient name.
                        if (accountTransferScheduledData.getActualName() == null)
                            accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                        accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType());
                        accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountType());
                        accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountType());
                        accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getRemarks());
                        accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionId());
                        accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getEndDate().getDate());
                        accountTransferScheduledList.add(accountTransferScheduledData);
                    }
                }

                // Switches between the list and the empty message based on the row count, and
                // leaves the search button as it was.
                if (accountTransferScheduledList.size() <= 0) {
                    noTransfersFoundTextview.setVisibility(View.VISIBLE);
                    recyclerViewScheduledTransfers.setVisibility(View.GONE);
                } else {
                    noTransfersFoundTextview.setVisibility(View.GONE);
                    recyclerViewScheduledTransfers.setVisibility(View.VISIBLE);
                }

                adapter = new AccountTransferScheduledAdapter(mContext, accountTransferScheduledList);
                recyclerViewScheduledTransfers.setAdapter(adapter);

                adapter.notifyDataSetChanged();

                // Closes the panel once the recurring rows are shown.
                relativeLayoutSlideupFilters.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Looks up each view by its id in the inflated layout. A missing id gives null from
     * findViewById, and a view of a different type makes the cast throw ClassCastException.
     */
    private void initViews(View v) {
        noTransfersFoundTextview = (TextView) v.findViewById(R.id.noTransfersFoundTextview);
        recyclerViewScheduledTransfers = (RecyclerView) v.findViewById(R.id.recyclerviewScheduledTransfers);
        buttonSearchTransfers = (Button) v.findViewById(R.id.btnSearchTransfersSchedule);
        textViewFiltersTransferScheduled = (TextView) v.findViewById(R.id.textViewFiltersTransferScheduled);
        relativeLayoutSlideupFilters = (RelativeLayout) v.findViewById(R.id.relativeLayoutSlideUpFiltersTransferSchedule);
        imageButtonFiltersSlideDown = (ImageButton) v.findViewById(R.id.filtersSlideDownImageButtonTransferSchedule);

        textViewAllSelectView = (TextView) v.findViewById(R.id.textViewAllFiltersSelectView);
        textViewOnetimeTransfersSelectView = (TextView) v.findViewById(R.id.textViewOneTimeTransfersFiltersSelectView);
        textViewRecurringTransfersSelectView = (TextView) v.findViewById(R.id.textViewRecurringTransfersFiltersSelectView);
    }

    /**
     * Refetches on every resume, but only while the fragment is marked visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A Fragment's user-visible hint is true by default, so a fragment that no container ever
        // marks hidden fetches on each resume.
        if (getUserVisibleHint()) {
            getScheduledTransferData();
        }
    }


    /**
     * Containers call this when the fragment becomes shown or hidden. Together with onResume, it
     * makes sure a fetch happens exactly when both conditions hold: visible here while already
     * resumed, or resumed there while already visible. Each switch back to this fragment sends a
     * new request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            getScheduledTransferData();
        }
    }

    /**
     * Shows a blocking progress dialog, posts the encoded request to the pending-transfer
     * endpoint, and handles the result in the listener below. Each call builds its own dialog and
     * its own request.
     */
    private void getScheduledTransferData() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // The dialog cannot be dismissed by the user. It is closed in onError before any alert, or
        // at the end of onResponse.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        // The endpoint is the BASE_URL string resource with the "pending/transfer" path appended.
        String url = getResources().getString(R.string.BASE_URL) + "pending/transfer";

        JSONObject dataPayload = new JSONObject();
        // accumulate on a new key behaves like put. It throws JSONException only for a null key or
        // a non-finite number, so with these two boolean flags the catch only logs.
        try {
            dataPayload.accumulate("isEncrypted", true);
            dataPayload.accumulate("isSubUser", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payload is sent encoded, together with a hash of the key
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataPayload);
        // The hash is sent as data2 next to the encoded payload, and the same encryptionKey value
        // is used for both.
        String encrptionKeySHA = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        // The outer body carries three string fields: data for the encoded payload, data2 for the
        // key hash, and data3 read from a string resource.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.accumulate("data", data);
            requestBody.accumulate("data2", encrptionKeySHA);
            requestBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // request is sent.
        VolleyUtils.requestPostJSON(requireContext(), url, requestBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Tries to read the error text as a ResponseFailed JSON object. A null result
                // means the message is not a structured server failure.
                ResponseFailed failedScenario = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                // The dialog is dismissed first, so every alert below appears over the screen and
                // not behind the spinner.
                progressDialog.dismiss();

                if (failedScenario == null) {
                    // An unstructured "Request Timed Out" message, matched ignoring case, shows
                    // the empty state and hides the search button after OK. Any other unstructured
                    // message calls finishAffinity after OK, which closes this activity and those
                    // below it in the same task with the same affinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noTransfersFoundTextview.setVisibility(View.VISIBLE);
                            recyclerViewScheduledTransfers.setVisibility(View.GONE);
                            buttonSearchTransfers.setVisibility(View.GONE);
                        });
                    } else
                        CommonUtil.okAlert(getContext(), message, () -> getActivity().finishAffinity());
                } else {
                    // A structured failure shows the server's message as an error alert with an
                    // empty callback. The list, the empty message and the search button keep their
                    // current state.
                    CommonUtil.showCustomAlert(getContext(), failedScenario.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }

            }

            // Decodes the response body to JSON, parses it, and builds the combined list with
            // recurring rows first and one-time rows after.
            @Override
            public void onResponse(Object response) {
                String rspJson = JwtSecurity.decodeToJSON("", response.toString());
                // The field is overwritten on each successful fetch, and the filter handlers read
                // whatever was stored last.
                accountTransferScheduledResponse = VolleyUtils.parseGsonResponse(rspJson, AccountTransferScheduledResponse.class);
                // Always a new list, so the adapter from an earlier fetch or filter keeps its own
                // rows until it is replaced.
                accountTransferScheduledList = new ArrayList<>();
                if (accountTransferScheduledResponse.getResponseData().getRecurring() != null) {
                    for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getRecurring().length; i++) {
                        AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                        accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferAmount());
                        accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountNo());
                        accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionDate().getDate());
                        accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getStartDate().getDate());
                        accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo());
                        accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferFrequency());
                        accountTransferScheduledData.setRecurring(true);
                        // Third-party transfers show the recipient name, others fall back to nickname plus masked account
                        if (accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                            accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                        // Also covers third-party rows whose recipient-name lookup returned null,
                        // so every row ends up with a name built from the nickname and the masked
                        // number.
                        if (accountTransferScheduledData.getActualName() == null)
                            accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountNo()));
                        accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTransferType());

                        accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getSourceAccountType());
                        accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getTargetAccountType());
                        accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getRemarks());
                        accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getInstructionId());
                        accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getRecurring()[i].getEndDate().getDate());
                        accountTransferScheduledList.add(accountTransferScheduledData);
                    }
                }
                // One-time rows are appended after all recurring rows, matching the order used by
                // the "all" filter.
                if (accountTransferScheduledResponse.getResponseData().getOnetime() != null) {
                    for (int i = 0; i < accountTransferScheduledResponse.getResponseData().getOnetime().length; i++) {
                        AccountTransferScheduledData accountTransferScheduledData = new AccountTransferScheduledData();
                        accountTransferScheduledData.setAmount(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferAmount());
                        accountTransferScheduledData.setFromAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountNo());
                        accountTransferScheduledData.setTransDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionDate().getDate());
                        accountTransferScheduledData.setStartDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getStartDate().getDate());
                        accountTransferScheduledData.setToAcc(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo());
                        // The recurring flag is the only field that tells a one-time row from a
                        // recurring one after both are in the same list.
                        accountTransferScheduledData.setRecurring(false);
                        accountTransferScheduledData.setTransferType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType());
                        if (accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferType().equalsIgnoreCase("thirdPartyAcc"))
                            accountTransferScheduledData.setActualName(CommonUtil.fetchRecipientName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                        if (accountTransferScheduledData.getActualName() == null)
                            accountTransferScheduledData.setActualName(CommonUtil.fetchNickName(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()) + CommonUtil.maskAccNo(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountNo()));
                        accountTransferScheduledData.setSourceAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getSourceAccountType());
                        accountTransferScheduledData.setTargetAccType(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTargetAccountType());
                        accountTransferScheduledData.setFrequency(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getTransferFrequency());
                        accountTransferScheduledData.setRemarks(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getRemarks());
                        accountTransferScheduledData.setInstuctionID(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getInstructionId());
                        accountTransferScheduledData.setExpDate(accountTransferScheduledResponse.getResponseData().getOnetime()[i].getEndDate().getDate());
                        accountTransferScheduledList.add(accountTransferScheduledData);
                    }
                }
                // With no rows, the search button is hidden along with the list, so search is
                // offered only when there is something to search.
                if (accountTransferScheduledList.size() <= 0) {
                    noTransfersFoundTextview.setVisibility(View.VISIBLE);
                    recyclerViewScheduledTransfers.setVisibility(View.GONE);
                    buttonSearchTransfers.setVisibility(View.GONE);
                } else {
                    // The static field points to this same list object. Later filter clicks build
                    // new lists and do not reassign it, so it keeps the full fetch result.
                    StaticTransferScheduledList.accountTransferScheduledData = accountTransferScheduledList;
                    adapter = new AccountTransferScheduledAdapter(mContext, accountTransferScheduledList);
                    // The layout manager and item animator are set only in this branch, and the
                    // filter handlers reuse them when they swap adapters.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                    recyclerViewScheduledTransfers.setLayoutManager(mLayoutManager);
                    recyclerViewScheduledTransfers.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewScheduledTransfers.setAdapter(adapter);
                    // Turns off nested scrolling for the list, so it does not send nested scroll
                    // events to a scrolling parent.
                    recyclerViewScheduledTransfers.setNestedScrollingEnabled(false);
                    adapter.notifyDataSetChanged();
                    // Shows the search button again, since the empty branch or a timeout may have
                    // hidden it after an earlier fetch.
                    buttonSearchTransfers.setVisibility(View.VISIBLE);
                }
                // The dialog is closed only after the list and views have been updated, so the
                // user cannot interact with the screen while it is being built.
                progressDialog.dismiss();

            }
        });
    }

}
