/*
 * Lists scheduled transfers with date, destination, formatted amount and frequency, and opens a
 * details screen for the tapped entry. Binding picks display fallbacks for each row. The click
 * handler copies the entry's fields into intent extras and starts AccountTransferTransferDetails,
 * for a result when it can reach an Activity. The list is held by reference, and replacing it does
 * not notify the RecyclerView.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferScheduledData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;

public class AccountTransferScheduledAdapter extends RecyclerView.Adapter<AccountTransferScheduledAdapter.MyViewHolder> {

    /**
     * May be null; the click handler then falls back to the clicked view's context.
     */
    private final Context mContext;
    private List<AccountTransferScheduledData> scheduledTransferList;

    public AccountTransferScheduledAdapter(Context context, List<AccountTransferScheduledData> scheduledTransferList) {
        mContext = context;
        this.scheduledTransferList = scheduledTransferList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout linearLayoutScheduledTransferItem;
        final TextView textViewTransDateScheduledItem;
        final TextView textViewToAccScheduledItem;
        final TextView textViewAmountScheduledItem;
        final TextView textViewFrequencyScheduledItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayoutScheduledTransferItem = itemView.findViewById(R.id.linearLayoutScheduledTransferItem);
            textViewTransDateScheduledItem = itemView.findViewById(R.id.textViewTransDateScheduledItem);
            textViewToAccScheduledItem = itemView.findViewById(R.id.textViewToAccScheduledItem);
            textViewAmountScheduledItem = itemView.findViewById(R.id.textViewAmountScheduledItem);
            textViewFrequencyScheduledItem = itemView.findViewById(R.id.textViewFrequencyScheduledItem);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_account_transfer_scheduled, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        AccountTransferScheduledData data = scheduledTransferList.get(position);

        // A non-null start date wins over the transaction date, so an entry whose startDate is
        // null shows transDate instead.
        holder.textViewTransDateScheduledItem.setText(data.getStartDate() != null ? data.getStartDate() : data.getTransDate());
        // Without an actual name, the nickname and the masked number are joined with no separator
        // between them.
        holder.textViewToAccScheduledItem.setText(data.getActualName() != null ? data.getActualName()
                : CommonUtil.fetchNickName(data.getToAcc()) + CommonUtil.maskAccNo(data.getToAcc()));
        holder.textViewAmountScheduledItem.setText(CommonUtil.recognizedAmount(data.getAmount()));
        holder.textViewFrequencyScheduledItem.setText(data.getFrequency());

        holder.linearLayoutScheduledTransferItem.setOnClickListener(view -> {
            // The position is read at tap time, so the handler follows the row the recycled holder
            // now shows.
            AccountTransferScheduledData selected = scheduledTransferList.get(holder.getAdapterPosition());
            Context context = mContext != null ? mContext : view.getContext();
            Intent intent = new Intent(context, AccountTransferTransferDetails.class);
            intent.putExtra("amount", selected.getAmount());
            intent.putExtra("fromAcc", selected.getFromAcc());
            intent.putExtra("toAcc", selected.getToAcc());
            intent.putExtra("transDate", selected.getTransDate());
            intent.putExtra("startDate", selected.getStartDate());
            // A missing expiry date or missing remarks are sent as empty strings, while the other
            // nullable fields go through as null extras.
            intent.putExtra("expDate", selected.getExpDate() != null ? selected.getExpDate() : "");
            intent.putExtra("frequency", selected.getFrequency());
            intent.putExtra("remarks", selected.getRemarks() != null ? selected.getRemarks() : "");
            // The key is spelled instructionID, and it carries the value returned by
            // getInstuctionID.
            intent.putExtra("instructionID", selected.getInstuctionID());
            intent.putExtra("actualName", selected.getActualName());
            // transferType is added only when present, so the receiver sees no extra at all rather
            // than a null one.
            if (selected.getTransferType() != null) {
                intent.putExtra("transferType", selected.getTransferType());
            }
            // Only an Activity can receive the result for ACCOUNT_TRANSFER_DETAILS_REQUEST_CODE;
            // other contexts start the screen with no result path.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_REQUEST_CODE);
            } else {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return scheduledTransferList.size();
    }

    /**
     * Replaces the backing list without a notify call; the caller must notify for the rows to
     * update.
     */
    public void setScheduledTransferList(List<AccountTransferScheduledData> scheduledTransferList) {
        this.scheduledTransferList = scheduledTransferList;
    }
}
