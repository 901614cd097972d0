/*
 * Binds linked-recipient rows for ACH manual approval entries into a RecyclerView. The holder
 * caches each inflated row's views, and onBindViewHolder fills them with a name, a
 * nickname-plus-masked account string and a two-decimal amount taken from the entry's recipient
 * array. getItemCount sizes the list from the entry list, which setAchManualApprovalList can swap;
 * after a swap the caller must notify the adapter itself.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmanualapprovalresponse.AchManualApprovalResponseData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;

public class AchManualApprovalDetailsLinkedRecipientsAdapter extends RecyclerView.Adapter<AchManualApprovalDetailsLinkedRecipientsAdapter.MyViewHolder> {

    /**
     * Looks up each row's views once when the row is inflated, so binding does no repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout relativeLayoutLinkedRecipItem;
        final TextView textViewJohnDoeLinkedRecipItem, textViewAccountLinkedRecipItem, textViewAmountLinkedRecipItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayoutLinkedRecipItem = itemView.findViewById(R.id.relativeLayoutLinkedRecipItem);
            textViewJohnDoeLinkedRecipItem = itemView.findViewById(R.id.textViewJohnDoeLinkedRecipItem);
            textViewAccountLinkedRecipItem = itemView.findViewById(R.id.textViewAccountLinkedRecipItem);
            textViewAmountLinkedRecipItem = itemView.findViewById(R.id.textViewAmountLinkedRecipItem);
        }
    }

    private final Context context;
    public static final String TAG = AchManualApprovalDetailsLinkedRecipientsAdapter.class.getSimpleName();

    private List<AchManualApprovalResponseData> achManualApprovalList;

    AchManualApprovalDetailsLinkedRecipientsAdapter(Context context, List<AchManualApprovalResponseData> achManualApprovalList) {
        this.context = context;
        this.achManualApprovalList = achManualApprovalList;
    }

    /**
     * Replaces the backing list reference without notifying; the caller must call
     * notifyDataSetChanged afterwards, or the RecyclerView keeps showing stale rows.
     */
    public void setAchManualApprovalList(List<AchManualApprovalResponseData> achManualApprovalList) {
        this.achManualApprovalList = achManualApprovalList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_achmanualapproval_linkedrecipitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The row index picks both the entry in the list and the recipient inside that entry's
        // recipient array, so row 2 shows recipient 2 of entry 2; that array must hold more than
        // position elements.
        holder.textViewJohnDoeLinkedRecipItem.setText(achManualApprovalList.get(position).getReciepientData()[position].getRecipientName());
        holder.textViewAccountLinkedRecipItem.setText(CommonUtil.fetchNickName(achManualApprovalList.get(position).getReciepientData()[position].getAccountNo()) + CommonUtil.maskAccNo(achManualApprovalList.get(position).getReciepientData()[position].getAccountNo()));

        // The amount arrives as a string; a non-numeric or null value makes parseDouble throw, and
        // binding stops there.
        double amount = Double.parseDouble(achManualApprovalList.get(position).getReciepientData()[position].getAmount());

        // Formats to two decimals, so "1234.5" shows as 1234.50; the default locale decides the
        // decimal separator.
        holder.textViewAmountLinkedRecipItem.setText(String.format("%.2f", amount));
    }

    @Override
    public int getItemCount() {
        // The row count follows the number of entries in the list, not the length of any recipient
        // array.
        return achManualApprovalList.size();
    }
}
