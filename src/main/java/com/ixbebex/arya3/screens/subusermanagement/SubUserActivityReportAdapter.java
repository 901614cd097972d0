/*
 * Displays an array of activity-report entries, one RecyclerView row per element, each showing the
 * user name, activity text and creation date exactly as received. The array is fixed at
 * construction, so the row count cannot change without building a new adapter.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.subuser.SubUserActivityReportResponse;

public class SubUserActivityReportAdapter extends RecyclerView.Adapter<SubUserActivityReportAdapter.MyViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its length without a check; the fragment passes
     * an empty array instead of null.
     */
    private final SubUserActivityReportResponse.SubUserActivityReportResponseData[] reportData;

    public SubUserActivityReportAdapter(SubUserActivityReportResponse.SubUserActivityReportResponseData[] reportData) {
        this.reportData = reportData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerviewcard_subuser_activityreport, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Values are placed into the views unchanged; the creation date is not reformatted here.
        holder.textViewUserNameActivityReport.setText(reportData[position].getUserName());
        holder.textViewActivityActivityReport.setText(reportData[position].getActivity());
        holder.textViewDateActivityReport.setText(reportData[position].getCreatedOn());
    }

    @Override
    public int getItemCount() {
        return reportData.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewUserNameActivityReport;
        final TextView textViewActivityActivityReport;
        final TextView textViewDateActivityReport;

        public MyViewHolder(@NonNull View view) {
            super(view);
            textViewUserNameActivityReport = view.findViewById(R.id.textViewUserNameActivityReport);
            textViewActivityActivityReport = view.findViewById(R.id.textViewActivityActivityReport);
            textViewDateActivityReport = view.findViewById(R.id.textViewDateActivityReport);
        }
    }
}
