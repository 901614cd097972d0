/*
 * Binds an array of SubUserListResponse account-access entries to the same card layout that
 * AccessToAccountsAdapter uses, one card per element. Each card always shows the account label,
 * and its four service labels are shown or removed according to the entry's boolean flags. The
 * array is held by reference, and its length gives the row count.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;
import com.ixbebex.arya3.utils.CommonUtil;

public class AccessToAccountsEditUserAdapter extends RecyclerView.Adapter<AccessToAccountsEditUserAdapter.MyViewHolder>{

    private static final String TAG = AccessToAccountsEditUserAdapter.class.getSimpleName();

    private final Context mcontext;
    /**
     * A fixed-length array that must not be null, because getItemCount reads its length.
     */
    private final SubUserListResponse.SubUserListResponseData.AccountsAccess[] accessToAccList;

    /**
     * Caches the card's views once per inflated card. The layout field is not final, but it is
     * assigned only in this constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        final TextView textViewAccountNameAndNUmber;
        final TextView textViewAccountTransfer;
        final TextView textViewWireTransfer;
        final TextView textViewACHTransfer;
        final TextView textViewPositivePay;
        LinearLayout linearLayout_accountAccess_accountNameandNumber_create;

        MyViewHolder(View view){
            super(view);

            textViewAccountNameAndNUmber = view.findViewById(R.id.textViewAccountNameAndNumber);
            linearLayout_accountAccess_accountNameandNumber_create = view.findViewById(R.id.linearLayout_accountAccess_accountNameandNumber_create);

            textViewAccountTransfer = view.findViewById(R.id.textViewAccountTransfer);
            textViewWireTransfer = view.findViewById(R.id.textViewWireTransfer);
            textViewACHTransfer = view.findViewById(R.id.textViewACHTransfer);
            textViewPositivePay = view.findViewById(R.id.textViewPositivePay);

        }

    }

    public AccessToAccountsEditUserAdapter(Activity context, SubUserListResponse.SubUserListResponseData.AccountsAccess[] accessToAccList){
        this.mcontext = context;
        this.accessToAccList = accessToAccList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerviewcard_accesstoaccounts, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position is within the array because RecyclerView binds only positions below
        // getItemCount.
        SubUserListResponse.SubUserListResponseData.AccountsAccess accountsAccess = accessToAccList[position];

            // Unlike AccessToAccountsAdapter, no account-access flag is checked here, so the label
            // row is shown for every entry.
            holder.linearLayout_accountAccess_accountNameandNumber_create.setVisibility(View.VISIBLE);
            // The label is the account type, a hyphen, and then whatever CommonUtil.maskAccNo
            // returns for the account number.
            holder.textViewAccountNameAndNUmber.setText(accountsAccess.getAccountType()+"-"+ CommonUtil.maskAccNo(accountsAccess.getAccountNo()));


        // Both branches set visibility because cards are recycled. Without the GONE branch, a card
        // reused from an entry with fund transfer would keep showing that label, and the same
        // holds for the three flags below.
        if(accountsAccess.isFundTransfer()){
            holder.textViewAccountTransfer.setVisibility(View.VISIBLE);
        }else {
            holder.textViewAccountTransfer.setVisibility(View.GONE);
        }

        if(accountsAccess.isWireTransfer()){
            holder.textViewWireTransfer.setVisibility(View.VISIBLE);
        }else {
            holder.textViewWireTransfer.setVisibility(View.GONE);
        }

        if(accountsAccess.isACHTransfer()){
            holder.textViewACHTransfer.setVisibility(View.VISIBLE);
        }else {
            holder.textViewACHTransfer.setVisibility(View.GONE);
        }

        if(accountsAccess.isPositivePay()){
            holder.textViewPositivePay.setVisibility(View.VISIBLE);
        }else {
            holder.textViewPositivePay.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // This logs on each call, which RecyclerView makes often.
        Log.i(TAG, "Count of Access Accounts: " + accessToAccList.length);

        return accessToAccList.length;
    }
}
