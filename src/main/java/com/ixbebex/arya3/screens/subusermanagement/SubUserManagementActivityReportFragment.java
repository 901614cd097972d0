/*
 * Fetches the supervisor activity report from the server each time the fragment is both resumed
 * and visible, then shows it in a list or shows a no-data message. loadActivityReport builds an
 * encoded request body, posts it through VolleyUtils while a non-cancelable progress dialog blocks
 * input, and on success decodes the reply, parses it into SubUserActivityReportResponse, stores it
 * in a static field and sets a fresh SubUserActivityReportAdapter. On failure it shows the
 * server's error message when one can be parsed, or the raw message otherwise.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixbebex.arya3.serverobjects.subuser.SubUserActivityReportResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubUserManagementActivityReportFragment extends Fragment {
    private static final String TAG = SubUserManagementActivityReportFragment.class.getSimpleName();

    private RecyclerView recyclerViewActivityReport;
    private TextView textViewNoActivityReport;
    /**
     * Static, so the most recent parsed response outlives this fragment instance and is shared by
     * every instance; each successful load overwrites it.
     */
    public static SubUserActivityReportResponse subUserActivityReportResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subusermanagement_activityreport, container, false);
        recyclerViewActivityReport = view.findViewById(R.id.recyclerViewActivityReport);
        textViewNoActivityReport = view.findViewById(R.id.textViewNoActivityReport);
        recyclerViewActivityReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewActivityReport.setItemAnimator(new DefaultItemAnimator());
        recyclerViewActivityReport.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint together trigger a load once the fragment is both
        // visible and resumed, whichever of the two comes last; the isResumed check keeps an early
        // hint from loading before the views exist.
        if (getUserVisibleHint()) {
            loadActivityReport();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadActivityReport();
        }
    }

    private void loadActivityReport() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "supervisor/activity/report";

        JSONObject obj = new JSONObject();
        try {
            // The inner object only carries the isEncrypted flag; it is encoded with
            // CommonUtil.encryptionKey into data, data2 is the result of JwtSecurity.SHA256 on
            // that key, and data3 is read from a string resource.
            obj.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks dismiss the progress dialog before anything else, since the user cannot
        // close it themselves.
        VolleyUtils.requestPostJSON(requireContext(), url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                // Falls back to a plain OK alert with the raw message when the error body does not
                // parse into ResponseFailed or has no response data.
                if (responseFailed == null || responseFailed.getResponseData() == null) {
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                } else {
                    CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                subUserActivityReportResponse = VolleyUtils.parseGsonResponse(output, SubUserActivityReportResponse.class);
                // A missing response or missing response data becomes an empty array, so the
                // adapter always receives a non-null array; zero entries show the no-data text,
                // any entries hide it.
                SubUserActivityReportResponse.SubUserActivityReportResponseData[] reportData =
                        (subUserActivityReportResponse == null || subUserActivityReportResponse.getResponseData() == null)
                                ? new SubUserActivityReportResponse.SubUserActivityReportResponseData[0]
                                : subUserActivityReportResponse.getResponseData();
                // A new adapter is set on every load, which replaces the previous rows entirely.
                recyclerViewActivityReport.setAdapter(new SubUserActivityReportAdapter(reportData));
                textViewNoActivityReport.setVisibility(reportData.length == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
