/*
 * Binds recipient rows for a manual batch details screen from one of two lists, chosen once by the
 * constructor's from flag. When from is 0, rows show summary recipients as plain name, account and
 * amount. Any other value shows linked recipients and sets each row's checkbox from that
 * recipient's selected flag. A checkbox tap first writes the new state into
 * ACHManualBatchesDetailsActivity.includedRecipientsData at the tapped position and then reports
 * it through the RecipientSelection callback, so that static list and the callback owner share
 * selection state with this adapter.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.cms.ach.RecipientSelection;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryResponse;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.ReciepientData;

import java.util.List;

public class AchManualBatchDetailsRecipientActivityAdapter extends RecyclerView.Adapter<AchManualBatchDetailsRecipientActivityAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Callback told about every checkbox tap, after the static list has been updated.
     */
    private final RecipientSelection mrecipientSelection;
    private List<ReciepientData> achLinkedRecipientList;

    /**
     * Filled only when from is 0; otherwise it stays null, so every read of it sits behind the
     * same from check.
     */
    private List<SummaryResponse.SummaryResponseData.SummaryRecipients> summaryRecipientsList;

    /**
     * 0 selects the summary list and any other value selects the linked-recipient list, in
     * construction, binding and counting alike.
     */
    private int from = 0;

    public AchManualBatchDetailsRecipientActivityAdapter(ACHManualBatchesDetailsActivity context, int from, Object arrayList, RecipientSelection mrecipientSelection) {

        this.context = context;

        // Default source for the linked list; it is kept only when from is 0, where binding and
        // counting don't read it, and is replaced by arrayList otherwise.
        this.achLinkedRecipientList = ACHManualBatchesDetailsActivity.includedRecipientsData;
        this.mrecipientSelection = mrecipientSelection;
        this.from = from;
        // arrayList is cast unchecked: it must be a List, and a wrong element type only surfaces
        // when a row is read in onBindViewHolder.
        if (from == 0) {
            this.summaryRecipientsList = (List<SummaryResponse.SummaryResponseData.SummaryRecipients>) arrayList;
        } else {
            this.achLinkedRecipientList = (List<ReciepientData>) arrayList;
        }

    }

    @NonNull
    @Override
    public AchManualBatchDetailsRecipientActivityAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_ach_activity_fragment, parent, false);

        return new AchManualBatchDetailsRecipientActivityAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AchManualBatchDetailsRecipientActivityAdapter.MyViewHolder holder, final int position) {
        if (from == 0) {
            holder.txtRecipientName.setText(summaryRecipientsList.get(position).getRecipientName());
            holder.txtRecipientAccount.setText(summaryRecipientsList.get(position).getAccountNo());
            holder.txtRecipientAmount.setText(summaryRecipientsList.get(position).getAmount());
        } else {
            holder.txtRecipientName.setText(achLinkedRecipientList.get(position).getRecipientName());
            holder.txtRecipientAccount.setText(achLinkedRecipientList.get(position).getAccountNo());
            holder.txtRecipientAmount.setText(achLinkedRecipientList.get(position).getAmount());


            // Both branches set the checkbox because recycled holders keep the previous row's
            // state.
            if (achLinkedRecipientList.get(position).isSelected()) {
                holder.checkRecipientDetails.setChecked(true);
            } else {
                holder.checkRecipientDetails.setChecked(false);
            }
        }

        // position is captured at bind time, so the index written and reported is the one this row
        // had when it was last bound.
        holder.checkRecipientDetails.setOnClickListener(view -> {
            ACHManualBatchesDetailsActivity.includedRecipientsData.get(position).setSelected(holder.checkRecipientDetails.isChecked());
            mrecipientSelection.recipientSelected(holder.checkRecipientDetails.isChecked(), position);
        });
    }

    public void setSelected() {

    }

    /**
     * Count follows the same from switch as binding, so it matches the list that rows are read
     * from.
     */
    @Override
    public int getItemCount() {
        if (from == 0) {
            return summaryRecipientsList.size();
        } else {
            return achLinkedRecipientList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout linearLayoutAchActivityFragment;
        final CheckBox checkRecipientDetails;
        final TextView txtRecipientName, txtRecipientAccount, txtRecipientAmount;

        /**
         * Views are looked up once per holder, so binding only sets text and check state.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayoutAchActivityFragment = itemView.findViewById(R.id.linearLayoutAchActivityFragment);
            this.checkRecipientDetails = itemView.findViewById(R.id.checkRecipientBatchDetailsActivity);
            this.txtRecipientName = itemView.findViewById(R.id.txtViewRecipientNameBatchDetailsActivity);
            this.txtRecipientAccount = itemView.findViewById(R.id.txtViewRecipientAccountNoBatchDetailsActivity);
            this.txtRecipientAmount = itemView.findViewById(R.id.txtViewRecipientAmountBatchDetailsActivity);
        }
    }

}
