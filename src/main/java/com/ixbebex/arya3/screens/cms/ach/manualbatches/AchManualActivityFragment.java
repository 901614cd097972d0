/*
 * Shows a list of manual ACH batch summaries fetched from the server and lets the user narrow it
 * by status through a slide-up filter panel. getSummeryData posts an encoded request to the
 * list/batch endpoint. It stores the parsed response and a copy of its entries in two static
 * fields, then hands the list to the adapter through setAdapterSummary. Each status row in the
 * panel toggles its check image and a boolean flag, and closing the panel runs handleFilters,
 * which rebuilds the shown list in place from the stored response according to those flags.
 * Loading is triggered from onResume or setUserVisibleHint, and initView must run before any
 * listener or adapter touches the views.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.AchSummaryResponse;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualActivityFragment extends Fragment {

    private View view;
    private RelativeLayout relativeLayoutSubmissionAch, relativeLayoutFilterAllAch, relativeLayoutApproval,
            relativeLayoutDeletedActionAch, relativeLayoutRejectedActionAch, relativeLayoutOrphanActionAch,
            relativeLayoutProcessingActionAch;
    private ImageView imageViewSubmissionActivityAch, imageViewApprovalActivityAch, imageViewAllActivityAch,
            imageViewDeletedActionAch, imageViewRejectedActionAch, imageViewOrphanActionAch, imageViewProcessingActionAch;
    private RecyclerView recyclerViewManualAchActivity;
    private TextView noFilterFound;
    private Button searchSummaryDetails;
    /**
     * Static, so the list is shared by every instance and outlives the view; it holds the entries
     * currently shown and is cleared and refilled in place by handleFilters.
     */
    public static List<ResponseData> achActivitySummeryList;
    private AchManualActivityAdapter achManualActivityAdapter;

    private Button buttonFiltersActivitiesAch;
    private LinearLayout linearLayoutFiltersActivitiesAch;
    private ImageView filtersSlideDownActivitiesAch;
    private RelativeLayout relativeLayoutSlideUpFiltersActivitiesAch;

    /**
     * Filter flags set by the status rows in the panel; handleFilters treats all of them false and
     * all of them true the same way, as no filtering.
     */
    private boolean approved = false, pending = false;
    boolean actionRequired = false;
    private boolean submitted = false, deleted = false, rejected = false, orphan = false;
    /**
     * Full server response kept as the source for refiltering; handleFilters rebuilds the shown
     * list from it rather than from the already filtered list, so unchecking a status brings its
     * entries back.
     */
    public static AchSummaryResponse achSummaryResponse;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in view because initView looks up every child through it, so
        // inflation must come before initView.
        view = inflater.inflate(R.layout.fragment_ach_manual_activity, container, false);
        initView();

        // Tapping the filter bar or the filter button opens the panel and hides the list; neither
        // of them applies the filters.
        linearLayoutFiltersActivitiesAch.setOnClickListener(v -> {
            relativeLayoutSlideUpFiltersActivitiesAch.setVisibility(View.VISIBLE);
            recyclerViewManualAchActivity.setVisibility(View.GONE);
        });
        // Only closing the panel applies the flags, so status rows toggled while the panel is open
        // leave the list unchanged until this control is pressed.
        filtersSlideDownActivitiesAch.setOnClickListener(v -> {
            relativeLayoutSlideUpFiltersActivitiesAch.setVisibility(View.GONE);
            recyclerViewManualAchActivity.setVisibility(View.VISIBLE);
            handleFilters();
        });
        buttonFiltersActivitiesAch.setOnClickListener(v -> {
            relativeLayoutSlideUpFiltersActivitiesAch.setVisibility(View.VISIBLE);
            recyclerViewManualAchActivity.setVisibility(View.GONE);
        });

        // The search screen is started from the host activity, so its result with request code
        // 3030 is delivered to the activity's onActivityResult.
        searchSummaryDetails.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AchManualSearchActivity.class);
            getActivity().startActivityForResult(intent, 3030);
        });
        // all data set
        relativeLayoutFilterAllAch.setOnClickListener(view -> {
            // This row only toggles its check image and sets no flag, so handleFilters never reads
            // it; the full list comes from leaving every other row unchecked or checking all of
            // them.
            if (imageViewAllActivityAch.getVisibility() == View.VISIBLE) {
                imageViewAllActivityAch.setVisibility(View.GONE);
            } else {
                imageViewAllActivityAch.setVisibility(View.VISIBLE);
            }
        });
        //pending action required
        relativeLayoutSubmissionAch.setOnClickListener(view -> {
            // The flag follows the check image: a visible image means selected, so each tap flips
            // both together, and the rows below use the same pattern.
            if (imageViewSubmissionActivityAch.getVisibility() == View.VISIBLE) {
                imageViewSubmissionActivityAch.setVisibility(View.GONE);
                pending = false;
            } else {
                pending = true;
                imageViewSubmissionActivityAch.setVisibility(View.VISIBLE);
            }
        });
        //submitted
        relativeLayoutApproval.setOnClickListener(view -> {
            if (imageViewApprovalActivityAch.getVisibility() == View.VISIBLE) {
                submitted = false;
                imageViewApprovalActivityAch.setVisibility(View.GONE);
            } else {
                submitted = true;
                imageViewApprovalActivityAch.setVisibility(View.VISIBLE);
            }
        });
        //approved
        relativeLayoutProcessingActionAch.setOnClickListener(view -> {
            if (imageViewProcessingActionAch.getVisibility() == View.VISIBLE) {
                approved = false;
                imageViewProcessingActionAch.setVisibility(View.GONE);
            } else {
                approved = true;
                imageViewProcessingActionAch.setVisibility(View.VISIBLE);
            }
        });
        relativeLayoutDeletedActionAch.setOnClickListener(view -> {
            if (imageViewDeletedActionAch.getVisibility() == View.VISIBLE) {
                deleted = false;
                imageViewDeletedActionAch.setVisibility(View.GONE);
            } else {
                deleted = true;

                imageViewDeletedActionAch.setVisibility(View.VISIBLE);
            }
        });
        relativeLayoutRejectedActionAch.setOnClickListener(view -> {
            if (imageViewRejectedActionAch.getVisibility() == View.VISIBLE) {
                rejected = false;
                imageViewRejectedActionAch.setVisibility(View.GONE);
            } else {
                rejected = true;
                imageViewRejectedActionAch.setVisibility(View.VISIBLE);
            }
        });
        relativeLayoutOrphanActionAch.setOnClickListener(view -> {
            if (imageViewOrphanActionAch.getVisibility() == View.VISIBLE) {
                orphan = false;
                imageViewOrphanActionAch.setVisibility(View.GONE);
            } else {
                orphan = true;
                imageViewOrphanActionAch.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is marked visible; together with setUserVisibleHint this
        // fetches whenever the fragment is both resumed and visible, whichever of the two happens
        // last, and again on each later resume.
        if (getUserVisibleHint()) {
            getSummeryData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        // isResumed keeps this from running before the fragment is resumed; if the hint arrives
        // first, onResume performs the load instead.
        if (isVisibleToUser && isResumed()) {
            getSummeryData();
        }
    }

    private void getSummeryData() {

        // The non-cancelable dialog blocks the screen until the request ends; both callbacks
        // dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/batch";

        // Inner payload describing the request; it is not sent as is but encoded into the data
        // field below.
        JSONObject Datajson = new JSONObject();
        try {
            Datajson.accumulate("status", "default");
            Datajson.accumulate("isSubUser", false);
            Datajson.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is encoded with the shared CommonUtil.encryptionKey, and a SHA-256 hash of
        // that key is sent alongside as data2; data3 comes from a string resource.
        String encryptedData1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, Datajson);
        String keyHash = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("data", encryptedData1);
            jsonBody.accumulate("data2", keyHash);
            jsonBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // requireContext throws if the fragment is no longer attached when the request is made.
        VolleyUtils.requestPostJSON(requireContext(), url, jsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed; when that yields null, the
                // raw message is shown instead of the server's message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object successResponse) {
                progressDialog.dismiss();
                // The body is decoded to JSON text and parsed into AchSummaryResponse, replacing
                // both static fields, so an earlier filtered list is discarded and the fresh list
                // is shown unfiltered even while flags are still set.
                String response = JwtSecurity.decodeToJSON("", successResponse.toString());
                achSummaryResponse = VolleyUtils.parseGsonResponse(response, AchSummaryResponse.class);
                achActivitySummeryList = new ArrayList<>();
                // Copies the array into a mutable ArrayList because handleFilters clears and
                // refills this list in place.
                for (int i = 0; i < achSummaryResponse.getResponseData().length; i++) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }

                setAdapterSummary();
            }
        });
    }

    private void setAdapterSummary() {
        // A new adapter is created and attached on each call, after loading and after filtering
        // alike, with the current contents of the shared list.
        achManualActivityAdapter = new AchManualActivityAdapter(getContext(), achActivitySummeryList, true);
        recyclerViewManualAchActivity.setAdapter(achManualActivityAdapter);
        achManualActivityAdapter.notifyDataSetChanged();
    }


    private void handleFilters() {
        // Returns early when no response has arrived yet, so closing the panel before the first
        // load leaves the screen as it is.
        if (achSummaryResponse == null || achActivitySummeryList == null) {
            return;
        }
        // All six flags set or none set both restore the complete list from the stored response.
        if ((submitted && pending && rejected && deleted && orphan && approved)
                || ((!submitted && !pending && !rejected && !deleted && !orphan && !approved))) {
            achActivitySummeryList.clear();
            for (int i = 0; i < achSummaryResponse.getResponseData().length; i++) {
                achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
            }
        } else {
            // Otherwise each entry is kept if its status matches, ignoring case, a status whose
            // flag is set. Example: with approved and deleted set, entries with status APPROVED or
            // Deleted stay and all others drop. An entry's status equals at most one of the six
            // strings, so no entry is added twice.
            achActivitySummeryList.clear();
            for (int i = 0; i < achSummaryResponse.getResponseData().length; i++) {
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("approved") && approved) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("pending") && submitted) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("submitted") && pending) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("deleted") && deleted) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("rejected") && rejected) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
                if (achSummaryResponse.getResponseData()[i].getStatus().equalsIgnoreCase("Orphan") && orphan) {
                    achActivitySummeryList.add(achSummaryResponse.getResponseData()[i]);
                }
            }
        }
        setAdapterSummary();
        // An empty result shows the no-activities text while the list stays visible but empty; any
        // match hides the text again.
        if (achActivitySummeryList.size() == 0) {
            noFilterFound.setVisibility(View.VISIBLE);
        } else {
            noFilterFound.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view the listeners and adapter use; it must run before any listener is set,
     * since the listeners are assigned through these fields.
     */
    private void initView() {
        imageViewAllActivityAch = view.findViewById(R.id.imageViewAllActivityAch);
        imageViewSubmissionActivityAch = view.findViewById(R.id.imageViewSubmissionActivityAch);
        imageViewApprovalActivityAch = view.findViewById(R.id.imageViewApprovalActivityAch);

        imageViewProcessingActionAch = view.findViewById(R.id.imageViewProcessingActionAch);
        imageViewDeletedActionAch = view.findViewById(R.id.imageViewDeletedActionAch);
        imageViewRejectedActionAch = view.findViewById(R.id.imageViewRejectedActionAch);

        imageViewOrphanActionAch = view.findViewById(R.id.imageViewOrphanActionAch);

        relativeLayoutFilterAllAch = view.findViewById(R.id.relativeLayoutFilterAllAch);
        relativeLayoutSubmissionAch = view.findViewById(R.id.relativeLayoutSubmissionAch);
        relativeLayoutApproval = view.findViewById(R.id.relativeLayoutApproval);

        relativeLayoutProcessingActionAch = view.findViewById(R.id.relativeLayoutProcessingActionAch);
        relativeLayoutDeletedActionAch = view.findViewById(R.id.relativeLayoutDeletedActionAch);
        relativeLayoutRejectedActionAch = view.findViewById(R.id.relativeLayoutRejectedActionAch);
        relativeLayoutOrphanActionAch = view.findViewById(R.id.relativeLayoutOrphanActionAch);

        noFilterFound = view.findViewById(R.id.noActivitiesFoundTextviewActivitiesAch);
        searchSummaryDetails = view.findViewById(R.id.btnSearchAchManualActivityFragment);

        buttonFiltersActivitiesAch = view.findViewById(R.id.buttonFiltersActivitiesAch);
        filtersSlideDownActivitiesAch = view.findViewById(R.id.filtersSlideDownImageButtonActivitiesAch);
        relativeLayoutSlideUpFiltersActivitiesAch = view.findViewById(R.id.relativeLayoutSlideUpFiltersActivitiesAch);
        linearLayoutFiltersActivitiesAch = view.findViewById(R.id.linearLayoutFiltersActivitiesAch);

        recyclerViewManualAchActivity = view.findViewById(R.id.recyclerViewManualAchActivity);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewManualAchActivity.setLayoutManager(mLayoutManager);
        recyclerViewManualAchActivity.setItemAnimator(new DefaultItemAnimator());
        recyclerViewManualAchActivity.setNestedScrollingEnabled(false);
    }
}
