/*
 * Binds total-balance rows, where each row layout holds a deposit section and a loan section split
 * by a divider view. A positive balance writes the entry's title and balance into the deposit-side
 * text views and colors the amount red for LOANS. A zero or negative balance instead hides the
 * section named by the title, along with the divider.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTotalBalancesData;

import java.util.List;

public class RecyclerViewTotalBalancesAdapter extends RecyclerView.Adapter<RecyclerViewTotalBalancesAdapter.MyViewHolder>{

    private static final String TAG = RecyclerViewTotalBalancesAdapter.class.getSimpleName();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout linearLayoutDeposit;
        final LinearLayout linearLayoutLoan;
        final TextView textViewDepositAmount;
        final TextView textViewDeposit;
        final View separatorView;

        public MyViewHolder(View v) {
            super(v);

            linearLayoutDeposit = v.findViewById(R.id.linearLayoutDeposit);
            linearLayoutLoan = v.findViewById(R.id.linearLayoutLoan);
            textViewDepositAmount = v.findViewById(R.id.textViewDepositAmount);
            textViewDeposit = v.findViewById(R.id.textViewDeposit);
            separatorView = v.findViewById(R.id.total_bal_widgets_Separator);
        }

    }

    //Declare objects
    private java.util.List<AccountTotalBalancesData> totalbalancesList;
    private Activity mcontext;

    //Constructor
    private RecyclerViewTotalBalancesAdapter(Activity context, List<AccountTotalBalancesData> list) {
        mcontext = context;
        totalbalancesList = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View holderview = inflater.inflate(R.layout.recyclerview_totalbalances, parent, false);

        //Creating the view holder - row view.
        MyViewHolder holder = new MyViewHolder(holderview);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // The balance is compared as a number, so 0 or any negative value takes the hiding branch.
        if(Double.valueOf(totalbalancesList.get(position).getBalance()) > 0) {
            //Setting the rowview textview value.
            holder.textViewDeposit.setText(totalbalancesList.get(position).getTitle());
            holder.textViewDepositAmount.setText(totalbalancesList.get(position).getBalance());
            // Title checks ignore case, so Loans and LOANS are treated alike.
            if (totalbalancesList.get(position).getTitle().equalsIgnoreCase("LOANS")) {
                holder.textViewDepositAmount.setTextColor(Color.RED);

            }
        }else {
            // Titles other than LOANS and DEPOSITS hide nothing when the balance is not positive.
            if (totalbalancesList.get(position).getTitle().equalsIgnoreCase("LOANS")) {
                holder.linearLayoutLoan.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.GONE);
            }
            if (totalbalancesList.get(position).getTitle().equalsIgnoreCase("DEPOSITS")) {
                holder.linearLayoutDeposit.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.GONE);
            }

        }

    }



    //Get the total size of the list.
    @Override
    public int getItemCount() {
        // Only half the list becomes rows, rounding down: 4 entries give 2 rows and 3 give 1, so
        // positions in the second half are never bound.
        return totalbalancesList.size()/2;
    }

}
