/*
 * Loads the user's wire transfer activities from the server and lists them, with a slide-up panel
 * that narrows the list by status. A fetch runs when the fragment is both resumed and visible to
 * the user. It sends the wire accounts and sub-user flag, encoded through JwtSecurity, and stores
 * the parsed reply in a static field. The three status toggles keep their state only as checkmark
 * visibility. Closing the panel calls handleFilters, which rebuilds the static list from the
 * stored reply and sets a new adapter. The search and history buttons start other activities.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponse;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireActivitiesFragment extends Fragment {
    private static final String TAG = WireActivitiesFragment.class.getSimpleName();
    private RecyclerView recyclerviewActivitiesWire;
    private WireActivitiesAdapter wireActivitiesAdapter;
    private Button btnSearchIssuesActivitiesWire, buttonFiltersActivitiesWire;
    private ImageButton filtersSlideDownImageButton;
    private TextView noActivitiesFoundTextviewActivitiesWire;
    private RelativeLayout relativeLayoutSlideUpFilters, relativeLayoutScheduled, relativeLayoutPending, relativeLayoutInitiatorActionRequired;
    private LinearLayout slideDownFiltersLayout, linearLayoutWireHistory;
    private CardView cardviewsearchIssues;
    private ImageView imageViewFiltersActivitiesWire, imageViewScheduled, imageViewPending, imageViewInitiatorActionRequired;
    /**
     * Last full reply from the history request; public and static, so it outlives this fragment
     * and is what handleFilters filters from.
     */
    public static WireActivitiesResponse wireTransferHistoryResponse;
    /**
     * The rows being shown; recreated empty in initViews, cleared at the start of every fetch and
     * rebuilt by each filter pass.
     */
    public static List<WireActivitiesResponseData> wireActivitiesList;
    private Activity mcontext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wire_activities, container, false);

        initViews(view);

        // The filter panel and the search card are kept mutually exclusive by every listener
        // below; this sets the starting state from the layout's initial panel visibility.
        if (relativeLayoutSlideUpFilters.getVisibility() == View.VISIBLE) {
            cardviewsearchIssues.setVisibility(View.GONE);
        } else {
            cardviewsearchIssues.setVisibility(View.VISIBLE);
        }

        btnSearchIssuesActivitiesWire.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WireActivitiesSearchIssuesActivity.class);
            // Started through the host activity, so the result for request code 1700 reaches the
            // activity's onActivityResult, not this fragment's.
            requireActivity().startActivityForResult(intent, 1700);
        });

        buttonFiltersActivitiesWire.setOnClickListener(v -> {
            relativeLayoutSlideUpFilters.setVisibility(View.VISIBLE);
            cardviewsearchIssues.setVisibility(View.GONE);
        });

        // Each status row flips its checkmark; that visibility is the filter's only state and
        // handleFilters reads it later.
        relativeLayoutScheduled.setOnClickListener(v -> {
            if (imageViewScheduled.getVisibility() == View.VISIBLE) {
                imageViewScheduled.setVisibility(View.GONE);
            } else {
                imageViewScheduled.setVisibility(View.VISIBLE);
            }
        });

        relativeLayoutPending.setOnClickListener(v -> {
            if (imageViewPending.getVisibility() == View.VISIBLE) {
                imageViewPending.setVisibility(View.GONE);
            } else {
                imageViewPending.setVisibility(View.VISIBLE);
            }
        });

        relativeLayoutInitiatorActionRequired.setOnClickListener(v -> {
            if (imageViewInitiatorActionRequired.getVisibility() == View.VISIBLE) {
                imageViewInitiatorActionRequired.setVisibility(View.GONE);
            } else {
                imageViewInitiatorActionRequired.setVisibility(View.VISIBLE);
            }
        });

        // Both closing controls hide the panel, show the search card again and apply the current
        // checkmarks to the list.
        filtersSlideDownImageButton.setOnClickListener(v -> {
            relativeLayoutSlideUpFilters.setVisibility(View.GONE);
            cardviewsearchIssues.setVisibility(View.VISIBLE);
            handleFilters();
        });

        slideDownFiltersLayout.setOnClickListener(v -> {
            relativeLayoutSlideUpFilters.setVisibility(View.GONE);
            cardviewsearchIssues.setVisibility(View.VISIBLE);
            handleFilters();
        });

        linearLayoutWireHistory.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WireHistoryActivity.class);
            startActivity(intent);
        });
        return view;
    }

    /**
     * Rebuilds wireActivitiesList from the stored reply using the three checkmarks, then puts a
     * fresh adapter on the RecyclerView and shows or hides the empty message.
     */
    private void handleFilters() {
        boolean isScheduled = imageViewScheduled.getVisibility() == View.VISIBLE;
        boolean isPending = imageViewPending.getVisibility() == View.VISIBLE;
        boolean isActionReq = imageViewInitiatorActionRequired.getVisibility() == View.VISIBLE;
        // Before any reply has arrived there is nothing to filter, so the list and views are left
        // unchanged.
        if (wireTransferHistoryResponse == null) {
            return;
        }

        // All three checked and none checked both mean no narrowing, and every record is copied
        // back.
        if (isScheduled && isPending && isActionReq ||
                (!isScheduled && !isPending && !isActionReq)) {
            wireActivitiesList.clear();
            for (int i = 0; i < wireTransferHistoryResponse.getResponseData().length; i++) {
                wireActivitiesList.add(wireTransferHistoryResponse.getResponseData()[i]);
            }
        } else {
            // Otherwise a record is kept when its status matches a checked toggle. Example: only
            // Pending checked with statuses Scheduled, Pending and pending keeps the last two.
            wireActivitiesList.clear();
            for (int i = 0; i < wireTransferHistoryResponse.getResponseData().length; i++) {
                // Matching ignores case, and the three statuses differ, so a record is added at
                // most once per pass.
                if (wireTransferHistoryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("Scheduled") && isScheduled) {
                    wireActivitiesList.add(wireTransferHistoryResponse.getResponseData()[i]);
                }
                if (wireTransferHistoryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("Pending") && isPending) {
                    wireActivitiesList.add(wireTransferHistoryResponse.getResponseData()[i]);
                }
                if (wireTransferHistoryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("Initiator Action Required") && isActionReq) {
                    wireActivitiesList.add(wireTransferHistoryResponse.getResponseData()[i]);
                }
            }
        }

        // Built with 0, so taps from this list send "from" = "DETAILS".
        wireActivitiesAdapter = new WireActivitiesAdapter(getActivity(), wireActivitiesList, 0);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mcontext);
        recyclerviewActivitiesWire.setLayoutManager(layoutManager1);
        recyclerviewActivitiesWire.setItemAnimator(new DefaultItemAnimator());
        recyclerviewActivitiesWire.setNestedScrollingEnabled(false);
        recyclerviewActivitiesWire.setAdapter(wireActivitiesAdapter);
        wireActivitiesAdapter.notifyDataSetChanged();

        // The empty message depends only on the filtered result, e.g. checking only Scheduled when
        // nothing is scheduled shows it.
        if (wireActivitiesList.size() == 0) {
            noActivitiesFoundTextviewActivitiesWire.setVisibility(View.VISIBLE);
        } else {
            noActivitiesFoundTextviewActivitiesWire.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        recyclerviewActivitiesWire = view.findViewById(R.id.recyclerviewActivitiesWire);
        btnSearchIssuesActivitiesWire = view.findViewById(R.id.btnSearchIssuesActivitiesWire);
        buttonFiltersActivitiesWire = view.findViewById(R.id.buttonFiltersActivitiesWire);
        imageViewFiltersActivitiesWire = view.findViewById(R.id.imageViewFiltersActivitiesWire);
        relativeLayoutSlideUpFilters = view.findViewById(R.id.relativeLayoutSlideUpFiltersActivitiesWire);
        filtersSlideDownImageButton = view.findViewById(R.id.filtersSlideDownImageButtonActivitiesWire);
        slideDownFiltersLayout = view.findViewById(R.id.slideDownFiltersLayoutActivitiesWire);
        cardviewsearchIssues = view.findViewById(R.id.cardviewsearchIssuesActivitiesWire);
        noActivitiesFoundTextviewActivitiesWire = view.findViewById(R.id.noActivitiesFoundTextviewActivitiesWire);

        relativeLayoutScheduled = view.findViewById(R.id.relativeLayoutScheduled);
        relativeLayoutPending = view.findViewById(R.id.relativeLayoutPending);
        relativeLayoutInitiatorActionRequired = view.findViewById(R.id.relativeLayoutInitiatorAction);
        imageViewScheduled = view.findViewById(R.id.imageViewScheduled);
        imageViewPending = view.findViewById(R.id.imageViewPending);
        imageViewInitiatorActionRequired = view.findViewById(R.id.imageViewInitiatorAction);
        linearLayoutWireHistory = view.findViewById(R.id.linearLayoutWireHistory);
        // Replaces the static list with a new empty one each time the view is created; earlier
        // adapters keep the old list.
        wireActivitiesList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: History Fragment invoked");
        // Together with setUserVisibleHint this fetches whichever comes last: resuming while
        // already visible, or becoming visible while resumed.
        if (getUserVisibleHint()) {
            listWireTransferHistory();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Resumed? " + isResumed() + " Added? " + isAdded());
        // isResumed stops a fetch before onResume has run, when the views may not be ready yet.
        if (isVisibleToUser && isResumed()) {
            listWireTransferHistory();
        }
    }

    private void listWireTransferHistory() {
        String url;
        // Cleared first so the reply's records are appended to an empty list instead of after
        // earlier rows.
        wireActivitiesList.clear();

        // Not cancelable, so the user waits for the request; both callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String baseUrl = this.getResources().getString(R.string.BASE_URL);
        url = baseUrl + "list/wire/transfer/history";

        JSONArray accountsArray = new JSONArray();
        // Every account from CommonUtil.fetchWireAccounts is copied into the array in the order
        // returned.
        for (int i = 0; i < CommonUtil.fetchWireAccounts().size(); i++) {
            accountsArray.put(CommonUtil.fetchWireAccounts().get(i));
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("accountsArray", accountsArray);
            // accumulate on a key not yet present stores a plain value, the same as put.
            jsonObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "wireTransferHistory: Request : " + jsonObject.toString());

        // The request body is encoded with CommonUtil.encryptionKey into "data", and "data2"
        // carries the SHA256 of that key; "data3" is a string resource sent as is.
        String deviceToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String checkSum = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject encryptedJSON = new JSONObject();
        try {
            encryptedJSON.accumulate("data", deviceToken);
            encryptedJSON.accumulate("data2", checkSum);
            encryptedJSON.accumulate("data3", this.getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "wireTransferHistory: Request encrypted : " + encryptedJSON.toString());

        VolleyUtils.requestPostJSON(requireContext(), url, encryptedJSON, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An error body that parses as ResponseFailed shows the server's message;
                // otherwise the raw message is shown.
                ResponseFailed res = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (res == null) {
                    // A timeout leaves the app open and shows the empty state after OK; any other
                    // unparsed error closes every activity in the task through finishAffinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noActivitiesFoundTextviewActivitiesWire.setVisibility(View.VISIBLE);
                            recyclerviewActivitiesWire.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            getActivity().finishAffinity();
                        });
                    }
                } else
                    CommonUtil.showCustomAlert(getContext(), res.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded back to JSON and parsed into the static field, so later
                // filter passes use this reply.
                String decodeString = JwtSecurity.decodeToJSON("", response.toString());
                wireTransferHistoryResponse = VolleyUtils.parseGsonResponse(decodeString, WireActivitiesResponse.class);
                Log.i(TAG, "WireActivityHistory onResponse received");
                // Only status 200 with at least one record fills the list and sets a new adapter;
                // other replies fall through to the empty check below.
                if (wireTransferHistoryResponse.getStatus() == 200) {
                    Log.i(TAG, "onResponse: list response length : " + wireTransferHistoryResponse.getResponseData().length);
                    if (wireTransferHistoryResponse.getResponseData().length > 0) {
                        noActivitiesFoundTextviewActivitiesWire.setVisibility(View.GONE);
                        recyclerviewActivitiesWire.setVisibility(View.VISIBLE);
                        for(int i=0; i<wireTransferHistoryResponse.getResponseData().length; i++){
                            wireActivitiesList.add(wireTransferHistoryResponse.getResponseData()[i]);
                        }
                        Log.i(TAG, "onResponse: list length : " + wireActivitiesList.size());
                        wireActivitiesAdapter = new WireActivitiesAdapter(getActivity(), wireActivitiesList, 0);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mcontext);
                        recyclerviewActivitiesWire.setLayoutManager(layoutManager1);
                        recyclerviewActivitiesWire.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewActivitiesWire.setNestedScrollingEnabled(false);
                        recyclerviewActivitiesWire.setAdapter(wireActivitiesAdapter);
                        wireActivitiesAdapter.notifyDataSetChanged();
                    }
                }
                // With no rows, the empty message replaces the list, and an adapter from an
                // earlier load is notified so it drops its old rows.
                if (wireActivitiesList.isEmpty()) {
                    noActivitiesFoundTextviewActivitiesWire.setVisibility(View.VISIBLE);
                    recyclerviewActivitiesWire.setVisibility(View.GONE);
                    if (wireActivitiesAdapter != null) {
                        wireActivitiesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
