/*
 * Shows the beneficiary list as rows of name and masked account number, and turns a row tap into a
 * selection. The tap stores the chosen recipient in the static
 * AccountTransferUtil.selectedRecipient. It then hands the recipient to a registered listener or,
 * with no listener, returns it to the hosting activity as a result and finishes that activity. The
 * list is held by reference, so replacing it through setRecipientsAccList needs a later notify
 * call from the caller.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;

public class AccountTransferRecipientsAdapter extends RecyclerView.Adapter<AccountTransferRecipientsAdapter.MyViewHolder> {

    /**
     * Used only on the no-listener path, where it is cast to Activity, so the constructor must
     * then be given an Activity rather than an application or other context.
     */
    private final Context mContext;
    private List<AccountTransferRecipientsData> recipientsAccList;
    private OnRecipientSelectedListener onRecipientSelectedListener;

    public interface OnRecipientSelectedListener {
        void onRecipientSelected(AccountTransferRecipientsData recipient);
    }

    public AccountTransferRecipientsAdapter(Context context, List<AccountTransferRecipientsData> recipientsAccList) {
        mContext = context;
        this.recipientsAccList = recipientsAccList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutAccountRecipientsItem;
        final TextView textViewNameAccountRecipientsItem;
        final TextView textViewAccNumberAccountRecipientsItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            relativeLayoutAccountRecipientsItem = itemView.findViewById(R.id.relativeLayoutAccountRecipientsItem);
            textViewNameAccountRecipientsItem = itemView.findViewById(R.id.textViewNameAccountRecipientsItem);
            textViewAccNumberAccountRecipientsItem = itemView.findViewById(R.id.textViewAccNumberAccountRecipientsItem);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_account_transfer_recipients, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        AccountTransferRecipientsData recipient = recipientsAccList.get(position);
        holder.textViewNameAccountRecipientsItem.setText(recipient.getBeneficiaryName());
        holder.textViewAccNumberAccountRecipientsItem.setText(CommonUtil.maskAccNo(recipient.getBeneficiaryAccNo()));

        holder.relativeLayoutAccountRecipientsItem.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind time, so a recycled
            // holder still resolves to the row it currently shows.
            AccountTransferRecipientsData selected = recipientsAccList.get(holder.getAdapterPosition());
            // Set before either branch, so both the listener path and the result path see the same
            // shared selection.
            AccountTransferUtil.selectedRecipient = selected;
            if (onRecipientSelectedListener != null) {
                onRecipientSelectedListener.onRecipientSelected(selected);
            } else {
                Activity activity = (Activity) mContext;
                Intent intent = new Intent();
                intent.putExtra(AccountTransferUtil.BENEFICIARYACCOUNT, selected);
                activity.setResult(AccountTransferUtil.RECIPIENT_SEND_MONEY_RESULT_CODE, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipientsAccList.size();
    }

    public void setOnRecipientSelectedListener(OnRecipientSelectedListener onRecipientSelectedListener) {
        this.onRecipientSelectedListener = onRecipientSelectedListener;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView; rows keep showing old data until
     * the caller invokes a notify method.
     */
    public void setRecipientsAccList(List<AccountTransferRecipientsData> recipientsAccList) {
        this.recipientsAccList = recipientsAccList;
    }
}
