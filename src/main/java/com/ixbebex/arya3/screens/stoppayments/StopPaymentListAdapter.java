/*
 * Binds a list of stop-payment records to RecyclerView rows, one row per element, each showing a
 * masked account number, a check number or check range, and an amount or amount range. The list
 * given to the constructor is kept by reference and read on every bind and count, so getItemCount
 * follows whatever size the list has at that moment.
 */
package com.ixbebex.arya3.screens.stoppayments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.StopPaymentListData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;

public class StopPaymentListAdapter extends RecyclerView.Adapter<StopPaymentListAdapter.MyViewHolder> {

    private final Activity mContext;
    private final ArrayList<StopPaymentListData> stopPaymentList;

    public StopPaymentListAdapter(Activity context, ArrayList<StopPaymentListData> stopPaymentList) {
        mContext = context;
        this.stopPaymentList = stopPaymentList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txtViewStopPayItemAccNo;
        final TextView txtViewStopPayItemCheckNo;
        final TextView txtViewStopPayItemAmount;

        public MyViewHolder(View view) {
            super(view);
            txtViewStopPayItemAccNo = view.findViewById(R.id.txtViewStopPayItemAccNo);
            txtViewStopPayItemCheckNo = view.findViewById(R.id.txtViewStopPayItemCheckNo);
            txtViewStopPayItemAmount = view.findViewById(R.id.txtViewStopPayItemAmount);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_stop_payment_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StopPaymentListData data = stopPaymentList.get(position);
        holder.txtViewStopPayItemAccNo.setText(CommonUtil.maskAccNo(data.getAccountNo()));

        String checkNo = data.getFromCheckNo();
        // A range is shown only when a to-number exists and differs from the from-number; for
        // example from 1001 to 1005 gives "1001 - 1005", while from 1001 to 1001, or a null
        // to-number, gives just "1001".
        if (data.getToCheckNo() != null && !data.getToCheckNo().equals(data.getFromCheckNo())) {
            checkNo = data.getFromCheckNo() + " - " + data.getToCheckNo();
        }
        holder.txtViewStopPayItemCheckNo.setText(checkNo);

        String amount = data.getFromAmount();
        // Same range rule as the check number: from 50.00 to 75.00 gives "50.00 - 75.00", equal or
        // null to-amounts leave the single from-amount.
        if (data.getToAmount() != null && !data.getToAmount().equals(data.getFromAmount())) {
            amount = data.getFromAmount() + " - " + data.getToAmount();
        }
        // The amount view is hidden for a null or empty amount and explicitly set back to VISIBLE
        // otherwise, because a recycled holder may still carry GONE from an earlier row.
        if (amount == null || amount.isEmpty()) {
            holder.txtViewStopPayItemAmount.setVisibility(View.GONE);
        } else {
            holder.txtViewStopPayItemAmount.setVisibility(View.VISIBLE);
            holder.txtViewStopPayItemAmount.setText(amount);
        }
    }

    @Override
    public int getItemCount() {
        return stopPaymentList.size();
    }
}
