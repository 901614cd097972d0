/*
 * Shows each PositivePayIssueCSV record as a list row with labelled check and account numbers plus
 * its transaction indicator. Tapping a row starts CSVFileImportDetails for result and passes the
 * row's index. That screen looks the record up in PositivePayFileImportFragment's static list by
 * that index, so the list given here must hold the same records in the same order. The context
 * must be an Activity, because the click handler casts it to start the screen.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.PositivePayIssueCSV;

import java.util.List;

public class CSVFileImportAdapter extends RecyclerView.Adapter<CSVFileImportAdapter.MyViewHolder> {


    public class MyViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout relativeLayoutEntireCSVFileItem;

        final TextView textViewAccountNumberTitle;
        final TextView textViewAccountNumberCSVFileItem;
        final TextView textViewCheckNumberTitle;
        final TextView textViewCheckNumberCSVFileItem;
        final TextView textViewTransactionTypeCSVFileItem;
        final ImageView imageViewRightArrowCSVFileItem;


        public MyViewHolder(View view) {
            super(view);

            relativeLayoutEntireCSVFileItem = (RelativeLayout) view.findViewById(R.id.relativeLayoutEntireCSVFileItem);

            textViewAccountNumberTitle = (TextView) view.findViewById(R.id.textViewAccountNumberTitle);
            textViewAccountNumberCSVFileItem = (TextView) view.findViewById(R.id.textViewAccountNumberCSVFileItem);
            textViewCheckNumberTitle = (TextView) view.findViewById(R.id.textViewCheckNumberTitle);
            textViewCheckNumberCSVFileItem = (TextView) view.findViewById(R.id.textViewCheckNumberCSVFileItem);
            textViewTransactionTypeCSVFileItem = (TextView) view.findViewById(R.id.textViewTransactionTypeCSVFileItem);
            imageViewRightArrowCSVFileItem = (ImageView) view.findViewById(R.id.imageViewRightArrowCSVFileItem);


        }
    }
    private Context mcontext;

    private List<PositivePayIssueCSV> positivePayIssueCSVList;

    public CSVFileImportAdapter(Context mcontext, List<PositivePayIssueCSV> positivePayIssueCSVList) {
        this.mcontext = mcontext;
        this.positivePayIssueCSVList = positivePayIssueCSVList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false leaves it to the RecyclerView to add the row to its
        // parent.
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.recyclerviewcsvfilesupload_importfile, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Set the values dynamically
        holder.textViewCheckNumberTitle.setText(mcontext.getResources().getString(R.string.check_csvfileimportitem));
        holder.textViewAccountNumberTitle.setText(mcontext.getResources().getString(R.string.account_csvfileimportitem));
        holder.textViewCheckNumberCSVFileItem.setText(positivePayIssueCSVList.get(position).getCheckNo());
        holder.textViewAccountNumberCSVFileItem.setText(positivePayIssueCSVList.get(position).getAccountNo());
        holder.textViewTransactionTypeCSVFileItem.setText(positivePayIssueCSVList.get(position).getTransaction_Indicator());

        // The position is captured when the row is bound. If the list changes without a rebind,
        // the click sends a stale index.
        holder.relativeLayoutEntireCSVFileItem.setOnClickListener(v -> {
            Intent intent = new Intent(mcontext, CSVFileImportDetails.class);
            // CSVFileImportDetails reads this key and shows row 0 if it is missing.
            intent.putExtra("csvListPosition", position);
            ((Activity) mcontext).startActivityForResult(intent, 800);
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, so rows added later appear only after the
        // adapter is notified.
        return positivePayIssueCSVList.size();
    }
}
