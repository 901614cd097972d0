/*
 * Binds each AlertList entry to a row of type, detail, delivery channels and time window. The
 * detail column takes the first available of a check number range, a formatted amount and the
 * alert message. Rows are recycled, so every text and visibility is set on each bind rather than
 * only when data is present.
 */
package com.ixbebex.arya3.screens.alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.alertslistresponse.AlertList;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;

class AccountAlertsAdapter extends RecyclerView.Adapter<AccountAlertsAdapter.MyViewHolder> {

    /**
     * Held by reference from the activity, which does not change the list after creating the
     * adapter.
     */
    private final ArrayList<AlertList> alertsList;

    AccountAlertsAdapter(ArrayList<AlertList> alertsList) {
        this.alertsList = alertsList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txtViewAlertTypeItem;
        final TextView txtViewAlertDetailItem;
        final TextView txtViewAlertChannelsItem;
        final TextView txtViewAlertTimeItem;

        MyViewHolder(View view) {
            super(view);
            txtViewAlertTypeItem = view.findViewById(R.id.txtViewAlertTypeItem);
            txtViewAlertDetailItem = view.findViewById(R.id.txtViewAlertDetailItem);
            txtViewAlertChannelsItem = view.findViewById(R.id.txtViewAlertChannelsItem);
            txtViewAlertTimeItem = view.findViewById(R.id.txtViewAlertTimeItem);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_account_alerts_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AlertList alert = alertsList.get(position);
        holder.txtViewAlertTypeItem.setText(alert.getAlertType());

        String detail = "";
        if (alert.getAccountInfo() != null) {
            // A check number range takes priority: a checkFrom of 100 and a checkTo of 110 show as
            // 100 - 110, and an empty checkTo shows just 100.
            if (alert.getAccountInfo().getCheckNo() != null) {
                detail = alert.getAccountInfo().getCheckNo().getCheckFrom();
                if (alert.getAccountInfo().getCheckNo().getCheckTo() != null
                        && !alert.getAccountInfo().getCheckNo().getCheckTo().isEmpty()) {
                    detail = detail + " - " + alert.getAccountInfo().getCheckNo().getCheckTo();
                }
            } else if (alert.getAccountInfo().getAmount() != null && !alert.getAccountInfo().getAmount().isEmpty()) {
                detail = CommonUtil.recognizedAmount(alert.getAccountInfo().getAmount());
            }
        }
        // Reached when no check range or amount was used, or when checkFrom itself was null or
        // empty; the alert message then fills the column.
        if ((detail == null || detail.isEmpty()) && alert.getAlertMessage() != null) {
            detail = alert.getAlertMessage();
        }
        holder.txtViewAlertDetailItem.setText(detail);

        StringBuilder channels = new StringBuilder();
        // Boolean.TRUE.equals treats a null flag as false, giving Email, Phone, Email alone, Phone
        // alone or an empty string.
        if (Boolean.TRUE.equals(alert.getAlertThroughEmail())) {
            channels.append("Email");
        }
        if (Boolean.TRUE.equals(alert.getAlertThroughPhone())) {
            if (channels.length() > 0) {
                channels.append(", ");
            }
            channels.append("Phone");
        }
        holder.txtViewAlertChannelsItem.setText(channels.toString());

        // The time row appears only when alertFrom is non-empty, and GONE is set explicitly so a
        // recycled row does not keep an earlier alert's time.
        if (alert.getAlertTime() != null && alert.getAlertTime().getAlertFrom() != null
                && !alert.getAlertTime().getAlertFrom().isEmpty()) {
            holder.txtViewAlertTimeItem.setVisibility(View.VISIBLE);
            holder.txtViewAlertTimeItem.setText(alert.getAlertTime().getAlertFrom() + " - " + alert.getAlertTime().getAlertTo());
        } else {
            holder.txtViewAlertTimeItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return alertsList.size();
    }
}
