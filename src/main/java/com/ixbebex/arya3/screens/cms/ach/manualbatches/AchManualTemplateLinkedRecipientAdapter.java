/*
 * Fills a RecyclerView with one row per linked recipient of a template, showing
 * getCreatedByUserName, a nickname followed by the masked account number, and the amount to two
 * decimals. Tapping a row opens AchManualTemplateRecipientDetailsActivity through
 * startActivityForResult with the row position and request code 8.
 * setAchManualTemplateLinkedRecipientList only swaps the list reference; the caller has to notify
 * the adapter for the rows to redraw.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse.AchManualTemplateLinkedRecipientRecipientData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.List;


public class AchManualTemplateLinkedRecipientAdapter  extends RecyclerView.Adapter<AchManualTemplateLinkedRecipientAdapter.MyViewHolder> {
    //region Global Declaration
    public static final String TAG = "AchManualTemplateLinkedRecipientAdapter";
    /**
     * Must be an Activity, because the row click casts it to call startActivityForResult.
     */
    private final Context context;
    private List<AchManualTemplateLinkedRecipientRecipientData> achManualTemplateLinkedRecipientsList;
    //endregion


    //region AchManualTemplateLinkedRecipientAdapter
    public AchManualTemplateLinkedRecipientAdapter(Context context, List<AchManualTemplateLinkedRecipientRecipientData> achManualTemplateLinkedRecipientsList) {
        this.context = context;
        this.achManualTemplateLinkedRecipientsList = achManualTemplateLinkedRecipientsList;
    }
    //endregion


    //region Holder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutBatchTempDetails;
        final TextView textViewNameBatchTempDetails;
        final TextView textViewAccountBatchTempDetails;
        final TextView textViewAmountBatchTempDetails;


        public MyViewHolder(View view) {
            super(view);
            relativeLayoutBatchTempDetails = view.findViewById(R.id.relativeLayoutBatchTempDetails);
            textViewNameBatchTempDetails = view.findViewById(R.id.textViewNameBatchTempDetails);
            textViewAccountBatchTempDetails = view.findViewById(R.id.textViewAccountBatchTempDetails);
            textViewAmountBatchTempDetails = view.findViewById(R.id.textViewAmountBatchTempDetails);
        }
    }
    //endregion


    //region  Create View
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_achmanualbatchtemplate_linkedrecipitem, parent, false);

        return new MyViewHolder(itemView);
    }
    //endregion


    //region On Bind View Holder
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewNameBatchTempDetails.setText(achManualTemplateLinkedRecipientsList.get(position).getCreatedByUserName());
        // The nickname and the masked number are concatenated with no separator, both derived from
        // the same account number.
        holder.textViewAccountBatchTempDetails.setText(CommonUtil.fetchNickName(achManualTemplateLinkedRecipientsList.get(position).getAccountNo()) + CommonUtil.maskAccNo(achManualTemplateLinkedRecipientsList.get(position).getAccountNo()));
        // The amount arrives as a string; a non-numeric value throws NumberFormatException and
        // null throws NullPointerException. For example, "12.5" is shown as "12.50", with the
        // decimal mark taken from the default locale.
        double dollorAmount = Double.parseDouble(achManualTemplateLinkedRecipientsList.get(position).getAmount());
        holder.textViewAmountBatchTempDetails.setText(String.format("%.2f", dollorAmount));

        holder.relativeLayoutBatchTempDetails.setOnClickListener(v -> {
            Intent intent = new Intent(context, AchManualTemplateRecipientDetailsActivity.class);
            // Only the adapter position is passed, so the details screen must read the same list
            // order to find the recipient; request code 8 comes back to the hosting activity.
            intent.putExtra("fromTemplateDetailsLinkedRecipientsActivity", position);
            ((Activity) context).startActivityForResult(intent, 8);
        });
    }
    //endregion


    //region Get Size of List
    @Override
    public int getItemCount() {
        return achManualTemplateLinkedRecipientsList.size();
    }
    //endregion


    //region Set Data List
    public void setAchManualTemplateLinkedRecipientList(List<AchManualTemplateLinkedRecipientRecipientData> achManualTemplateLinkedRecipientsList) {
        // No notify call is made here, so the RecyclerView keeps showing the old rows until the
        // caller triggers a refresh.
        this.achManualTemplateLinkedRecipientsList = achManualTemplateLinkedRecipientsList;
    }
    //endregion
}
