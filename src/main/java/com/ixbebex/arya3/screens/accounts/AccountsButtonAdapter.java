/*
 * Shows one button per label in the accounts tab. The label picks the button's icon at bind time
 * and the activity started on click, and the account number accNo is passed along. Four labels are
 * recognised: "Deposit Checks", "Alerts", "Stop Payment" and "Account Transfer". Any other label
 * is shown as text with no icon set and does nothing when clicked.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounttransfer.MainAccountTransferActivity;
import com.ixbebex.arya3.screens.alerts.MainAlertsActivity;
import com.ixbebex.arya3.screens.depositchecks.MainDepositChecksActivity;
import com.ixbebex.arya3.screens.stoppayments.StopPaymentActivity;

import java.util.ArrayList;

public class AccountsButtonAdapter extends RecyclerView.Adapter {  // This adapter is for the buttons in accounts tab

    private final Context mContext;
    /**
     * The empty initial list is always replaced in the constructor by the caller's list itself,
     * not a copy.
     */
    private ArrayList<String> list = new ArrayList<>();
    private final String accNo;


    public AccountsButtonAdapter(Context mContext, ArrayList<String> list, String accNo) {
        this.mContext = mContext;
        this.list = list;
        this.accNo = accNo;
    }


    /**
     * The click listener is attached once per holder and reads the label at the holder's current
     * adapter position on each click, so a recycled holder acts on the label it now shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        final Button depositChecksButton;

        public MyViewHolder(View view) {
            super(view);
            depositChecksButton = (Button) view.findViewById(R.id.depositChecksButton);

            depositChecksButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels are matched by exact, case-sensitive equality with the display text.
                    if (list.get(getAdapterPosition()).equals("Deposit Checks")) {
                        Intent intent = new Intent(mContext, MainDepositChecksActivity.class);

                        // Deposit Checks and Alerts pass the account under the key
                        // "clicked_accountnumber".
                        intent.putExtra("clicked_accountnumber", accNo);

                        mContext.startActivity(intent);
                    }

                    if (list.get(getAdapterPosition()).equals("Alerts")) {
                        Intent intent1 = new Intent(mContext, MainAlertsActivity.class);

                        intent1.putExtra("clicked_accountnumber", accNo);

                        mContext.startActivity(intent1);
                    }
                    if (list.get(getAdapterPosition()).equals("Stop Payment")) {
                        Intent intent1 = new Intent(mContext, StopPaymentActivity.class);

                        // Stop Payment and Account Transfer pass the account under
                        // "SELECTED_ACCOUNT_FROM_OVERVIEW" instead, so each target reads a
                        // different key.
                        intent1.putExtra("SELECTED_ACCOUNT_FROM_OVERVIEW", accNo);

                        mContext.startActivity(intent1);
                    }

                    if (list.get(getAdapterPosition()).equals("Account Transfer")) {
                        Intent intent1 = new Intent(mContext, MainAccountTransferActivity.class);

                        intent1.putExtra("SELECTED_ACCOUNT_FROM_OVERVIEW", accNo);

                        mContext.startActivity(intent1);
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountsbuttoncard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Looks the button up again from itemView rather than using the holder's field; both refer
        // to the same view.
        Button depositChecksButton = (Button) holder.itemView.findViewById(R.id.depositChecksButton);

        // The icon goes on the left edge with 30 pixels between it and the text. A label matching
        // none of the four leaves whatever drawables the recycled button already had.
        if (list.get(position).equals("Deposit Checks")) {
            depositChecksButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deposit_checks, 0, 0, 0);
            depositChecksButton.setCompoundDrawablePadding(30);
        }

        if (list.get(position).equals("Alerts")) {
            depositChecksButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alerts, 0, 0, 0);
            depositChecksButton.setCompoundDrawablePadding(30);
        }

        if (list.get(position).equals("Stop Payment")) {
            depositChecksButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop_payment, 0, 0, 0);
            depositChecksButton.setCompoundDrawablePadding(30);
        }

        if (list.get(position).equals("Account Transfer")) {
            depositChecksButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_account_transfer, 0, 0, 0);
            depositChecksButton.setCompoundDrawablePadding(30);
        }

        depositChecksButton.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often.
        Log.i("AccountsButtonAdapter", "ListSize: "+list.size());
        return list.size();
    }

}
