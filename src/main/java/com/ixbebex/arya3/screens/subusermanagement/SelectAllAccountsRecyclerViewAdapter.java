/*
 * Shows one row per account with an access checkbox and five service checkboxes, and writes every
 * toggle straight back into the AccountsAccess objects of the list it was given, so that list
 * itself carries the user's choices. The constructor can first switch access on for all accounts
 * and, for accounts that have access, set each service to what its matching enable flag allows. On
 * bind, checked states come from the model, updateServices enables a service box only when the
 * account has access and that service is enabled, and fresh listeners keep the model in step with
 * the boxes.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;

public class SelectAllAccountsRecyclerViewAdapter extends RecyclerView.Adapter<SelectAllAccountsRecyclerViewAdapter.MyViewHolder> {

    /**
     * Changed in place by the constructor and by the checkbox listeners; may be null, in which
     * case no rows are shown.
     */
    private final List<AccountsAccess> accountsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final CheckBox checkBoxAccountSelectAllAccounts;
        final CheckBox checkBoxAccountTransferSelectAllAccounts;
        final CheckBox checkBoxWireTransferSelectAllAccounts;
        final CheckBox checkBoxACHTransferSelectAllAccounts;
        final CheckBox checkBoxPositivePaySelectAllAccounts;
        final CheckBox checkBoxEStatementsSelectAllAccounts;

        MyViewHolder(View view) {
            super(view);
            checkBoxAccountSelectAllAccounts = view.findViewById(R.id.checkBoxAccountSelectAllAccounts);
            checkBoxAccountTransferSelectAllAccounts = view.findViewById(R.id.checkBoxAccountTransferSelectAllAccounts);
            checkBoxWireTransferSelectAllAccounts = view.findViewById(R.id.checkBoxWireTransferSelectAllAccounts);
            checkBoxACHTransferSelectAllAccounts = view.findViewById(R.id.checkBoxACHTransferSelectAllAccounts);
            checkBoxPositivePaySelectAllAccounts = view.findViewById(R.id.checkBoxPositivePaySelectAllAccounts);
            checkBoxEStatementsSelectAllAccounts = view.findViewById(R.id.checkBoxEStatementsSelectAllAccounts);
        }
    }

    /**
     * Runs once over the list before any binding. Example: with both flags true, an account whose
     * wireenable is TRUE and achenable is null ends with access true, wire true and ACH false.
     * With only selectAllServices true, accounts whose access is not already TRUE keep their
     * service values untouched.
     */
    public SelectAllAccountsRecyclerViewAdapter(Context context, List<AccountsAccess> accountsList, int from, boolean selectAllAccounts, boolean selectAllServices) {
        this.accountsList = accountsList;
        if (accountsList != null) {
            for (AccountsAccess accountsAccess : accountsList) {
                if (selectAllAccounts) {
                    accountsAccess.setAccountAccess(true);
                }
                // Boolean.TRUE.equals treats a null Boolean as false, so an unknown access or
                // enable flag never switches a service on.
                if (selectAllServices && Boolean.TRUE.equals(accountsAccess.getAccountAccess())) {
                    accountsAccess.setFundTransfer(Boolean.TRUE.equals(accountsAccess.getFundenable()));
                    accountsAccess.setWireTransfer(Boolean.TRUE.equals(accountsAccess.getWireenable()));
                    accountsAccess.setACHTransfer(Boolean.TRUE.equals(accountsAccess.getAchenable()));
                    accountsAccess.setPositivePay(Boolean.TRUE.equals(accountsAccess.getPositivepayenable()));
                    accountsAccess.seteStatements(Boolean.TRUE.equals(accountsAccess.getEstatementsenable()));
                }
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerviewcard_selectallaccounts, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AccountsAccess accountsAccess = accountsList.get(position);

        // Listeners are removed before setChecked because a recycled holder still has the previous
        // row's lambdas; otherwise setting this row's states would fire them and write into the
        // earlier row's AccountsAccess.
        holder.checkBoxAccountSelectAllAccounts.setOnCheckedChangeListener(null);
        holder.checkBoxAccountTransferSelectAllAccounts.setOnCheckedChangeListener(null);
        holder.checkBoxWireTransferSelectAllAccounts.setOnCheckedChangeListener(null);
        holder.checkBoxACHTransferSelectAllAccounts.setOnCheckedChangeListener(null);
        holder.checkBoxPositivePaySelectAllAccounts.setOnCheckedChangeListener(null);
        holder.checkBoxEStatementsSelectAllAccounts.setOnCheckedChangeListener(null);

        holder.checkBoxAccountSelectAllAccounts.setText(accountsAccess.getAccountType() + "-" + CommonUtil.maskAccNo(accountsAccess.getAccountNo()));
        holder.checkBoxAccountSelectAllAccounts.setChecked(Boolean.TRUE.equals(accountsAccess.getAccountAccess()));
        holder.checkBoxAccountTransferSelectAllAccounts.setChecked(accountsAccess.isFundTransfer());
        holder.checkBoxWireTransferSelectAllAccounts.setChecked(accountsAccess.isWireTransfer());
        holder.checkBoxACHTransferSelectAllAccounts.setChecked(accountsAccess.isACHTransfer());
        holder.checkBoxPositivePaySelectAllAccounts.setChecked(accountsAccess.isPositivePay());
        holder.checkBoxEStatementsSelectAllAccounts.setChecked(accountsAccess.iseStatements());
        // updateServices only changes enabled flags, not checked states, so a service stored as
        // true still shows checked while its box is disabled.
        updateServices(holder, accountsAccess);

        // Unchecking access clears all five services in both the model and the boxes; checking it
        // again only re-enables the boxes whose enable flag is TRUE and leaves them unchecked.
        // updateServices runs last so enabled states match the new access value.
        holder.checkBoxAccountSelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> {
            accountsAccess.setAccountAccess(isChecked);
            if (!isChecked) {
                accountsAccess.setFundTransfer(false);
                accountsAccess.setWireTransfer(false);
                accountsAccess.setACHTransfer(false);
                accountsAccess.setPositivePay(false);
                accountsAccess.seteStatements(false);
                holder.checkBoxAccountTransferSelectAllAccounts.setChecked(false);
                holder.checkBoxWireTransferSelectAllAccounts.setChecked(false);
                holder.checkBoxACHTransferSelectAllAccounts.setChecked(false);
                holder.checkBoxPositivePaySelectAllAccounts.setChecked(false);
                holder.checkBoxEStatementsSelectAllAccounts.setChecked(false);
            }
            updateServices(holder, accountsAccess);
        });
        // Each service listener captures this bind's accountsAccess, which is why all listeners
        // are replaced on every bind.
        holder.checkBoxAccountTransferSelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> accountsAccess.setFundTransfer(isChecked));
        holder.checkBoxWireTransferSelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> accountsAccess.setWireTransfer(isChecked));
        holder.checkBoxACHTransferSelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> accountsAccess.setACHTransfer(isChecked));
        holder.checkBoxPositivePaySelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> accountsAccess.setPositivePay(isChecked));
        holder.checkBoxEStatementsSelectAllAccounts.setOnCheckedChangeListener((buttonView, isChecked) -> accountsAccess.seteStatements(isChecked));
    }

    /**
     * A service box is enabled only when access is TRUE and its own enable flag is TRUE; for
     * example access true with positivepayenable null leaves the positive pay box disabled.
     */
    private void updateServices(MyViewHolder holder, AccountsAccess accountsAccess) {
        boolean access = Boolean.TRUE.equals(accountsAccess.getAccountAccess());
        holder.checkBoxAccountTransferSelectAllAccounts.setEnabled(access && Boolean.TRUE.equals(accountsAccess.getFundenable()));
        holder.checkBoxWireTransferSelectAllAccounts.setEnabled(access && Boolean.TRUE.equals(accountsAccess.getWireenable()));
        holder.checkBoxACHTransferSelectAllAccounts.setEnabled(access && Boolean.TRUE.equals(accountsAccess.getAchenable()));
        holder.checkBoxPositivePaySelectAllAccounts.setEnabled(access && Boolean.TRUE.equals(accountsAccess.getPositivepayenable()));
        holder.checkBoxEStatementsSelectAllAccounts.setEnabled(access && Boolean.TRUE.equals(accountsAccess.getEstatementsenable()));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, matching the null check in the constructor.
        return accountsList == null ? 0 : accountsList.size();
    }
}
