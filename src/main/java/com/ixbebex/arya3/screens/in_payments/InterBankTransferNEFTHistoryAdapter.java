/*
 * Shows transfer history records in a RecyclerView, one row per record with a formatted amount, a
 * display date, the recipient name and the bank. Each date is first turned into a display string
 * by CommonUtil, then parsed back with a pattern chosen by its separator, moved forward one
 * calendar day and formatted again. Tapping a row opens the history detail screen with only the
 * row index as an extra.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InterBankTransferNEFTHistoryAdapter extends RecyclerView.Adapter<InterBankTransferNEFTHistoryAdapter.MyViewHolder> {
    private Context context;
    /**
     * Replaced wholesale by searchHistory; getItemCount and every bind read from whichever list is
     * current.
     */
    private List<ResponseData> responseData;
    private ConvertAmountToDecimal convertAmountToDecimal;

    public InterBankTransferNEFTHistoryAdapter(Context context, List<ResponseData> responseData) {
        this.context = context;
        this.responseData = responseData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_neft_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        convertAmountToDecimal = new ConvertAmountToDecimal();
        holder.txtAmountNEFTHistory.setText(convertAmountToDecimal.formatAmount(responseData.get(position).getAmount()));

        String currentDateTime = CommonUtil.formatIndianDate(responseData.get(position).getTransactionDate());
        String currentDateformat = "dd/MM/yyyy";
        // The dash pattern is chosen only when the text has a dash and no slash; text with both
        // separators, or with neither, is parsed as slash-separated.
        if (!currentDateTime.contains("/")&& currentDateTime.contains("-")) {
            currentDateformat = "dd-MM-yyyy";
        }

        // Uses the default locale and the default lenient parsing.
        SimpleDateFormat sdf = new SimpleDateFormat(currentDateformat);

        try {
            // parse reads only the leading date, so any trailing text, such as a time, is dropped
            // from the displayed value once it is formatted again.
            Date date = sdf.parse(currentDateTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add rolls over the month and the year, so the last day of a month becomes
            // the first day of the next.
            c.add(Calendar.DATE, 1);
            currentDateTime = sdf.format(c.getTime());
        }catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txtDateNEFTHistory.setText(currentDateTime);
        holder.txtNameNEFTHistory.setText(responseData.get(position).getRecipientName());
        holder.txtBankNameNEFTHistory.setText(responseData.get(position).getRecipientBank());

        holder.linearLayoutNEFTHistoryItem.setOnClickListener(v -> {
            Intent intent1 = new Intent(context, InterBankTransferHistoryDetailActivity.class);
            // Only the adapter position travels in the intent; no record fields are sent to the
            // detail screen from here.
            intent1.putExtra("position", position);
            context.startActivity(intent1);
        });
    }

    /**
     * Swaps the backing list without any notify call, so the caller must notify the adapter before
     * the RecyclerView redraws.
     */
    public void searchHistory(List<ResponseData> responseData) {
        this.responseData = responseData;
    }

    @Override
    public int getItemCount() {
        return responseData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout linearLayoutNEFTHistoryItem, linearLayoutDateNEFTHistory,
                linearLayoutBankNameNEFTHistory, linearLayoutRecipientNameNEFTHistory, linearLayoutAmountNEFTHistory;

        final TextView txtAmountNEFTHistory, txtBankNameNEFTHistory, txtNameNEFTHistory, txtDateNEFTHistory;
        final ImageView imageViewRightArrowNEFTItem;

        public MyViewHolder(View view) {
            super(view);
            linearLayoutNEFTHistoryItem = view.findViewById(R.id.linearLayoutNEFTHistoryItem);
            linearLayoutDateNEFTHistory = view.findViewById(R.id.linearLayoutDateNEFTHistory);
            linearLayoutBankNameNEFTHistory = view.findViewById(R.id.linearLayoutBankNameNEFTHistory);
            linearLayoutRecipientNameNEFTHistory = view.findViewById(R.id.linearLayoutRecipientNameNEFTHistory);
            linearLayoutAmountNEFTHistory = view.findViewById(R.id.linearLayoutAmountNEFTHistory);
            txtAmountNEFTHistory = view.findViewById(R.id.txtAmountNEFTHistory);
            txtBankNameNEFTHistory = view.findViewById(R.id.txtBankNameNEFTHistory);
            txtNameNEFTHistory = view.findViewById(R.id.txtNameNEFTHistory);
            txtDateNEFTHistory = view.findViewById(R.id.txtDateNEFTHistory);
            imageViewRightArrowNEFTItem = view.findViewById(R.id.imageViewRightArrowNEFTItem);
        }
    }
}
