/*
 * Binds a list of wire-history records into RecyclerView rows, each showing the initiator, the
 * amount to two decimals, the recipient name, the scheduled date and the status text, with a
 * background picked by status. onCreateViewHolder inflates a row and caches its views in
 * MyViewHolder, and onBindViewHolder fills them from the record at that position. Tapping a row
 * starts WireHistoryDetailsActivity for a result with request code 2000 and passes only the row
 * index. setWireHistoryList swaps the backing list that getItemCount and binding read from.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirehistoryresponse.WireHistoryResponseData;

import java.util.List;

public class WireHistoryAdapter extends RecyclerView.Adapter<WireHistoryAdapter.MyViewHolder> {

    /**
     * Loads the status drawables and, cast to Activity, starts the details screen for a result, so
     * it must be an Activity context.
     */
    private Context context;
    private List<WireHistoryResponseData> wireHistoryList;
    public static final String TAG = WireHistoryAdapter.class.getSimpleName();

    /**
     * Looks up each row view once, when the row is inflated, so that rebinding a recycled row only
     * sets text and backgrounds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutHistoryItemWire;
        final LinearLayout linearLayoutHorizontalHistoryItemWire;
        final TextView textViewinitiatorHistoryItemWire;
        final TextView textViewAmountHistoryItemWire;
        final TextView textViewRecipientHistoryItemWire;
        final TextView textViewTransactionDateHistoryItemWire;
        final TextView textViewPendingApprovalHistoryItemWire;

        public MyViewHolder(View view) {
            super(view);
            relativeLayoutHistoryItemWire = (RelativeLayout) view.findViewById(R.id.relativeLayoutHistoryItemWire);
            linearLayoutHorizontalHistoryItemWire = (LinearLayout) view.findViewById(R.id.linearLayoutHorizontalHistoryItemWire);
            textViewinitiatorHistoryItemWire = (TextView) view.findViewById(R.id.textViewinitiatorHistoryItemWire);
            textViewAmountHistoryItemWire = (TextView) view.findViewById(R.id.textViewAmountHistoryItemWire);
            textViewRecipientHistoryItemWire = (TextView) view.findViewById(R.id.textViewRecipientHistoryItemWire);
            textViewTransactionDateHistoryItemWire = (TextView) view.findViewById(R.id.textViewTransactionDateHistoryItemWire);
            textViewPendingApprovalHistoryItemWire = (TextView)view.findViewById(R.id.textViewPendingApprovalHistoryItemWire);
        }
    }

    public WireHistoryAdapter(Context context, List<WireHistoryResponseData> wireHistoryList) {
        this.context = context;
        this.wireHistoryList = wireHistoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_historywire, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final WireHistoryResponseData wireHistoryResponseData = wireHistoryList.get(position);
        holder.textViewinitiatorHistoryItemWire.setText(wireHistoryResponseData.getUserName());
        String amountText = wireHistoryResponseData.getAmount();
        // An empty or literal "null" amount shows blank; otherwise it is parsed and printed with
        // two decimals in the default locale, e.g. "1500" becomes "1500.00" and "7.5" becomes
        // "7.50". A non-numeric string throws NumberFormatException here.
        holder.textViewAmountHistoryItemWire.setText(amountText.equals("") || amountText.equals("null") ? "" : String.format("%.2f", Double.parseDouble(amountText)));
        holder.textViewRecipientHistoryItemWire.setText(wireHistoryResponseData.getBeneficiary().getBeneficiaryName());
        holder.textViewTransactionDateHistoryItemWire.setText(wireHistoryResponseData.getScheduledInfo().getScheduledDate());
        holder.textViewPendingApprovalHistoryItemWire.setText(wireHistoryResponseData.getStatus());
        String status = wireHistoryList.get(position).getStatus();

        GradientDrawable shape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius);
        // Matching ignores case. A status outside these five leaves the background untouched, so a
        // recycled row keeps whatever background it last had.
        if (status.equalsIgnoreCase("excluded")) {
            holder.textViewPendingApprovalHistoryItemWire.setBackgroundResource(R.drawable.wire_activities_status_action_req_bg);
        } else if (status.equalsIgnoreCase("Rejected")) {
            holder.textViewPendingApprovalHistoryItemWire.setBackgroundResource(R.drawable.wire_history_rejected_bg);
        } else if (status.equalsIgnoreCase("Processed")) {
            holder.textViewPendingApprovalHistoryItemWire.setBackgroundResource(R.drawable.wire_history_processed_bg);
        }else if(status.equalsIgnoreCase("Deleted")){
            holder.textViewPendingApprovalHistoryItemWire.setBackgroundResource(R.drawable.wire_history_deleted_bg);
        }else if(status.equalsIgnoreCase("Edited")){
            holder.textViewPendingApprovalHistoryItemWire.setBackgroundResource(R.drawable.wire_history_edited_bg);
        }

        holder.relativeLayoutHistoryItemWire.setOnClickListener(view -> {
            Intent intent = new Intent(context, WireHistoryDetailsActivity.class);
            // The details screen indexes WireHistoryActivity.wireHistoryResponse with this
            // position rather than reading this list, so the index only points at the same record
            // while both hold records in the same order.
            intent.putExtra("position", position);
            intent.putExtra("FromWireHistory", "FromWireHistory");
            ((Activity) context).startActivityForResult(intent, 2000);
        });
    }

    /**
     * Only replaces the reference and does not notify the adapter, so rows redraw only after the
     * caller calls a notify method.
     */
    public void setWireHistoryList(List<WireHistoryResponseData> wireHistoryList) {
        this.wireHistoryList = wireHistoryList;
    }

    @Override
    public int getItemCount() {
        return wireHistoryList.size();
    }
}
