/*
 * Loads the user's Positive Pay exceptions from the server, lists them with tick boxes and a bar
 * showing how many are selected, and explains the reason codes in a dialog. fetchExceptionReviews
 * runs once the fragment is both resumed and visible to the user. It posts a request through
 * VolleyUtils and parses the reply into the static exceptionReviewResponse. It then builds an
 * ExceptionReviewAdapter from that data via getHistoryList. The adapter's CheckListener drives the
 * selection bar, and the clear button uses the same shared response and adapter to reset every
 * tick.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.ExceptionReviewResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PositivePayExceptionReviewFragment extends Fragment {
    private static final String TAG = PositivePayExceptionReviewFragment.class.getSimpleName();
    private Button paySelectedExceptionReview, dontPaySelectedExceptionReview, clearSelectedExceptionReview,
            btnSearchHistoryExceptionReview;
    /**
     * Static, so every instance of this fragment shares it. It stays null until the first reply is
     * parsed and is overwritten on each reply, even when parsing yields null. The search and clear
     * buttons read it.
     */
    public static ExceptionReviewResponse exceptionReviewResponse;
    private LinearLayout selectedExceptionReviewPositivePay;
    private TextView txtViewSelectedCountExceptionReviewPositivePay, textViewReasonCodes, noExcpetionReviews;
    /**
     * Assigned only after a successful, non-empty fetch, and replaced whenever the list is
     * rebuilt.
     */
    private ExceptionReviewAdapter exceptionReviewAdapter;
    private RecyclerView recyclerviewExceptionReview;


    /*override the default methods of android lifecycle*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.positivepay_exceptionreview_fragment, container, false);

        // Must run before the listeners below are set, because they use the view fields it fills.
        initViews(view);

        // The dialog shows three sections separated by blank lines, each a bold heading followed
        // by its plain description.
        textViewReasonCodes.setOnClickListener(view1 -> {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

            SpannableStringBuilder builder1 = new SpannableStringBuilder(getResources().getString(R.string.amountmismatch_exceptionreview));
            // The bold span covers only the heading's own length, so text appended after it stays
            // in the normal style.
            builder1.setSpan(new StyleSpan(Typeface.BOLD), 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder2 = new SpannableStringBuilder(getResources().getString(R.string.issuemarked_exceptionreview));
            builder2.setSpan(new StyleSpan(Typeface.BOLD), 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder3 = new SpannableStringBuilder(getResources().getString(R.string.nopositivepay_exceptionreview));
            builder3.setSpan(new StyleSpan(Typeface.BOLD), 0, builder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            alertDialog.setMessage(new SpannableStringBuilder(builder1).append(getResources().getString(R.string.amountmismatch_desc))
            .append("\n\n").append(builder2).append(getResources().getString(R.string.issuemarked_desc)).append("\n\n").append(builder3).append(getResources().getString(R.string.nopositivepay_desc)));
            alertDialog.setCancelable(false);

            alertDialog.setButton("OK", (dialog, which) -> {
                alertDialog.dismiss();
            });

            // Showing Alert Message
            alertDialog.show();
        });


        btnSearchHistoryExceptionReview.setOnClickListener(view12 -> {
            // Opening the search screen is ignored until a reply has been parsed.
            if (exceptionReviewResponse == null) {
                return;
            }
            Intent searchIntent = new Intent(getContext(), ExceptionReviewSearchActivity.class);
            startActivityForResult(searchIntent, 500);
        });


        clearSelectedExceptionReview.setOnClickListener(view13 -> {
            // getSelectedItems holds positions that are used directly as indexes into the response
            // array. Clearing the flag on each model lets the rebuilt adapter start with nothing
            // ticked.
            for (int i= 0; i<exceptionReviewAdapter.getSelectedItems().size(); i++){
                exceptionReviewResponse.getResponseData()[exceptionReviewAdapter.getSelectedItems().get(i)].setSelected(false);
            }
            exceptionReviewAdapter.resetSelected();
            // A fresh adapter is built over the same response data, with the same listener logic
            // as in fetchExceptionReviews.
            exceptionReviewAdapter = new ExceptionReviewAdapter((Activity) getContext(), getHistoryList(exceptionReviewResponse), new ExceptionReviewAdapter.CheckListener() {
                @Override
                public void onChecked(View view, int position) {
                    // The count comes from the adapter field itself. For example, with three items
                    // ticked the bar reads "3 Selected", and with none ticked it is hidden.
                    List<Integer> list = exceptionReviewAdapter.getSelectedItems();
                    if (list.size()>0){
                        selectedExceptionReviewPositivePay.setVisibility(View.VISIBLE);
                        txtViewSelectedCountExceptionReviewPositivePay.setText(list.size()+" Selected");
                    }else {
                        selectedExceptionReviewPositivePay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUnChecked(View view, int position) {
                }
            });
            recyclerviewExceptionReview.setAdapter(exceptionReviewAdapter);
            exceptionReviewAdapter.notifyDataSetChanged();
            // After clearing, no item is selected, so the bar is hidden without waiting for a
            // callback.
            selectedExceptionReviewPositivePay.setVisibility(View.GONE);
        });

        return view;

    }

    /*Declare views and related items*/

    private void initViews(View view) {


        // --------------------------------------------- Exception Review -------------------------------------------------------
        paySelectedExceptionReview = view.findViewById(R.id.paySelectedExceptionReview);
        dontPaySelectedExceptionReview = view.findViewById(R.id.dontPaySelectedExceptionReview);
        clearSelectedExceptionReview = view.findViewById(R.id.clearSelectedExceptionReview);
        selectedExceptionReviewPositivePay = view.findViewById(R.id.selectedExceptionReviewPositivePay);
        txtViewSelectedCountExceptionReviewPositivePay = view.findViewById(R.id.txtViewSelectedCountExceptionReviewPositivePay);
        textViewReasonCodes = view.findViewById(R.id.textViewReasonCodesExceptionReview);
        recyclerviewExceptionReview = view.findViewById(R.id.recyclerviewExceptionReview);
        noExcpetionReviews = view.findViewById(R.id.noIssueInputHistoryTextview);
        btnSearchHistoryExceptionReview = view.findViewById(R.id.btnSearchHistoryExceptionReview);
        // ----------------------------------------------------------------------------------------------------------------------


    }

    @Override
    public void onResume() {
        super.onResume();
        // This is one of two fetch triggers. It handles the page becoming active again while it is
        // already the visible one.
        if (getUserVisibleHint()) {
            fetchExceptionReviews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Resumed? " + isResumed() + " Added? " + isAdded());

        // This is the other trigger. It covers the page being made visible after the fragment has
        // resumed. If the fragment is not resumed yet, onResume does the fetch instead.
        if (isVisibleToUser && isResumed()) {
            fetchExceptionReviews();
        }
    }

    private void fetchExceptionReviews() {
        // The dialog cannot be cancelled by the user and is dismissed in both the error and the
        // response callbacks.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        // This resolves to the BASE_URL resource followed by "user/pospay/exceptions".
        String requestUrl = getResources().getString(R.string.BASE_URL) + "user/" + "pospay/exceptions";

        JSONObject jsonObject1 = new JSONObject();
        try {
            // The only payload field is isEncrypted set to false. On a fresh object, accumulate
            // acts like put. A JSONException is only printed, and the request still goes out.
            jsonObject1.accumulate("isEncrypted", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body carries three fields: the payload encoded with
        // CommonUtil.encryptionKey, a SHA-256 hash of that key, and the data3 string resource.
        String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject1);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestJSon = new JSONObject();
        try {
            requestJSon.accumulate("data", data1);
            requestJSon.accumulate("data2", data2);
            requestJSon.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), requestUrl, requestJSon, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // A body that parses as ResponseFailed shows the server's message in an error
                // alert. Otherwise the raw message is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout only informs the user. Any other unparsed error calls
                    // finishAffinity after OK, closing this activity and those below it in the
                    // task that share its affinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            getActivity().finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                // The reply is decoded back to JSON text before Gson maps it onto
                // ExceptionReviewResponse.
                String decryptedData = JwtSecurity.decodeToJSON("", response.toString());

                exceptionReviewResponse = VolleyUtils.parseGsonResponse(decryptedData, ExceptionReviewResponse.class);

                // The views change only for a parsed reply with status 200. For any other outcome
                // the previous list stays on screen, although the static field has already been
                // replaced.
                if (exceptionReviewResponse != null && exceptionReviewResponse.getStatus() == 200) {
                    // An empty array shows the empty-state text and hides the list.
                    if (exceptionReviewResponse.getResponseData().length > 0) {
                        noExcpetionReviews.setVisibility(View.GONE);
                        recyclerviewExceptionReview.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt on every successful fetch. This drops any
                        // selection made before the refresh, but the bar's visibility is left as
                        // it was.
                        exceptionReviewAdapter = new ExceptionReviewAdapter((Activity) getContext(), getHistoryList(exceptionReviewResponse), new ExceptionReviewAdapter.CheckListener() {
                            @Override
                            public void onChecked(View view, int position) {
                                List<Integer> list = exceptionReviewAdapter.getSelectedItems();
                                if (list.size()>0){
                                    selectedExceptionReviewPositivePay.setVisibility(View.VISIBLE);
                                    txtViewSelectedCountExceptionReviewPositivePay.setText(list.size()+" Selected");
                                }else {
                                    selectedExceptionReviewPositivePay.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onUnChecked(View view, int position) {
                            }
                        });
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        // The layout manager and animator are set again on each load, replacing
                        // any set before.
                        recyclerviewExceptionReview.setLayoutManager(linearLayoutManager);
                        recyclerviewExceptionReview.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewExceptionReview.setAdapter(exceptionReviewAdapter);
                        recyclerviewExceptionReview.setNestedScrollingEnabled(false);
                        exceptionReviewAdapter.notifyDataSetChanged();
                    } else {
                        noExcpetionReviews.setVisibility(View.VISIBLE);
                        recyclerviewExceptionReview.setVisibility(View.GONE);
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies the array into a new list in the same order. An empty array gives an empty list, and
     * a null array throws when the loop starts. The list holds the same element objects as the
     * response, so a flag changed through one is seen through the other.
     */
    private List<ExceptionReviewResponse.ResponseData> getHistoryList(ExceptionReviewResponse exceptionReviewResponse) {
        List<ExceptionReviewResponse.ResponseData> data = new ArrayList<>();
        ExceptionReviewResponse.ResponseData[] exceptionReviewArr = exceptionReviewResponse.getResponseData();

        for (ExceptionReviewResponse.ResponseData tempReview : exceptionReviewArr) {
            data.add(tempReview);
        }

        return data;
    }
}
