/*
 * Shows wire activity records in a RecyclerView, one inflated row per record. onCreateViewHolder
 * inflates the row layout and MyViewHolder caches its views, then onBindViewHolder fills them from
 * the record at that index, tints the status label and opens a details screen on tap. The list is
 * shared state: getItemCount and binding both read it, and setWireActivitiesList can swap it. The
 * from value given at construction picks the origin tag passed to the details screen.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;

import java.util.List;

public class WireActivitiesAdapter extends RecyclerView.Adapter<WireActivitiesAdapter.MyViewHolder> {
    private static final String TAG = WireActivitiesAdapter.class.getSimpleName();
    private Context context;
    private List<WireActivitiesResponseData> wireActivitiesList;
    /**
     * A value of 0 sends "DETAILS" as the origin tag, and any other value sends "SEARCH".
     */
    private int mFrom;


    public WireActivitiesAdapter(Context context, List<WireActivitiesResponseData> wireActivitiesList, int from) {
        this.context = context;
        this.wireActivitiesList = wireActivitiesList;
        this.mFrom = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_activitieswire, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewinitiatorActivitiesItem.setText(wireActivitiesList.get(position).getUserName());

        double amount;
        // The amount arrives as text, so a null or non-numeric value makes parseDouble throw while
        // binding this row.
        amount = Double.parseDouble(wireActivitiesList.get(position).getAmount());
        // This rounds to two decimals in the default locale, so "1234.5" shows as 1234.50, or as
        // 1234,50 where the comma is the decimal separator.
        holder.textViewAmountActivitiesItem.setText(String.format("%.2f", amount));


        holder.textViewRecipientActivitiesItem.setText(wireActivitiesList.get(position).getBeneficiary().getBeneficiaryName());
        holder.textViewTransactionDateActivitiesItem.setText(wireActivitiesList.get(position).getScheduledInfo().getScheduledDate());
        holder.textViewPendingApprovalActivitiesItem.setText(wireActivitiesList.get(position).getStatus());

        // The status is read back from the label and trimmed, so surrounding spaces in the record
        // do not stop a match.
        final String status = holder.textViewPendingApprovalActivitiesItem.getText().toString().trim();

        // Matching ignores case, so "PENDING" and "Pending" both get the pending background.
        // Statuses other than these three set no background here.
        if (status.equalsIgnoreCase("pending")) {
            holder.textViewPendingApprovalActivitiesItem.setBackgroundResource(R.drawable.wire_activities_status_pending_bg);
        } else if (status.equalsIgnoreCase("Initiator Action Required")) {
            holder.textViewPendingApprovalActivitiesItem.setBackgroundResource(R.drawable.wire_activities_status_action_req_bg);
        } else if (status.equalsIgnoreCase("scheduled")) {
            holder.textViewPendingApprovalActivitiesItem.setBackgroundResource(R.drawable.wire_activities_status_scheduled_bg);

        }

        // The tap handler captures the position from bind time, and that index is sent as the
        // "position" extra so the details screen can find the record.
        holder.relativeLayoutActivitiesItem.setOnClickListener(v -> {
            Intent intent = new Intent(context, WireActivitiesDetailsActivity.class);
            intent.putExtra("position", position);
            if (mFrom == 0) {
                intent.putExtra("from", "DETAILS");
            } else {
                intent.putExtra("from", "SEARCH");
            }
            ((Activity) context).startActivityForResult(intent, 3000);
        });
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read. This method sends no change
     * notification itself.
     */
    public void setWireActivitiesList(List<WireActivitiesResponseData> wireActivitiesList) {
        this.wireActivitiesList = wireActivitiesList;
    }

    @Override
    public int getItemCount() {
        return wireActivitiesList.size();
    }

    /**
     * The child views are looked up once per inflated row, so rebinding a recycled row reuses them
     * without searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView textViewinitiatorActivitiesItem, textViewAmountActivitiesItem, textViewRecipientActivitiesItem, textViewTransactionDateActivitiesItem, textViewPendingApprovalActivitiesItem;
        final RelativeLayout relativeLayoutActivitiesItem;
        final LinearLayout linearLayoutHorizontalActivitiesItem;

        public MyViewHolder(View view) {
            super(view);

            relativeLayoutActivitiesItem = view.findViewById(R.id.relativeLayoutActivitiesItem);
            linearLayoutHorizontalActivitiesItem = view.findViewById(R.id.linearLayoutHorizontalActivitiesItem);
            textViewinitiatorActivitiesItem = view.findViewById(R.id.textViewinitiatorActivitiesItem);
            textViewAmountActivitiesItem = view.findViewById(R.id.textViewAmountActivitiesItem);
            textViewRecipientActivitiesItem = view.findViewById(R.id.textViewRecipientActivitiesItem);
            textViewTransactionDateActivitiesItem = view.findViewById(R.id.textViewTransactionDateActivitiesItem);
            textViewPendingApprovalActivitiesItem = view.findViewById(R.id.textViewPendingApprovalActivitiesItem);
        }
    }
}
