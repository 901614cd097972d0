/*
 * Shows the ACH file import summary list, filtered by a status kept in
 * FileImportUtils.summary_filter. When the fragment is both resumed and visible to the user,
 * loadSummary posts an encoded request carrying that status. It decodes the reply into the static
 * summaryResponse, copies its rows into summaryResponseDataList and puts a new SummaryAdapter on
 * the RecyclerView. A slide-up panel of status icons and labels only changes the shared filter and
 * its highlight; closing the panel is what reloads the list. A search button opens
 * SearchSummaryActivity.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SummaryFragment extends Fragment {
    private static final String TAG = SummaryFragment.class.getSimpleName();

    private TextView noFileImportSummaryTextview;

    private RecyclerView recyclerViewACHFileImport_summary;

    /**
     * Static, so it is replaced on each successful load and outlives the fragment's view.
     */
    private static SummaryAdapter summaryAdapter;

    /**
     * Static and public: set by each successful response, then read by prepareSummaryList and
     * setAdapterSummary; it keeps the last result across fragment instances.
     */
    public static ApprovalResponse summaryResponse;
    /**
     * Rebuilt from summaryResponse on every load, holding the same elements in the same order.
     */
    public static List<ApprovalResponse.ApprovalResponseData> summaryResponseDataList;

