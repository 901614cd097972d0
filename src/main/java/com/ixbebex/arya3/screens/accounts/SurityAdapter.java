/*
 * Shows loan surety records in a RecyclerView, one row per LoansurityList entry, with its account
 * number, customer name and product name. Each inflated row gets a MyViewHolder that looks up its
 * three TextViews once, and onBindViewHolder then fills them from the entry at the row's position.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.surity.LoansurityList;

import java.util.ArrayList;

public class SurityAdapter extends RecyclerView.Adapter<SurityAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<LoansurityList> loanSurityLists;

    /**
     * Only the Context side of the activity is used, for inflation, and the list is kept as the
     * same reference, so a null list fails in getItemCount.
     */
    public SurityAdapter(AccountsActivity context, ArrayList<LoansurityList> loanSurityLists) {
        this.context = context;
        this.loanSurityLists = loanSurityLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the layout root loses its XML layout params, so the next line sets
        // full width and wrapped height itself.
        View view = LayoutInflater.from(context).inflate(R.layout.surity_item, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position runs from zero to one below getItemCount, so it always indexes the stored list.
        LoansurityList list = loanSurityLists.get(position);
        holder.accNumber.setText(list.getAccountNumber());
        holder.customerName.setText(list.getCustomerName());
        holder.productName.setText(list.getProductName());
    }


    @Override
    public int getItemCount() {
        return loanSurityLists.size();
    }

    /**
     * Caches the three text views of a row so that rebinding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView accNumber, customerName, productName;

        public MyViewHolder(View view) {
            super(view);
            accNumber = (TextView) view.findViewById(R.id.txtViewAccountNumber);
            customerName = (TextView) view.findViewById(R.id.txtViewCustomerName);
            productName = (TextView) view.findViewById(R.id.txtViewProductName);
        }
    }


}
