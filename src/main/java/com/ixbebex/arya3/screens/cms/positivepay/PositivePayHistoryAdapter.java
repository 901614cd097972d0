/*
 * Binds positive-pay issue history entries into rows showing a check number, a masked account
 * number and a status label whose background colour follows the status. Tapping a row opens the
 * history details screen for a result. Ticking its checkbox records the adapter position in a
 * SparseBooleanArray and notifies the CheckListener. getSelectedItems reports the ticked
 * positions, and resetSelected forgets them.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.positivepay.IssueInputHistory;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PositivePayHistoryAdapter extends RecyclerView.Adapter<PositivePayHistoryAdapter.MyViewHolder> {

    public static final String TAG = "PositivePayHistoryAdapter";
    private Activity mcontext;
    /**
     * Keys are adapter positions. Only ticked positions are stored, since unticking deletes the
     * key, so size() equals the number of ticked rows.
     */
    private SparseBooleanArray selectedItems;

    private CheckListener checkListener;
    /**
     * Kept by reference, and getItemCount reads its size directly, so changes to this list need a
     * matching notify call.
     */
    private List<IssueInputHistory.ResponseData> historyData;

    public PositivePayHistoryAdapter(Activity mcontext, List<IssueInputHistory.ResponseData> historyData, CheckListener checkListener) {
        this.mcontext = mcontext;
        this.historyData = historyData;
        this.checkListener = checkListener;
        selectedItems = new SparseBooleanArray();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        final RelativeLayout relativeLayoutEntireExceptionReviewItem;

        final TextView textViewCheckNumberTitleExceptionReviewItem;
        final TextView textViewCheckNumberExceptionReviewItem;
        final TextView textViewAccountNumberTitleExceptionReviewItem;
        final TextView textViewAccountNumberExceptionReviewItem;
        final TextView textViewCurrentStatusExceptionReviewItem;

        public MyViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            relativeLayoutEntireExceptionReviewItem = (RelativeLayout) view.findViewById(R.id.relativeLayoutEntireExceptionReviewItem);
            textViewCheckNumberTitleExceptionReviewItem = (TextView) view.findViewById(R.id.textViewCheckNumberTitleExceptionReviewItem);
            textViewCheckNumberExceptionReviewItem = (TextView) view.findViewById(R.id.textViewCheckNumberExceptionReviewItem);
            textViewAccountNumberTitleExceptionReviewItem = (TextView) view.findViewById(R.id.textViewAccountNumberTitleExceptionReviewItem);
            textViewAccountNumberExceptionReviewItem = (TextView) view.findViewById(R.id.textViewAccountNumberExceptionReviewItem);
            textViewCurrentStatusExceptionReviewItem = (TextView) view.findViewById(R.id.textViewCurrentStatusExceptionReviewItem);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_exception_review_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        IssueInputHistory.ResponseData responseData = historyData.get(position);

        myViewHolder.textViewCheckNumberTitleExceptionReviewItem.setText(mcontext.getResources().getString(R.string.check_csvfileimportitem));
        myViewHolder.textViewAccountNumberTitleExceptionReviewItem.setText(mcontext.getResources().getString(R.string.account_csvfileimportitem));
        myViewHolder.textViewCheckNumberExceptionReviewItem.setText(responseData.getCheckNo());
        myViewHolder.textViewAccountNumberExceptionReviewItem.setText(CommonUtil.maskAccNo(responseData.getAccountNo()));
        // A null status becomes an empty string, so the comparisons below never receive null; an
        // empty status falls through to the default colour.
        String status = responseData.getStatus() == null ? "" : responseData.getStatus();

        // mutate() gives this row its own drawable state, so setColor does not recolour other rows
        // built from the same resource. The cast requires the resource to be a GradientDrawable.
        Drawable drawable = mcontext.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        // "pending" matches in any case, and any status containing "Pending" with that exact case
        // also matches. The other three statuses must match whole words, ignoring case. For
        // example, "ACCEPTED" gets the accepted colour, while "Accepted by bank" gets greenish.
        if (status.equalsIgnoreCase("pending") || status.contains("Pending")) {
            gradientDrawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_pending));
        } else if (status.equalsIgnoreCase("accepted")) {
            gradientDrawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_accepted));
        } else if (status.equalsIgnoreCase("deleted")) {
            gradientDrawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_deleted));
        } else if (status.equalsIgnoreCase("rejected")) {
            gradientDrawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_rejected));
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(mcontext, R.color.greenish));
        }
        myViewHolder.textViewCurrentStatusExceptionReviewItem.setBackground(drawable);
        myViewHolder.textViewCurrentStatusExceptionReviewItem.setText(status);

        // The details screen receives the position, the item's _id as ISSUE_ID and its issue input
        // id as IssueInputTypeID. It is started from the activity with
        // HISTORY_DETAILS_REQUEST_CODE, so the result returns to that activity.
        myViewHolder.relativeLayoutEntireExceptionReviewItem.setOnClickListener(v -> {
            Intent intent = new Intent(mcontext, PositivePayIssueInputHistoryDetails.class);
            intent.putExtra(PositivePayUtil.SELECTED_INDEX, position);
            intent.putExtra("ISSUE_ID", responseData.get_id());
            intent.putExtra("IssueInputTypeID", responseData.getIssueInputId());
            mcontext.startActivityForResult(intent, PositivePayUtil.HISTORY_DETAILS_REQUEST_CODE);
        });

        // The old listener is removed before the stored state is restored. Otherwise setChecked on
        // a recycled row would fire the previous binding's listener and change another position's
        // selection.
        myViewHolder.checkBox.setOnCheckedChangeListener(null);
        myViewHolder.checkBox.setChecked(selectedItems.get(position, false));
        myViewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle writes the flag onto the data item and updates the position map.
            // onChecked is called for both ticking and unticking, so the receiver must read the
            // state to tell them apart.
            responseData.setSelected(isChecked);
            if (isChecked) {
                selectedItems.put(position, true);
                checkListener.onChecked(myViewHolder.itemView, position);
            } else {
                selectedItems.delete(position);
                checkListener.onChecked(myViewHolder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyData.size();
    }

    /**
     * Keys come out in ascending order. For example, ticking position 4 and then position 1 gives
     * [1, 4].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> list = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            list.add(selectedItems.keyAt(i));
        }
        return list;
    }

    /**
     * Only the position map is emptied; checkboxes change once rows are rebound, and the items'
     * selected flags stay as they were.
     */
    public void resetSelected() {
        selectedItems.clear();
    }

    /**
     * This adapter reports every toggle through onChecked; a receiver can call getSelectedItems to
     * learn the resulting set.
     */
    public interface CheckListener {
        void onChecked(View v, int position);

        void onUnChecked(View v, int position);
    }
}
