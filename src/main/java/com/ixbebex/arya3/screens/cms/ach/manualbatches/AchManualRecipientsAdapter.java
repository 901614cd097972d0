/*
 * Shows recipient master entries as rows with the account number, the amount to two decimals and
 * the name. Tapping a row opens AchManualRecipientDetailsActivity with the row's position and a
 * `from` value of 2, using request code 1 so the result goes to the hosting activity.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse.AchManualRecipientsResponseData;

import java.util.List;

public class AchManualRecipientsAdapter extends RecyclerView.Adapter<AchManualRecipientsAdapter.MyViewHolder> {
    public final static String TAG = "WireActivitiesAdapter";
    private final Context context;
    /**
     * This list is filled by AchManualRecipientsFragment from its static response in array order,
     * so a row position is also an index into that array.
     */
    private List<AchManualRecipientsResponseData> achManualRecipientsList;

    public AchManualRecipientsAdapter(Context context, List<AchManualRecipientsResponseData> achManualRecipientsList) {
        this.context = context;
        this.achManualRecipientsList = achManualRecipientsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_achmanual_recipients_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The account number is shown as received, without the nickname and masking that the
        // link-recipient adapter applies.
        holder.textViewAccountAchManualRecipItem.setText(achManualRecipientsList.get(position).getAccountNo());
        // A non-numeric or null amount throws during binding; for example "75" is shown as
        // "75.00".
        double f = Double.parseDouble(achManualRecipientsList.get(position).getAmount());
        holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f", f));
        holder.textViewNameAchManualRecipItem.setText(achManualRecipientsList.get(position).getRecipientName());
        holder.relativeLayoutAchManualRecipItem.setOnClickListener(view -> {
            Intent intent = new Intent(context, AchManualRecipientDetailsActivity.class);
            // The position captured at bind time is sent as the index of the selected recipient.
            intent.putExtra("position", position);
            intent.putExtra("from", 2);
            ((Activity) context).startActivityForResult(intent, 1);
        });
    }

    @Override
    public int getItemCount() {
        return achManualRecipientsList.size();
    }

    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged to redraw.
     */
    public void setAchManualRecipientsList(List<AchManualRecipientsResponseData> achManualRecipientsListAdapter) {
        this.achManualRecipientsList = achManualRecipientsListAdapter;
    }

    /**
     * Caches each row's views when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutAchManualRecipItem;
        final TextView textViewAccountAchManualRecipItem;
        final TextView textViewAmountAchManualRecipItem;
        final TextView textViewNameAchManualRecipItem;
        final LinearLayout linearLayoutAccountAchManualRecipItem;
        final LinearLayout linearLayoutAmountAchManualRecipItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayoutAchManualRecipItem = itemView.findViewById(R.id.relativeLayoutAchManualRecipItem);
            textViewAccountAchManualRecipItem = itemView.findViewById(R.id.textViewAccountAchManualRecipItem);
            textViewAmountAchManualRecipItem = itemView.findViewById(R.id.textViewAmountAchManualRecipItem);
            textViewNameAchManualRecipItem = itemView.findViewById(R.id.textViewNameAchManualRecipItem);
            linearLayoutAccountAchManualRecipItem = itemView.findViewById(R.id.linearLayoutAccountAchManualRecipItem);
            linearLayoutAmountAchManualRecipItem = itemView.findViewById(R.id.linearLayoutAmountAchManualRecipItem);
        }
    }
}
