/*
 * Shows account transactions as passbook rows, using a landscape or a portrait row layout chosen
 * once in the constructor. Each row is filled according to its transaction type string. Type "1"
 * reads the debit fields and shows a green amount with a leading "+". Type "0" reads the credit
 * fields and shows a dark red amount, which in landscape goes in a separate withdrawals column.
 * Any other type, or a null type, leaves the row's fields unfilled.
 */
package com.ixbebex.arya3.screens.mpassbook;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransactionData;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.util.List;

public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.MyViewHolder> {

    List<AccountTransactionData> accountTransactionData;
    private boolean isLandscape;

    /**
     * The activity argument is not kept. condition becomes isLandscape and selects both the row
     * layout and where credit amounts are written.
     */
    public PassbookAdapter(FragmentActivity activity, List<AccountTransactionData> accountTransactionData, boolean condition) {
        this.accountTransactionData = accountTransactionData;
        this.isLandscape = condition;

    }


    @Override
    public long getItemId(int position) {

        // The id equals the position, so ids move if rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives every row its own view type. RecyclerView pools holders by
        // type, so a holder is only ever rebound to the same position.
        return position;
    }

    @Override
    public PassbookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = isLandscape ? LayoutInflater.from(parent.getContext()).inflate(R.layout.passbook_lanscape_list_item, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.passbook_list_item, parent, false);
        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(PassbookAdapter.MyViewHolder holder, int position) {

        // A new formatter is created for each bound row.
        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
        AccountTransactionData data = accountTransactionData.get(position);

        // equalsIgnoreCase on "1" and "0" matches only those exact strings, and the null check
        // keeps a missing type from throwing.
        if (data.getTransactionType()!=null && data.getTransactionType().equalsIgnoreCase("1")){
            String amount = convertAmountToDecimal.formatAmount(data.getTransactionDebitAmount());
            // Every hyphen is removed before "+" is prepended. If formatAmount returns "-500.00",
            // the cell shows "+500.00".
            amount = amount.replace("-","");
            String balanceAmount = convertAmountToDecimal.formatAmount(data.getTransactionDebitBalance());
            holder.depositRWithdrawal.setText("+"+amount);
            holder.depositRWithdrawal.setTextColor(Color.parseColor("#2c8332"));
            holder.balance.setText(balanceAmount);
            holder.particulars.setText(data.getTransactionDebitTitle());
            holder.transactionDate.setText(data.getDate());
            holder.chequeNo.setText(data.getCheckNumber());

        }else if (data.getTransactionType()!=null && data.getTransactionType().equalsIgnoreCase("0")){
            String amount = convertAmountToDecimal.formatAmount(data.getTransactionCreditAmount());
            String balanceAmount = convertAmountToDecimal.formatAmount(data.getTransactionCreditBalance());

            // In landscape, credit amounts go in the withdrawals column and depositRWithdrawal is
            // left unset for this row. In portrait, both kinds of amount share depositRWithdrawal
            // and differ only by colour.
            if (isLandscape) {
                holder.withdrawals.setText("" + amount);
                holder.withdrawals.setTextColor(Color.parseColor("#8F000C"));
            } else if (!isLandscape) {

                holder.depositRWithdrawal.setText("" + amount);
                holder.depositRWithdrawal.setTextColor(Color.parseColor("#8F000C"));
            }
            holder.balance.setText(balanceAmount);
            holder.particulars.setText(data.getTransactionCreditTitle());
            holder.transactionDate.setText(data.getDate());
            holder.chequeNo.setText(data.getCheckNumber());
        }

    }

    @Override
    public int getItemCount() {
        return accountTransactionData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * withdrawals is bound for both layouts, but it is written to only in landscape mode.
         */
        public TextView transactionDate, particulars, depositRWithdrawal, chequeNo, balance, withdrawals;

        public MyViewHolder(View view) {
            super(view);
            this.transactionDate = view.findViewById(R.id.transactionDate);
            this.particulars = view.findViewById(R.id.particulars);
            this.depositRWithdrawal = view.findViewById(R.id.depositRwithdrawal);
            this.chequeNo = view.findViewById(R.id.chequeNo);
            this.balance = view.findViewById(R.id.balance);
            this.withdrawals = view.findViewById(R.id.withdrawals);
        }
    }

}
