/*
 * Binds ACH manual template records to list rows showing the batch header name, account number,
 * company ID and SEC code, and opens a details screen when a row is tapped. The adapter keeps a
 * reference to the caller's list rather than a copy, and setAchManualTemplateList swaps that
 * reference, so the caller must notify afterwards to redraw.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplatesResponseData;

import java.util.List;

public class AchManualTemplatesAdapter extends RecyclerView.Adapter<AchManualTemplatesAdapter.MyViewHolder> {

    /**
     * The list being displayed; getItemCount and onBindViewHolder read it directly, so changes
     * made to it elsewhere show on the next bind.
     */
    private List<AchManualTemplatesResponseData> achTemplatesList;
    private final Context mContext;

    /**
     * Takes an Activity so the row click can cast mContext back to Activity and start a screen for
     * a result.
     */
    public AchManualTemplatesAdapter(Activity mContext, List<AchManualTemplatesResponseData> achTemplatesList) {
        this.achTemplatesList = achTemplatesList;
        this.mContext = mContext;
    }

    /**
     * Caches the four text views and the clickable row container so each bind avoids repeated
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView newBatchAchManualTemplateItem;
        final TextView txtViewAccountAchManualTemplateItem;
        final TextView txtViewAchManualTemplateCompanyId;
        final TextView txtViewAchManualTemplateSecCode;
        final LinearLayout linearLayoutAchManualTemplateItem;

        public MyViewHolder(View view) {
            super(view);
            newBatchAchManualTemplateItem = view.findViewById(R.id.newBatchAchManualTemplateItem);
            txtViewAccountAchManualTemplateItem = view.findViewById(R.id.txtViewAccountAchManualTemplateItem);
            txtViewAchManualTemplateCompanyId = view.findViewById(R.id.txtViewAchManualTemplateCompanyId);
            txtViewAchManualTemplateSecCode = view.findViewById(R.id.txtViewAchManualTemplateSecCode);
            linearLayoutAchManualTemplateItem = view.findViewById(R.id.linearLayoutAchManualTemplateItem);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ach_manualtemplate_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.newBatchAchManualTemplateItem.setText(achTemplatesList
                .get(position).getBatchHeaderName());
        holder.txtViewAccountAchManualTemplateItem.setText(achTemplatesList
                .get(position).getAccountNo());
        holder.txtViewAchManualTemplateCompanyId.setText(achTemplatesList
                .get(position).getCompanyId());
        holder.txtViewAchManualTemplateSecCode.setText(achTemplatesList
                .get(position).getSecCode());
        // The extra carries the row's index at bind time; after filtering this is a position in
        // the filtered list, not in the full fetch. The result comes back to the activity with
        // request code 7.
        holder.linearLayoutAchManualTemplateItem.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,AchManualTemplateDetails.class);
            intent.putExtra("templatesPosition",position);
            ((Activity)mContext).startActivityForResult(intent,7);
        });
    }

    @Override
    public int getItemCount() {
        return achTemplatesList.size();
    }

    /**
     * Replaces the reference only; callers must call notifyDataSetChanged afterwards, as the
     * search activity does.
     */
    public void setAchManualTemplateList(List<AchManualTemplatesResponseData> achTemplatesList){
        this.achTemplatesList =achTemplatesList;
    }
}
