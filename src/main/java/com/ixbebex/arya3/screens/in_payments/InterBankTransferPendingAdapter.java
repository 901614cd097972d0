/*
 * Lists pending inter-bank transfers in a RecyclerView, showing each transaction's date shifted
 * forward one day, the recipient name, the bank and a formatted amount. Tapping a row starts the
 * history detail screen in pending mode for a result with request code 37, which the hosting
 * activity's onActivityResult handles. Dates are rendered the same way as in the history adapter:
 * formatted by CommonUtil, parsed with a slash or dash pattern, advanced one day and formatted
 * again.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferPendingResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InterBankTransferPendingAdapter extends RecyclerView.Adapter<InterBankTransferPendingAdapter.MyViewHolder> {
    public static final String TAG = "InterBankTransferRecipientsAdapter";
    private Context mContext;
    private List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingTransList;
    private ConvertAmountToDecimal convertAmountToDecimal;

    public InterBankTransferPendingAdapter(Context mContext, List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingTransList) {
        this.mContext = mContext;
        this.pendingTransList = pendingTransList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_interbanktransfer_pendingtransactions, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        convertAmountToDecimal = new ConvertAmountToDecimal();
        // The listener captures the position at bind time, and that position is the only record
        // reference passed on, together with the fromPending flag. The context is cast to Activity
        // so the detail screen starts for a result and the result reaches the activity's
        // onActivityResult; a context that is not an Activity would throw here.
        holder.relativeLayoutPendingInterBankItem.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, InterBankTransferHistoryDetailActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("fromPending", true);
            ((Activity) mContext).startActivityForResult(intent, 37);
        });

        // Logs the raw date, the converted date and each step of the conversion under the "date"
        // tag.
        Log.e("date", "transaction date =" + pendingTransList.get(position).getTransactionDate());
        String currentDateTime = CommonUtil.formatIndianDate(pendingTransList.get(position).getTransactionDate());
        Log.e("date", "transaction date =" + currentDateTime);
        String currentDateFormat = "dd/MM/yyyy";
        // The same separator rule applies: the dash pattern is used only for text with a dash and
        // no slash.
        if (!currentDateTime.contains("/") && currentDateTime.contains("-")) {
            currentDateFormat = "dd-MM-yyyy";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(currentDateFormat);

        try {
            // Only the leading date is parsed, so any trailing time text is lost after formatting.
            Date date = sdf.parse(currentDateTime);
            Log.e("date", "transaction parse date =" + currentDateTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adding one day rolls over the month and the year where needed.
            c.add(Calendar.DATE, 1);
            currentDateTime = sdf.format(c.getTime());
            Log.e("date", "transaction after converted dated =" + currentDateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.textViewDatePendingInterBank.setText(currentDateTime);

        holder.textViewNamePendingInterBank.setText(pendingTransList.get(position).getRecipientName());
        holder.textViewBankNamePendingInterBankItem.setText(pendingTransList.get(position).getRecipientBank());
        holder.textViewAmountPendingInterBankItem.setText(convertAmountToDecimal.formatAmount(pendingTransList.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return pendingTransList.size();
    }

    /**
     * Replaces the list without any notify call; the caller has to notify the adapter for the rows
     * to refresh.
     */
    public void setInterBankTransferPendingTransList(List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingTransList) {
        this.pendingTransList = pendingTransList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewDatePendingInterBank, textViewNamePendingInterBank, textViewBankNamePendingInterBankItem, textViewAmountPendingInterBankItem;
        final RelativeLayout relativeLayoutPendingInterBankItem;

        public MyViewHolder(View view) {
            super(view);
            relativeLayoutPendingInterBankItem = view.findViewById(R.id.relativeLayoutPendingInterBankItem);
            textViewDatePendingInterBank = view.findViewById(R.id.textViewDatePendingInterBank);
            textViewNamePendingInterBank = view.findViewById(R.id.textViewNamePendingInterBank);
            textViewBankNamePendingInterBankItem = view.findViewById(R.id.textViewBankNamePendingInterBankItem);
            textViewAmountPendingInterBankItem = view.findViewById(R.id.textViewAmountPendingInterBankItem);
        }
    }
}
