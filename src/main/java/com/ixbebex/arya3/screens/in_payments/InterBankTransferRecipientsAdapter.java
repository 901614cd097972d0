/*
 * Shows inter-bank transfer recipients as rows in a RecyclerView, each with a name, an account
 * line and a bank name. The rows read from one static list that is shared by every instance and
 * replaced by both the constructor and the setter. Tapping a row opens the recipient details
 * screen for a result, passing the row's position.
 */
package com.ixbebex.arya3.screens.in_payments;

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
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferRecipientResponse;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;

public class InterBankTransferRecipientsAdapter extends RecyclerView.Adapter<InterBankTransferRecipientsAdapter.MyViewHolder> {
    public static final String TAG = "InterBankTransferRecipientsAdapter";
    private Context mContext;
    /**
     * Static, so every adapter and any other code reading this field sees the list most recently
     * passed in.
     */
    public static List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> recipientsList;

    /**
     * The context must be an Activity, because the row click casts it to Activity to start the
     * details screen.
     */
    public InterBankTransferRecipientsAdapter (Context context,List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> recipientsResponseList){
        mContext = context;
        recipientsList = recipientsResponseList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutRecpientsItem;
        final TextView textViewNameRecipInterBankItem;
        final TextView textViewaccNumberInterBankItem;
        final TextView textViewBankNameRecipInterBankItem;


        public MyViewHolder(View itemView) {
            super(itemView);

            relativeLayoutRecpientsItem = itemView.findViewById(R.id.relativeLayoutRecpientsItem);
            textViewNameRecipInterBankItem = itemView.findViewById(R.id.textViewNameRecipInterBankItem);
            textViewaccNumberInterBankItem = itemView.findViewById(R.id.textViewaccNumberInterBankItem);
            textViewBankNameRecipInterBankItem = itemView.findViewById(R.id.textViewBankNameRecipInterBankItem);
        }

    }


    @NonNull
    @Override
    public InterBankTransferRecipientsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_interbanktransfer_recipients, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The listener is reset on each bind, so a recycled holder always opens the details of the
        // row it currently shows.
        holder.relativeLayoutRecpientsItem.setOnClickListener(view -> {
            Intent intent= new Intent(mContext, InterBankTransferRecipientDetailsActivity.class);
            intent.putExtra("from",0);
            // The position is fixed when the row is bound and is the index of the recipient in the
            // static recipientsList.
            intent.putExtra("position",position);
            ((Activity)mContext).startActivityForResult(intent,31);
        });

        holder.textViewNameRecipInterBankItem.setText(recipientsList.get(position).getRecipientName());
        // The account line is the nickname derived from the account number followed directly by
        // the masked account number, with nothing added between the two.
        holder.textViewaccNumberInterBankItem.setText(CommonUtil.fetchNickName(recipientsList.get(position).getRecipientAccountNo())+CommonUtil.maskAccNo(recipientsList.get(position).getRecipientAccountNo()));
        holder.textViewBankNameRecipInterBankItem.setText(recipientsList.get(position).getRecipientBank());

    }

    @Override
    public int getItemCount() {
        return recipientsList.size();
    }

    /**
     * Only swaps the static list; callers must notify the adapter so the rows are redrawn.
     */
    public void setInterBankTransferRecipientsList(List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData>recipientsList){
        InterBankTransferRecipientsAdapter.recipientsList = recipientsList;
    }


}
