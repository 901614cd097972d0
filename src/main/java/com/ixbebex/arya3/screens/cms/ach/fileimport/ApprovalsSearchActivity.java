/*
 * Runs a search screen over the ACH file-import approvals. It opens with every approval from
 * ApprovalFragment.approvalResponse in a FileImportApprovalAdapter. Each edit of the search field
 * runs a Filter over ApprovalFragment.approvalResponseDataList, and the matches replace the
 * adapter's rows. A no-results message takes the list's place when there is nothing to show. Both
 * the toolbar back button and the system back press return result code 5001 to the caller.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalResponse.ApprovalResponseData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalsSearchActivity extends AppCompatActivity implements Filterable {

    private static final String TAG = ApprovalsSearchActivity.class.getSimpleName();
    private Button cancelButtonSearch_approvals_fileimport;
    private EditText editTextSearch_approvals_fileimport;
    private RecyclerView recyclerViewSearch_approvals_fileimport;
    private TextView noTransfersFoundSearch_approvals_fileimport;
    private FileImportApprovalAdapter fileImportApprovalAdapter;
    private ImageButton imgActionBarBack;
    /**
     * Holds the rows currently shown after the last filter pass; it is replaced on every publish.
     */
    private List<ApprovalResponseData> searchApprovalData_list;
    /**
     * Holds the unfiltered source the filter scans. onCreate points it at the same list object as
     * ApprovalFragment.approvalResponseDataList, so it follows that shared list rather than
     * holding a snapshot.
     */
    private List<ApprovalResponseData> copySearchTransferData_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approvals_search);

        // The action bar is swapped for a custom layout before initViews runs, because the back
        // button is looked up inside that custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View view = getSupportActionBar().getCustomView();

        initViews(view);

        imgActionBarBack.setOnClickListener(v -> {
            setResult(5001);
            finish();
        });

        TextView textViewBarTitle = view.findViewById(R.id.txtTitle);
        textViewBarTitle.setText("SEARCH APPROVALS");

        editTextSearch_approvals_fileimport.requestFocus();

        editTextSearch_approvals_fileimport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This fires before every edit, so the cancel button appears as soon as the text
                // changes in any way.
                cancelButtonSearch_approvals_fileimport.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new asynchronous filter pass over the full text typed so
                // far.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchApprovalData_list = new ArrayList<>();
        // The filter reads this static list, while the first rows come from
        // ApprovalFragment.approvalResponse in setAdapterSummary; these are two separate fields of
        // ApprovalFragment.
        searchApprovalData_list = ApprovalFragment.approvalResponseDataList;
        copySearchTransferData_list = searchApprovalData_list;
    }

    private void initViews(View view) {
        cancelButtonSearch_approvals_fileimport = findViewById(R.id.cancelButtonSearch_approvals_fileimport);
        editTextSearch_approvals_fileimport = findViewById(R.id.editTextSearch_approvals_fileimport);
        recyclerViewSearch_approvals_fileimport = findViewById(R.id.recyclerviewSearch_fileimportapprovals);
        noTransfersFoundSearch_approvals_fileimport = findViewById(R.id.textViewNoapprovals_found_fileimport);
        imgActionBarBack = view.findViewById(R.id.imgActionBarBack);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewSearch_approvals_fileimport.setLayoutManager(mLayoutManager);
        recyclerViewSearch_approvals_fileimport.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSearch_approvals_fileimport.setNestedScrollingEnabled(false);
        recyclerViewSearch_approvals_fileimport.setHasFixedSize(false);

        setAdapterSummary();
    }

    /**
     * Shows every approval from the fragment's last response before any text is typed. A null
     * response becomes an empty array, so the adapter never gets null and the no-results message
     * shows instead. Mode 1 makes row taps launch details with request code 500.
     */
    private void setAdapterSummary() {
        ApprovalResponseData[] responseData = ApprovalFragment.approvalResponse != null
                ? ApprovalFragment.approvalResponse.getResponseData() : new ApprovalResponseData[0];
        fileImportApprovalAdapter = new FileImportApprovalAdapter(this, 1, responseData);
        recyclerViewSearch_approvals_fileimport.setAdapter(fileImportApprovalAdapter);
        fileImportApprovalAdapter.notifyDataSetChanged();
        if (responseData.length == 0)
            noTransfersFoundSearch_approvals_fileimport.setVisibility(View.VISIBLE);
        else
            noTransfersFoundSearch_approvals_fileimport.setVisibility(View.GONE);
    }

    /**
     * Hides the cancel button and empties the field. The resulting text change runs the filter
     * with an empty constraint, which brings back the full source list.
     */
    public void btnCancelSearchTransferSchedule(View v) {
        cancelButtonSearch_approvals_fileimport.setVisibility(View.GONE);
        editTextSearch_approvals_fileimport.setText(null);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (!TextUtils.isEmpty(constraint)) {
                    ArrayList<ApprovalResponseData> tempFilteredList = new ArrayList<>();

                    if (copySearchTransferData_list != null) {
                        for (int i = 0; i < copySearchTransferData_list.size(); i++) {
                            if (copySearchTransferData_list.get(i).getFileName().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copySearchTransferData_list.get(i).getName().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copySearchTransferData_list.get(i).getStatus().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copySearchTransferData_list.get(i).get_id().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copySearchTransferData_list.get(i).getUploadedBy().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())) {
                                tempFilteredList.add(copySearchTransferData_list.get(i));
                            } else
                                Log.i(TAG, "Not matched");

                        }
                    }
                    filterResults.count = tempFilteredList.size();
                    filterResults.values = tempFilteredList;
                } else {
                    filterResults.count = copySearchTransferData_list.size();
                    filterResults.values = copySearchTransferData_list;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                searchApprovalData_list = new ArrayList<>();
                if (results.count > 0) {
                    ArrayList<ApprovalResponseData> data = (ArrayList<ApprovalResponseData>) results.values;
                    searchApprovalData_list = data;
                }
                if (searchApprovalData_list.size() < 1) {
                    recyclerViewSearch_approvals_fileimport.setVisibility(View.GONE);
                    noTransfersFoundSearch_approvals_fileimport.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewSearch_approvals_fileimport.setVisibility(View.VISIBLE);
                    noTransfersFoundSearch_approvals_fileimport.setVisibility(View.GONE);
                    fileImportApprovalAdapter.setScheduledTransferList(searchApprovalData_list);
                    fileImportApprovalAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 5001.
        setResult(5001);
        super.onBackPressed();
        finish();
    }
}
