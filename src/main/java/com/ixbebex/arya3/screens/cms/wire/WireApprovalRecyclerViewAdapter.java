/*
 * Shows each wire approval record from a shared list as a row with the initiator name, amount,
 * recipient name and scheduled date. The list given to the constructor is kept by reference, so
 * its owner can edit it and then call a notify method to refresh the rows. Tapping a row opens the
 * detail screen for that record through the hosting Activity, which gets the result under request
 * code 4000.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.WireApprovalsData;

import java.util.List;

public class WireApprovalRecyclerViewAdapter extends RecyclerView.Adapter<WireApprovalRecyclerViewAdapter.MyViewHolder> {
    /**
     * Kept as an Activity rather than a plain Context because the row tap needs
     * startActivityForResult.
     */
    private Activity mcontext;
    private List<WireApprovalsData> wireApprovalList;

    public WireApprovalRecyclerViewAdapter(Activity mcontext, List<WireApprovalsData> myWires) {
        this.mcontext = mcontext;
        this.wireApprovalList = myWires;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout wireApprovalAdapter;
        public final TextView approvalInitiatorName;
        public final TextView approvalAmount;
        public final TextView approvalRecipient;
        public final TextView approvalDate;


        /**
         * Looks up the row's views once per inflated layout so binding does not repeat the
         * lookups; wireApprovalAdapter is the view that receives row taps.
         */
        public MyViewHolder(View view) {
            super(view);
            wireApprovalAdapter = (LinearLayout) view.findViewById(R.id.wireApprovalAdapter);
            approvalInitiatorName = view.findViewById(R.id.approvalInitiatorName);
            approvalAmount = view.findViewById(R.id.approvalAmount);
            approvalRecipient = view.findViewById(R.id.approvalRecipient);
            approvalDate = view.findViewById(R.id.approvalDate);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wires_aprovals_recycler_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener captures the bound position, so a tap sends that index as the extra, while
        // the status and user id are read from the list at tap time.
        holder.wireApprovalAdapter.setOnClickListener(view -> {
            String status = wireApprovalList.get(position).getStatus();
            Intent wireApprovalDetails = new Intent(mcontext, WireApprovalDetailsActivity.class);
            wireApprovalDetails.putExtra("position", position);
            wireApprovalDetails.putExtra("Wire_Appoval_Status", status);
            wireApprovalDetails.putExtra("wire_user_id", wireApprovalList.get(position).getUserId());
            mcontext.startActivityForResult(wireApprovalDetails, 4000);
        });

        holder.approvalInitiatorName.setText(wireApprovalList.get(position).getUserName());

        String approvalAmount = wireApprovalList.get(position).getAmount();

        // Empty text or the literal "null" shows a blank amount; anything else is parsed and shown
        // with two decimals in the default locale, so "1500.5" becomes "1500.50".
        holder.approvalAmount.setText(approvalAmount.equals("") || approvalAmount.equals("null") ? "" : String.format("%.2f", Double.parseDouble(approvalAmount)));
        holder.approvalRecipient.setText(wireApprovalList.get(position).getBeneficiary().getBeneficiaryName());
        holder.approvalDate.setText(wireApprovalList.get(position).getScheduledInfo().getScheduledDate());
    }

    @Override
    public int getItemCount() {
        return wireApprovalList.size();
    }
}
