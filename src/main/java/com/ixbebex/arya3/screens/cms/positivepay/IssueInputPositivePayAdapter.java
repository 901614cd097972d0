/*
 * Fills a RecyclerView with positive pay issue rows, each showing a check number, a masked account
 * number and a status chip coloured by its status. The from value given to the constructor picks
 * one of three static sources for both getItemCount and onBindViewHolder: 0 reads the input
 * fragment's list, 2 reads the file import fragment's balanced-file response, and any other value
 * reads the review-and-submit activity's add response. Tapping a row opens
 * PositivePayIssueInputDetails for result with request code 100, passing the row index and a
 * source code, so the chosen static source must stay set and unchanged while the list is shown.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.FileImportBalanceTheFileResponse;
import com.ixbebex.arya3.serverobjects.positivepay.AddIssueInputResponse;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class IssueInputPositivePayAdapter extends RecyclerView.Adapter<IssueInputPositivePayAdapter.MyViewHolder> {
    /**
     * Holds a separate copy of the list passed to the constructor, so later changes to the
     * caller's list do not alter it; getItemCount logs its size.
     */
    private List<Object> positivePayIssueInputDataList;
    /**
     * Selects the data source; 0 and 2 are matched exactly, and every other value takes the
     * review-and-submit branch.
     */
    private int from = 0;
    private Activity mcontext;
    private static final String TAG = IssueInputPositivePayAdapter.class.getSimpleName();

    /**
     * The Activity is kept rather than a plain Context because row taps call its
     * startActivityForResult, so results come back to that Activity's onActivityResult.
     */
    public IssueInputPositivePayAdapter(Activity c, List<Object> inputlists, int from) {
        mcontext = c;
        positivePayIssueInputDataList = new ArrayList<Object>();
        positivePayIssueInputDataList.addAll(inputlists);
        this.from = from;
    }

    /**
     * Holds the row's views, looked up once from the recyclerview_issueinputlist_positivepay
     * layout, so binding a row does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout relativeLayoutIssueInputItem;
        final TextView textViewCheckNumberTitleIssueInput, textViewCheckNumberIssueInput;
        final TextView textViewTransactionTypeIssueInput;
        final TextView textViewAccountNumberTitleIssueInput, textViewAccountNumberIssueInput;

        public MyViewHolder(View view) {
            super(view);
            relativeLayoutIssueInputItem = view.findViewById(R.id.relativeLayoutIssueInputItem);
            textViewCheckNumberTitleIssueInput = view.findViewById(R.id.textViewCheckNumberTitleIssueInput);
            textViewCheckNumberIssueInput = view.findViewById(R.id.textViewCheckNumberIssueInput);
            textViewTransactionTypeIssueInput = view.findViewById(R.id.textViewTransactionTypeIssueInput);
            textViewAccountNumberTitleIssueInput = view.findViewById(R.id.textViewAccountNumberTitleIssueInput);
            textViewAccountNumberIssueInput = view.findViewById(R.id.textViewAccountNumberIssueInput);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the parent's layout
        // params while leaving RecyclerView to attach it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_issueinputlist_positivepay, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Input mode reads each row from the input fragment's static list at the bound position,
        // so that list must hold at least getItemCount entries.
        if (from == 0) {
            holder.textViewCheckNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.check_csvfileimportitem));
            holder.textViewAccountNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.account_csvfileimportitem));
            holder.textViewCheckNumberIssueInput.setText(PositivePayInputfragment.positivePayIssueInputDataList.get(position).getCheckNumber());
            holder.textViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(PositivePayInputfragment.positivePayIssueInputDataList.get(position).getAccountNumber()));


            String transactionType = PositivePayInputfragment.positivePayIssueInputDataList.get(position).getTransactionType();

            // mutate() gives this row's drawable its own state, so the setColor below does not
            // recolour other views using the same resource; the cast assumes the resource inflates
            // to a GradientDrawable.
            Drawable status_bg = mcontext.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius).mutate();
            GradientDrawable drawable = (GradientDrawable) status_bg;

            // Matching ignores case and needs a non-null status: for example "Pending" takes the
            // pending colour, while an unlisted value such as "issued" falls through to greenish.
            if (transactionType.equalsIgnoreCase("pending")) {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_pending));

            } else if (transactionType.equalsIgnoreCase("void")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_void));
            } else if (transactionType.equalsIgnoreCase("delete")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.positivepay_status_deleted));
            } else {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.greenish));
            }

            holder.textViewTransactionTypeIssueInput.setBackground(status_bg);
            holder.textViewTransactionTypeIssueInput.setText(PositivePayInputfragment.positivePayIssueInputDataList.get(position).getTransactionType());


            // The listener captures the position at bind time and sends it as selectedIndex with
            // from 0; request code 100 comes back to the hosting activity's onActivityResult.
            holder.relativeLayoutIssueInputItem.setOnClickListener(view -> {
                Intent intent = new Intent(mcontext, PositivePayIssueInputDetails.class);
                intent.putExtra("selectedIndex", position);
                intent.putExtra("from", 0);
                mcontext.startActivityForResult(intent, 100);
            });
        } else if (from == 2) {
            // File import mode indexes the finalResponse array of the balanced-file response,
            // which must be non-null along with its response data before the adapter binds.
            FileImportBalanceTheFileResponse.ResponseData.FileImportFinalResponse issueInput =
                    PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse()[position];

            holder.textViewCheckNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.check_csvfileimportitem));
            holder.textViewAccountNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.account_csvfileimportitem));
            holder.textViewCheckNumberIssueInput.setText(issueInput.getCheckNo());
            holder.textViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(issueInput.getAccountNo()));


            String transactionType = issueInput.getStatus();

            Drawable status_bg = mcontext.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius).mutate();

            GradientDrawable drawable = (GradientDrawable) status_bg;

            // Same case-insensitive matching as input mode, but with the general orange, reddish
            // and disabled colours instead of the positivepay status colours.
            if (transactionType.equalsIgnoreCase("pending")) {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.orange));

            } else if (transactionType.equalsIgnoreCase("void")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.reddish));
            } else if (transactionType.equalsIgnoreCase("delete")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.disabled));
            } else {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.greenish));
            }

            holder.textViewTransactionTypeIssueInput.setBackground(status_bg);
            holder.textViewTransactionTypeIssueInput.setText(issueInput.getStatus());

            holder.relativeLayoutIssueInputItem.setOnClickListener(view -> {
                Intent intent = new Intent(mcontext, PositivePayIssueInputDetails.class);
                intent.putExtra("selectedIndex", position);
                // Rows from this source report from 2 to the details screen.
                intent.putExtra("from", 2);
                mcontext.startActivityForResult(intent, 100);
            });
        } else {
            // Any other from value reads the add-issue response kept on ReviewAndSubmitActivity,
            // indexed by position.
            final AddIssueInputResponse.ResponseData.FinalResponse addIssueInputResponse = ReviewAndSubmitActivity.addIssueInputResponse.getResponseData().getFinalResponse()[position];

            holder.textViewCheckNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.check_csvfileimportitem));
            holder.textViewAccountNumberTitleIssueInput.setText(mcontext.getResources().getString(R.string.account_csvfileimportitem));
            holder.textViewCheckNumberIssueInput.setText(addIssueInputResponse.getCheckNo());
            holder.textViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(addIssueInputResponse.getAccountNo()));


            String transactionType = addIssueInputResponse.getStatus();

            Drawable status_bg = mcontext.getResources().getDrawable(R.drawable.roundedorange_withfivedpradius).mutate();
            GradientDrawable drawable = (GradientDrawable) status_bg;
            // Here the grey case matches "deleted" or "rejected" rather than "delete", so a status
            // of "Rejected" is shown as disabled.
            if (transactionType.equalsIgnoreCase("pending")) {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.orange));

            } else if (transactionType.equalsIgnoreCase("void")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.reddish));
            } else if (transactionType.equalsIgnoreCase("deleted")||transactionType.equalsIgnoreCase("rejected")) {

                drawable.setColor(ContextCompat.getColor(mcontext, R.color.disabled));
            } else {
                drawable.setColor(ContextCompat.getColor(mcontext, R.color.greenish));
            }

            holder.textViewTransactionTypeIssueInput.setBackground(status_bg);
            holder.textViewTransactionTypeIssueInput.setText(addIssueInputResponse.getStatus());

            holder.relativeLayoutIssueInputItem.setOnClickListener(view -> {
                Intent intent = new Intent(mcontext, PositivePayIssueInputDetails.class);
                intent.putExtra("selectedIndex", position);
                // This branch sends from 1 whatever value the adapter was built with; an adapter
                // built with from 1 or from 5 both send 1.
                intent.putExtra("from", 1);
                mcontext.startActivityForResult(intent, 100);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The log reads the input fragment's list size in every mode, so that static list must be
        // non-null even when from is 2 or another value.
        Log.i(TAG, "getItemCount: Size of inputs: " + positivePayIssueInputDataList.size() + " " + PositivePayInputfragment.positivePayIssueInputDataList.size());

        if (from == 0) {
            return PositivePayInputfragment.positivePayIssueInputDataList.size();
        } else if (from == 2) {
            // In the response-backed modes the count is the array length, matching the indices
            // used in onBindViewHolder.
            return PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse().length;
        } else {
            return ReviewAndSubmitActivity.addIssueInputResponse.getResponseData().getFinalResponse().length;
        }


    }
}
