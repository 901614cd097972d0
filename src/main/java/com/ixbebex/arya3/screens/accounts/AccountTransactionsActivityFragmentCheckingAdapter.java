/*
 * Shows an account's details as rows in a RecyclerView, either section headers or label and value
 * lines. onBindViewHolder picks the row kind from each AccountInfo's label. The account number row
 * keeps its value hidden behind a VIEW/HIDE control, and the holder's click handler toggles it.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountInfo;

import java.util.List;

public class AccountTransactionsActivityFragmentCheckingAdapter extends RecyclerView.Adapter<AccountTransactionsActivityFragmentCheckingAdapter.MyViewHolder> {

    private final Context mContext;
    private String accontTypee;
    private List<AccountInfo> checkingList;

    public AccountTransactionsActivityFragmentCheckingAdapter(Context mContext, List<AccountInfo> checking, String accontType) {

        this.mContext = mContext;
        this.checkingList = checking;
        this.accontTypee = accontType;

    }

    @NonNull
    @Override
    public AccountTransactionsActivityFragmentCheckingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.checking_recyclerviewcard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountTransactionsActivityFragmentCheckingAdapter.MyViewHolder holder, int position) {

        final AccountInfo accountInfo = checkingList.get(position);

        // Labels Guarantors and Deductions, trimmed and matched ignoring case, render as a header
        // showing the label alone; every other row shows both label and details.
        if (accountInfo.getLabelNAme().trim().equalsIgnoreCase("Guarantors") || (accountInfo.getLabelNAme().trim().equalsIgnoreCase("Deductions"))) {
            holder.header_name.setVisibility(View.VISIBLE);
            holder.labelNameTextview.setVisibility(View.GONE);
            holder.detailsTextview.setVisibility(View.GONE);
            holder.txtViewCheckingAccNoHideShow.setVisibility(View.GONE);
            holder.header_name.setText(accountInfo.getLabelNAme());

        } else {
            // Every view's visibility is set on each bind because a holder can be reused for
            // either row kind.
            holder.header_name.setVisibility(View.GONE);
            holder.labelNameTextview.setVisibility(View.VISIBLE);
            holder.detailsTextview.setVisibility(View.VISIBLE);
            holder.txtViewCheckingAccNoHideShow.setVisibility(View.GONE);
            holder.labelNameTextview.setText(accountInfo.getLabelNAme());
            holder.detailsTextview.setText(accountInfo.getDetails());
            // This match is exact and case-sensitive, and only on a match does the toggle take the
            // place of the details text.
            if (accountInfo.getLabelNAme().equals("Account Number")) {
                holder.txtViewCheckingAccNoHideShow.setVisibility(View.VISIBLE);
                holder.detailsTextview.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return checkingList.size();
    }


    public List<AccountInfo> getCheckingList() {
        return checkingList;
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must make a notify call for
     * the change to show.
     */
    public void setCheckingList(List<AccountInfo> checkingList) {
        this.checkingList = checkingList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView detailsTextview, txtViewCheckingAccNoHideShow;
        final TextView labelNameTextview, header_name;

        public MyViewHolder(View view) {
            super(view);

            labelNameTextview = (view.findViewById(R.id.label_name));
            detailsTextview = (view.findViewById(R.id.details));
            txtViewCheckingAccNoHideShow = (view.findViewById(R.id.txtViewCheckingAccNoHideShow));
            // Only the toggle gets this holder as its click listener.
            txtViewCheckingAccNoHideShow.setOnClickListener(this);
            header_name = (view.findViewById(R.id.header_name));
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.txtViewCheckingAccNoHideShow:
                    // The toggle compares its shown text with the literal words HIDE and VIEW, so
                    // the hide and view string resources must render exactly those words; any
                    // other text makes a click do nothing.
                    if (txtViewCheckingAccNoHideShow.getText().toString().trim().equals("HIDE")) {
                        txtViewCheckingAccNoHideShow.setText(R.string.view);
                        detailsTextview.setVisibility(View.GONE);

                    } else if (txtViewCheckingAccNoHideShow.getText().toString().trim().equals("VIEW")) {
                        txtViewCheckingAccNoHideShow.setText(R.string.hide);
                        detailsTextview.setVisibility(View.VISIBLE);
                    }
                    break;


            }
        }

    }
}
