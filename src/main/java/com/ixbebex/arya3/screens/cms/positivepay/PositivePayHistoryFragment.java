/*
 * Shows the positive pay issue-input history as a selectable list, fetched from the server for the
 * date range held in PositivePayUtil, and lets the user refilter, search, clear the selection or
 * delete the selected entries. A fetch runs from onResume or setUserVisibleHint once the fragment
 * is both visible and resumed, and again when the filter screen returns the matching result codes.
 * Each successful fetch stores the parsed response in the static issueInputHistory and builds a
 * new adapter over a list copied from its array, so the adapter's selected positions are indices
 * into that array. Clearing and deletion both map those indices back through issueInputHistory,
 * and an acknowledged successful delete refetches the list.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.HistoryDeleteResponse;
import com.ixbebex.arya3.serverobjects.positivepay.IssueInputHistory;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositivePayHistoryFragment extends Fragment {

    private static final String TAG = "PositivePayHistoryFragment";

    private TextView noHistoryTextView;
    private RecyclerView historyRecyclerView;
    private PositivePayHistoryAdapter positivePayHistoryAdapter;
    private LinearLayout filtersButton;
    private Button searchButton;
    /**
     * Preview bar that is made visible only while at least one row is selected, together with the
     * count label below.
     */
    private RelativeLayout selectedPreviewHistoryPositivePay;
    private TextView txtViewSelectedCountHistoryPositivePay;
    private Button btnClearSelectedHistoryPositivePay;
    private Button btnDeleteSelectedHistoryPositivePay;
    private RelativeLayout relativeLayoutEntireHistoryFragment;
    private Button buttonFiltersHistoryPositivePay;
    private ImageView imageViewFiltersHistoryPositivePay;

    /**
     * Last parsed history response. Being static, it outlives this fragment instance, and the
     * search button does nothing until it is non-null. Selected adapter positions are used as
     * indices into its response array, so it must come from the same fetch as the current adapter.
     */
    public static IssueInputHistory issueInputHistory;

    AlertDialog.Builder builder;

    public PositivePayHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views of the inflated layout. onCreateView calls this before attaching listeners
     * because the listeners dereference these fields. The list uses a vertical LinearLayoutManager
     * with nested scrolling off and no fixed size, so its height can change with the number of
     * rows.
     */
    private void initViews(View view) {
        historyRecyclerView = view.findViewById(R.id.recyclerviewIssueInputHistory);
        noHistoryTextView = view.findViewById(R.id.noIssueInputHistoryTextview);
        filtersButton = view.findViewById(R.id.linearLayoutFiltersHistoryPositivePay);
        searchButton = view.findViewById(R.id.btnSearchHistoryPositivePay);
        selectedPreviewHistoryPositivePay = view.findViewById(R.id.selectedPreviewHistoryPositivePay);
        txtViewSelectedCountHistoryPositivePay = view.findViewById(R.id.txtViewSelectedCountHistoryPositivePay);
        btnClearSelectedHistoryPositivePay = view.findViewById(R.id.btnClearSelectedHistoryPositivePay);
        btnDeleteSelectedHistoryPositivePay = view.findViewById(R.id.btnDeleteSelectedHistoryPositivePay);
        relativeLayoutEntireHistoryFragment = view.findViewById(R.id.relativeLayoutEntirePositivepayHistoryFragment);
        buttonFiltersHistoryPositivePay = view.findViewById(R.id.buttonFiltersHistoryPositivePay);
        imageViewFiltersHistoryPositivePay = view.findViewById(R.id.imageViewFiltersHistoryPositivePay);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        historyRecyclerView.setLayoutManager(mLayoutManager);
        historyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setHasFixedSize(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: History Fragment invoked");
        // Fetches only when the visibility hint is set. setUserVisibleHint covers the other order,
        // so whichever of resuming and becoming visible happens last triggers the load.
        if (getUserVisibleHint()) {
            getIssueInputHistory();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Resumed? " + isResumed() + " Added? " + isAdded());
        // Loads only if the fragment is already resumed. If it becomes visible before resuming,
        // onResume performs the load instead.
        if (isVisibleToUser && isResumed()) {
            getIssueInputHistory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when both codes match the PositivePayUtil filter constants. The new
        // request reads fromDate_history and toDate_history at call time, so whatever those fields
        // hold then becomes the range.
        if (requestCode == PositivePayUtil.HISTORY_FILTERS_REQUEST_CODE && resultCode == PositivePayUtil.HISTORY_FILTERS_RESULT_CODE) {
            getIssueInputHistory();
        }
    }

    /**
     * Posts the current filter to the list endpoint and rebuilds the list from the reply. The
     * progress dialog cannot be cancelled and is dismissed in both callbacks, so the user is
     * blocked until the request ends.
     */
    private void getIssueInputHistory() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String URL = getResources().getString(R.string.BASE_URL) + "list/issue/input";

        JSONObject dataJSONObject = new JSONObject();
        // The payload carries the date range, the issue-input type in lower case, the logged-in
        // user's sub-user flag and isEncrypted false. It reads LoginActivity.loginResponse, so a
        // login response must already be stored there. A JSONException is only printed, so the
        // request is still sent with whatever keys were added before it.
        try {
            dataJSONObject.accumulate("fromDate", PositivePayUtil.fromDate_history);
            dataJSONObject.accumulate("toDate", PositivePayUtil.toDate_history);
            dataJSONObject.accumulate("type", PositivePayUtil.ISSUE_INPUT_TYPE.toLowerCase());
            dataJSONObject.accumulate("isSubUser", LoginActivity.loginResponse.getResponseData().getIsSubUser());
            dataJSONObject.accumulate("isEncrypted", false);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // The payload is encoded with the shared CommonUtil.encryptionKey. The outer envelope
        // sends it as data, the result of JwtSecurity.SHA256 on that same key as data2, and a
        // string resource as data3; deleteHistory builds the identical envelope.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataJSONObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        String data3 = getResources().getString(R.string.data3);
        JSONObject requestJSONObject = new JSONObject();
        try {
            requestJSONObject.accumulate("data", data);
            requestJSONObject.accumulate("data2", data2);
            requestJSONObject.accumulate("data3", data3);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), URL, requestJSONObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a server failure body, and null means it is
                // not one. In that case a timeout message only shows the alert and switches to the
                // empty-state text. Any other message finishes the host activity, and those below
                // it with the same affinity, once OK is pressed.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            noHistoryTextView.setVisibility(View.VISIBLE);
                            historyRecyclerView.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getContext(),
                                message,
                                () -> {
                                    getActivity().finishAffinity();
                                });
                    }
                } else {
                    // A parsed failure shows the server's message as an error alert and leaves the
                    // list as it was.
                    CommonUtil.showCustomAlert(getContext(),
                            responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR,
                            () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                // The parse is stored in the static field even when it is null or not status 200.
                // In those cases the views stay unchanged and only the dialog is dismissed. A null
                // parse also clears the field, which makes the search button do nothing.
                issueInputHistory = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), IssueInputHistory.class);

                if (issueInputHistory != null && issueInputHistory.getStatus() == 200) {
                    if (issueInputHistory.getResponseData().length > 0) {

                        noHistoryTextView.setVisibility(View.GONE);
                        historyRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful fetch, so the old adapter and
                        // whatever selection it held are replaced.
                        positivePayHistoryAdapter = new PositivePayHistoryAdapter((Activity) getContext(), getHistoryList(issueInputHistory), new PositivePayHistoryAdapter.CheckListener() {
                            @Override
                            public void onChecked(View view, int position) {
                                // Shows the preview bar with the count whenever anything is
                                // selected; for example, three selected rows give the label "3
                                // Selected". The bar is hidden when the count is zero.
                                List selectedItems = positivePayHistoryAdapter.getSelectedItems();
                                if (selectedItems.size() > 0) {
                                    selectedPreviewHistoryPositivePay.setVisibility(View.VISIBLE);
                                    txtViewSelectedCountHistoryPositivePay.setText(selectedItems.size() + " Selected");
                                } else {
                                    selectedPreviewHistoryPositivePay.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onUnChecked(View view, int position) {

                            }
                        });
                        historyRecyclerView.setAdapter(positivePayHistoryAdapter);
                        positivePayHistoryAdapter.notifyDataSetChanged();
                    } else {
                        noHistoryTextView.setVisibility(View.VISIBLE);
                        historyRecyclerView.setVisibility(View.GONE);
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies the array into a new ArrayList in the same order, so list position i is array index
     * i. That match lets selected positions index issueInputHistory directly. An empty array gives
     * an empty list.
     */
    private List<IssueInputHistory.ResponseData> getHistoryList(IssueInputHistory issueInputHistory) {
        List<IssueInputHistory.ResponseData> responseDataList = new ArrayList<>();
        for (IssueInputHistory.ResponseData responseData : issueInputHistory.getResponseData()) {
            responseDataList.add(responseData);
        }
        return responseDataList;
    }

    /**
     * Sends the issueInputId of every selected row to the delete endpoint. It needs
     * positivePayHistoryAdapter and issueInputHistory from the same fetch, because each selected
     * item is cast to an Integer and used as an index into the response array.
     */
    private void deleteHistory() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.delete_history));
        progressDialog.show();
        String URL = getResources().getString(R.string.BASE_URL) + "delete/issue/input";

        JSONArray deleteHistoryIssueInputIDJSonArray = new JSONArray();
        // For example, selected positions 0 and 2 give [{"issueInputId": id of row 0},
        // {"issueInputId": id of row 2}], in the order the adapter lists them.
        for (int i = 0; i < positivePayHistoryAdapter.getSelectedItems().size(); i++) {
            JSONObject historyId_jsonObject = new JSONObject();
            try {
                historyId_jsonObject.accumulate("issueInputId", issueInputHistory.getResponseData()[(Integer) positivePayHistoryAdapter.getSelectedItems().get(i)].getIssueInputId());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            deleteHistoryIssueInputIDJSonArray.put(historyId_jsonObject);
        }
        Log.i(TAG, "deleteHistoryIssueInputIDJSonArray: " + deleteHistoryIssueInputIDJSonArray);

        // The id array is wrapped as issueInputList with isEncrypted false, then encoded into the
        // same data, data2 and data3 envelope as the fetch.
        JSONObject deleteHistoryIssueInputIDJSonObject = new JSONObject();
        try {
            deleteHistoryIssueInputIDJSonObject.accumulate("issueInputList", deleteHistoryIssueInputIDJSonArray);
            deleteHistoryIssueInputIDJSonObject.accumulate("isEncrypted", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "deleteHistoryIssueInputIDJSonObject: " + deleteHistoryIssueInputIDJSonObject);

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, deleteHistoryIssueInputIDJSonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        String data3 = getResources().getString(R.string.data3);

        JSONObject requestJSONObject = new JSONObject();
        try {
            requestJSONObject.accumulate("data", data);
            requestJSONObject.accumulate("data2", data2);
            requestJSONObject.accumulate("data3", data3);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), URL, requestJSONObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                // Unlike the fetch, a timeout here only shows the alert and leaves the list and
                // selection untouched. Any other unparsed error finishes the activity and those
                // below it when OK is pressed.
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getActivity(), message, () -> {

                        });
                    } else {
                        CommonUtil.okAlert(getActivity(),
                                message,
                                () -> {
                                    requireActivity().finishAffinity();
                                });
                    }
                } else {
                    CommonUtil.showCustomAlert(getActivity(),
                            responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR,
                            () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                HistoryDeleteResponse historyDeleteResponseObj = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), HistoryDeleteResponse.class);
                // Only status 200 refreshes: when the success alert is acknowledged, the preview
                // bar is hidden and the list is refetched, which also replaces the adapter and its
                // selection. Any other status shows the server message and keeps the selection as
                // it is. A null parse only dismisses the dialog.
                if (historyDeleteResponseObj != null) {
                    if (historyDeleteResponseObj.getStatus() == 200) {
                        CommonUtil.showCustomAlert(getActivity(),
                                historyDeleteResponseObj.getResponseData().getMessage(),
                                AlertType.SUCCESS,
                                () -> {
                                    selectedPreviewHistoryPositivePay.setVisibility(View.GONE);
                                    getIssueInputHistory();
                                });
                    } else {
                        CommonUtil.showCustomAlert(getActivity(),
                                historyDeleteResponseObj.getResponseData().getMessage(),
                                AlertType.ERROR,
                                () -> {
                                });
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.positivepay_historyfragment, container, false);

        initViews(view);

        // Each of the three filter controls opens the filter screen with request code 200 and the
        // same slide animation; the result comes back through onActivityResult.
        filtersButton.setOnClickListener(v -> {
            Intent issueInputHistoryDetailIntent = new Intent(getContext(), PositivePayIssueInputHistoryFilter.class);
            startActivityForResult(issueInputHistoryDetailIntent, 200);
            ((Activity) getContext()).overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
        });
        imageViewFiltersHistoryPositivePay.setOnClickListener(v -> {
            Intent issueInputHistoryDetailIntent = new Intent(getContext(), PositivePayIssueInputHistoryFilter.class);
            startActivityForResult(issueInputHistoryDetailIntent, 200);
            ((Activity) getContext()).overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
        });
        buttonFiltersHistoryPositivePay.setOnClickListener(v -> {
            Intent issueInputHistoryDetailIntent = new Intent(getContext(), PositivePayIssueInputHistoryFilter.class);
            startActivityForResult(issueInputHistoryDetailIntent, 200);
            ((Activity) getContext()).overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
        });

        // Deletion always goes through the confirmation dialog first.
        btnDeleteSelectedHistoryPositivePay.setOnClickListener(v -> confirmationDelete());

        // The loop reads the indices from the adapter's selection and clears the selected flag on
        // the matching response items, so it has to run before resetSelected is called.
        btnClearSelectedHistoryPositivePay.setOnClickListener(v -> {
            for (int i = 0; i < positivePayHistoryAdapter.getSelectedItems().size(); i++) {
                issueInputHistory.getResponseData()[(Integer) positivePayHistoryAdapter.getSelectedItems().get(i)].setSelected(false);
            }
            positivePayHistoryAdapter.resetSelected();
            // A fresh adapter is built over the same data, with the same check listener used after
            // a fetch, and the preview bar is hidden at the end.
            positivePayHistoryAdapter = new PositivePayHistoryAdapter((Activity) getContext(), getHistoryList(issueInputHistory), new PositivePayHistoryAdapter.CheckListener() {
                @Override
                public void onChecked(View view, int position) {
                    List selectedItems = positivePayHistoryAdapter.getSelectedItems();
                    if (selectedItems.size() > 0) {
                        selectedPreviewHistoryPositivePay.setVisibility(View.VISIBLE);
                        txtViewSelectedCountHistoryPositivePay.setText(selectedItems.size() + " Selected");
                    } else {
                        selectedPreviewHistoryPositivePay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUnChecked(View view, int position) {

                }
            });
            historyRecyclerView.setAdapter(positivePayHistoryAdapter);
            positivePayHistoryAdapter.notifyDataSetChanged();
            selectedPreviewHistoryPositivePay.setVisibility(View.GONE);
        });

        searchButton.setOnClickListener(v -> {
            // Search stays inert until a fetch has stored a parsed response; when allowed, it
            // opens with request code 600.
            if (issueInputHistory == null) {
                return;
            }
            Intent searchIssueHistoryIntent = new Intent(getContext(), SearchIssueHistoryActivity.class);
            startActivityForResult(searchIssueHistoryIntent, 600);
        });

        return view;
    }

    /**
     * Asks before deleting. Only the OK button, placed in the neutral slot, dismisses the dialog
     * and calls deleteHistory, while No just dismisses it.
     */
    public void confirmationDelete() {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Delete Confirmation");
        alertDialog.setMessage("Are you sure you want to delete..?");

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteHistory();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

}
