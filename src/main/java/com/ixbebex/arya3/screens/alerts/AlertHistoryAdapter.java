/*
 * Feeds a RecyclerView with alert history rows, one per AlertHistoryData entry in the list given
 * at construction. onCreateViewHolder inflates the alerthistoryitem layout, and MyViewHolder looks
 * up its views once. onBindViewHolder then fills the date, time, account number and amount for
 * that position and wires the show and hide buttons that toggle an extra details panel.
 * getItemCount reports the list size, so the row count follows the caller's list.
 */
package com.ixbebex.arya3.screens.alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AlertHistoryData;

import java.util.ArrayList;

class AlertHistoryAdapter extends RecyclerView.Adapter<AlertHistoryAdapter.MyViewHolder>{

    /**
     * Refers to the caller's list rather than a copy, so the rows shown follow that list's current
     * contents at each bind.
     */
    private final ArrayList<AlertHistoryData> alertHistoryDataArrayList;

    /**
     * Caches each row's views once, so binding a reused holder to a new position skips the
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txt_alertHistoryTime;
        final TextView txt_alertHistoryDate;
        final TextView txt_alertHistoryAccountType;
        final TextView txt_alertHistoryAccountNumber;
        final TextView txt_alertHistoryDescription;
        final TextView txt_alertHistoryDescriptionAmount;
        final ImageButton imgBtn_showPendingDetails;
        final ImageButton imgBtn_hidePendingDetails;
        final LinearLayout layout_alertHistoryItem;
        /**
         * The details panel that the show and hide buttons make visible or gone.
         */
        LinearLayout layout_extraShowView;

        public MyViewHolder(View view) {
            super(view);
            txt_alertHistoryTime = view.findViewById(R.id.txt_alertHistoryTime);
            txt_alertHistoryDate = view.findViewById(R.id.txt_alertHistoryDate);
            txt_alertHistoryAccountType = view.findViewById(R.id.txt_alertHistoryAccountType);
            txt_alertHistoryAccountNumber = view.findViewById(R.id.txt_alertHistoryAccountNumber);
            txt_alertHistoryDescription = view.findViewById(R.id.txt_alertHistoryDescription);
            txt_alertHistoryDescriptionAmount = view.findViewById(R.id.txt_alertHistoryDescriptionAmount);
            imgBtn_showPendingDetails = view.findViewById(R.id.imgBtn_showAlertHistoryDetails);
            imgBtn_hidePendingDetails = view.findViewById(R.id.imgBtn_hideAlertHistoryDetails);
            layout_alertHistoryItem = view.findViewById(R.id.layout_alertHistoryItem);
            layout_extraShowView = view.findViewById(R.id.layout_extraViewAlertsHistory);
        }
    }

    /**
     * The list arrives as a raw ArrayList, so every element must be an AlertHistoryData or the get
     * in onBindViewHolder throws ClassCastException.
     */
    public AlertHistoryAdapter(AlertsHistoryActivity pendingTransfersActivity, ArrayList alertHistoryDataArrayList) {
        this.alertHistoryDataArrayList = alertHistoryDataArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alerthistoryitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AlertHistoryData alertHistoryData = alertHistoryDataArrayList.get(position);
        holder.txt_alertHistoryDate.setText(alertHistoryData.getDate());
        holder.txt_alertHistoryTime.setText(alertHistoryData.getTime());
        holder.txt_alertHistoryAccountNumber.setText(alertHistoryData.getCheckingAccountNumber());
        // String.valueOf hands setText text; an int passed directly would be read as a string
        // resource id.
        holder.txt_alertHistoryDescriptionAmount.setText(String.valueOf(alertHistoryData.getAmount()));
        // change background color item
        if (position%2 != 0) {
            // odd positions get a silver background
            holder.layout_alertHistoryItem.setBackgroundResource(R.color.silver);
            // The two buttons are painted too, so they match the silver row; for example, position
            // 3 gives 3 % 2 = 1 and is painted, position 2 is not.
            holder.imgBtn_showPendingDetails.setBackgroundResource(R.color.silver);
            holder.imgBtn_hidePendingDetails.setBackgroundResource(R.color.silver);

        }
        // Listeners are set again on each bind, replacing earlier ones, and act on this holder's
        // current views.
        holder.imgBtn_showPendingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (holder.layout_extraShowView).setVisibility(View.VISIBLE);
                // Showing the panel swaps the buttons, so only the hide button stays visible.
                holder.imgBtn_showPendingDetails.setVisibility(View.GONE);
                holder.imgBtn_hidePendingDetails.setVisibility(View.VISIBLE);
            }
        });
        holder.imgBtn_hidePendingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (holder.layout_extraShowView).setVisibility(View.GONE);
                // Hiding reverses the swap, leaving only the show button visible.
                holder.imgBtn_showPendingDetails.setVisibility(View.VISIBLE);
                holder.imgBtn_hidePendingDetails.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return alertHistoryDataArrayList.size();
    }
}