//	-----------------------Slide Up Search Linear Layout-------------------

    private LinearLayout linearLayoutachfileimport_summary_search;
    private Button btnSearchAchFileImport;

    /**
     * The outer container and the inner panel are always shown or hidden together by the filter
     * and close buttons.
     */
    private RelativeLayout relativeLayoutSlideUpFilters_ach_fileimport_summary;
    private LinearLayout relativeLayoutSlideUpFiltersActivitiesAch;
    private ImageButton filtersSlideDownImageButtonActivitiesAch;
    private Button button_ach_fileimport_summary_filter;
    /**
     * One icon per status; updateSelection gives the background drawable to the icon that matches
     * the current filter.
     */
    private ImageView all, submission, pending_approval, processing, deleted, rejected, orphan;
    private TextView all_tv, submission_tv, pending_approval_tv, processing_tv, deleted_tv, rejected_tv, orphan_tv;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ach_fileimport_summary_fragment, container, false);
        initviews(view);
        return view;
    }

    /**
     * Loads only when visible, because a pager can resume a page that is not on screen. The
     * highlight is refreshed first so the icons match the filter kept in FileImportUtils.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            updateSelection();
            loadSummary();
        }
    }

    /**
     * Covers the other order of events, a page that becomes visible after it is already resumed.
     * Together with onResume, the list loads once both conditions hold.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadSummary();

        }
    }

    /**
     * The dialog is not cancelable, so the user waits until one of the two callbacks dismisses it.
     */
    private void loadSummary() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "ach/list";
        JSONObject json = new JSONObject();

        // accumulate on a new object acts like put. A JSONException is only printed, and the
        // request is sent without that field.
        try {
            json.accumulate("status", FileImportUtils.summary_filter.toString());
            json.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The status payload is encoded with CommonUtil.encryptionKey and only that encoded string
        // goes out. data2 carries a SHA-256 of the same key and data3 a fixed resource string.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, json);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject request = new JSONObject();
        try {
            request.accumulate("data", data);
            request.accumulate("data2", data2);
            request.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, request, new VolleyResponseListener() {

            @Override
            public void onError(String message) {
                // If the error body parses as ResponseFailed, its own message is shown; otherwise
                // the raw error text is shown.
                ResponseFailed errorData = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (errorData == null)
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                else
                    CommonUtil.okAlert(getContext(), errorData.getResponseData().getMessage(), () -> {
                    });
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded to JSON before Gson maps it to ApprovalResponse. It is
                // assigned before the next two calls because both read summaryResponse.
                summaryResponse = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), ApprovalResponse.class);

                prepareSummaryList();
                setAdapterSummary();

            }
        });
    }

    /**
     * Called from onCreateView each time the view is created; it finds views and wires every
     * listener, so the fields are valid only after this runs.
     */
    private void initviews(View view) {

        recyclerViewACHFileImport_summary = (RecyclerView) view.findViewById(R.id.recyclerViewach_fileimport_summary);
        linearLayoutachfileimport_summary_search = (LinearLayout) view.findViewById(R.id.linearLayoutachfileimport__summary_search);
        btnSearchAchFileImport = (Button) view.findViewById(R.id.btnSearchAchFileImport_summary);
        noFileImportSummaryTextview = (TextView) view.findViewById(R.id.noFileImportSummaryTextview);
        button_ach_fileimport_summary_filter = (Button) view.findViewById(R.id.button_ach_fileimport_summary_filter);

        // Vertical list; nested scrolling is off so an enclosing scrolling container handles the
        // scroll.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewACHFileImport_summary.setLayoutManager(mLayoutManager);
        recyclerViewACHFileImport_summary.setItemAnimator(new DefaultItemAnimator());
        recyclerViewACHFileImport_summary.setNestedScrollingEnabled(false);


        filtersSlideDownImageButtonActivitiesAch = (ImageButton) view.findViewById(R.id.filtersSlideDownImageButtonActivities_ach_fileimort_summary);
        relativeLayoutSlideUpFiltersActivitiesAch = (LinearLayout) view.findViewById(R.id.slideUpFiltersLinearLayout_ach_fileimort_summary);
        relativeLayoutSlideUpFilters_ach_fileimport_summary = (RelativeLayout) view.findViewById(R.id.relativeLayoutSlideUpFilters_ach_fileimport_summary);

        all = (ImageView) view.findViewById(R.id.imageViewAllActivity_ach_fileimort_summary);
        submission = (ImageView) view.findViewById(R.id.imageViewPendingSubmission_ach_fileimort_summary);
        pending_approval = (ImageView) view.findViewById(R.id.imageViewPendingApproval_ach_fileimort_summary);
        processing = (ImageView) view.findViewById(R.id.imageViewProcessingAction_ach_fileimort_summary);
        deleted = (ImageView) view.findViewById(R.id.imageViewDeletedAction_ach_fileimort_summary);
        rejected = (ImageView) view.findViewById(R.id.imageViewRejectedAction_ach_fileimort_summary);
        orphan = (ImageView) view.findViewById(R.id.imageViewOrphanAction_ach_fileimort_summary);


        all_tv = (TextView) view.findViewById(R.id.textViewFiltersAllActivities_ach_fileimort_summary);
        submission_tv = (TextView) view.findViewById(R.id.textViewFiltersPendingSubmission_ach_fileimort_summary);
        pending_approval_tv = (TextView) view.findViewById(R.id.textViewPendingApproval_ach_fileimort_summary);
        processing_tv = (TextView) view.findViewById(R.id.textViewProcessing_ach_fileimort_summary);
        deleted_tv = (TextView) view.findViewById(R.id.textViewDeletedActivities_ach_fileimort_summary);
        rejected_tv = (TextView) view.findViewById(R.id.textViewRejectedActivities_ach_fileimort_summary);
        orphan_tv = (TextView) view.findViewById(R.id.textViewOrphanActivities_ach_fileimort_summary);


        // Opens the filter panel by showing both layers; it does not load anything.
        button_ach_fileimport_summary_filter.setOnClickListener((View v) -> {
            relativeLayoutSlideUpFilters_ach_fileimport_summary.setVisibility(View.VISIBLE);
            relativeLayoutSlideUpFiltersActivitiesAch.setVisibility(View.VISIBLE);
        });

        // Closing the panel is where a newly chosen filter takes effect: it hides both layers and
        // reloads using whatever summary_filter now holds.
        filtersSlideDownImageButtonActivitiesAch.setOnClickListener((View v) -> {
            relativeLayoutSlideUpFilters_ach_fileimport_summary.setVisibility(View.GONE);
            relativeLayoutSlideUpFiltersActivitiesAch.setVisibility(View.GONE);
            loadSummary();
        });


        // The filter is set before updateSelection so the tapped option gets highlighted
        all.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.ALL;
            updateSelection();
        });
        submission.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.PENDING_SUBMISSION;
            updateSelection();
        });
        pending_approval.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.PENDING_APPROVAL;
            updateSelection();
        });
        processing.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.SENT_FOR_PROCESSING;
            updateSelection();
        });
        rejected.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.REJECTED;
            updateSelection();
        });

        // The labels repeat the icon handlers, so tapping an icon or its label selects the same
        // filter.
        all_tv.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.ALL;
            updateSelection();
        });
        submission_tv.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.PENDING_SUBMISSION;
            updateSelection();
        });
        pending_approval_tv.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.PENDING_APPROVAL;
            updateSelection();
        });
        processing_tv.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.SENT_FOR_PROCESSING;
            updateSelection();
        });
        rejected_tv.setOnClickListener(v -> {
            FileImportUtils.summary_filter = SUMMARY_FILTER.REJECTED;
            updateSelection();
        });

        // The request is started on the host Activity, so the result comes back to that Activity's
        // onActivityResult with request code 500.
        btnSearchAchFileImport.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchSummaryActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, 500);
        });
    }


    /**
     * Clears the backgrounds first and then sets the drawable on the match, so a previous
     * selection does not stay lit. For example, with the filter REJECTED, the six icons are
     * cleared and only rejected gets select_scheduledtransfer; the checks are separate ifs, and
     * one value matches at most one of them.
     */
    private void updateSelection() {
        all.setBackground(null);
        submission.setBackground(null);
        pending_approval.setBackground(null);
        processing.setBackground(null);
        deleted.setBackground(null);
        rejected.setBackground(null);

        if (FileImportUtils.summary_filter == SUMMARY_FILTER.ALL) {
            all.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.REJECTED) {
            rejected.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.DELETED) {
            deleted.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.SENT_FOR_PROCESSING) {
            processing.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.PENDING_SUBMISSION) {
            submission.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.PENDING_APPROVAL) {
            pending_approval.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }
        if (FileImportUtils.summary_filter == SUMMARY_FILTER.ORPHAN) {
            orphan.setBackgroundResource(R.drawable.select_scheduledtransfer);
        }

    }

    /**
     * Builds a new adapter over the latest response on each load instead of updating the old one.
     */
    private void setAdapterSummary() {
        summaryAdapter = new SummaryAdapter(getContext(), summaryResponse.getResponseData());
        recyclerViewACHFileImport_summary.setAdapter(summaryAdapter);

        summaryAdapter.notifyDataSetChanged();

        // An empty response shows the no-data text in place of the list; any rows hide it again.
        if (summaryResponse.getResponseData().length == 0) {
            noFileImportSummaryTextview.setVisibility(View.VISIBLE);
        } else {
            noFileImportSummaryTextview.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list with a fresh copy each time, so rows from an earlier filter do not remain.
     */
    private void prepareSummaryList() {
        summaryResponseDataList = new ArrayList<>();
        for (ApprovalResponse.ApprovalResponseData data : summaryResponse.getResponseData()) {
            summaryResponseDataList.add(data);
        }
    }

}
