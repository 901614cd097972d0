/*
 * Shows each previous edit of a recipient as a row with a formatted update time and the editing
 * user's name. Tapping a row opens that record in WirePreviousRecipientDetailsActivity. The list
 * lives in a static field set by each constructor call, so all instances read the list that was
 * given last. Timestamps are parsed from an ISO-style pattern, reformatted, and given an English
 * ordinal suffix on the day.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WireRecipientPreviousEditHistoryAdapter extends RecyclerView.Adapter< WireRecipientPreviousEditHistoryAdapter.MyViewHolder> {

    private Activity mcontext;
    /**
     * Static and reassigned by every constructor call, so all instances of this adapter share it.
     */
    public static List<WireRecipientResponseData> previousEditHistoryList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewDatePrevEditHistory;
        final TextView textViewEditedByPrevEditHistory;
        final RelativeLayout relativeLayoutPrevEditHistory;
        public MyViewHolder(View view) {
            super(view);
            this.relativeLayoutPrevEditHistory=(RelativeLayout)view.findViewById(R.id.relativeLayoutPrevEditHistory);
            textViewDatePrevEditHistory=(TextView)view.findViewById(R.id.textViewDatePrevEditHistory);
            textViewEditedByPrevEditHistory=(TextView)view.findViewById(R.id.textViewEditedByPrevEditHistory);
        }
    }

    public WireRecipientPreviousEditHistoryAdapter(Activity mcontext, List<WireRecipientResponseData> previousEditHistoryList) {
        this.mcontext = mcontext;
        WireRecipientPreviousEditHistoryAdapter.previousEditHistoryList = previousEditHistoryList;
    }

    @Override
    public  WireRecipientPreviousEditHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_previousedithistory, parent, false);

        return new  WireRecipientPreviousEditHistoryAdapter.MyViewHolder(viewItem);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the click lambda captures this row's data at bind time.
        final WireRecipientResponseData prevData= previousEditHistoryList.get(position);
        holder.textViewDatePrevEditHistory.setText(getConvertedtime(prevData.getUpdatedOn()));
        holder.textViewEditedByPrevEditHistory.setText(prevData.getUserName());

        holder.relativeLayoutPrevEditHistory.setOnClickListener(view -> {
            Intent i=new Intent(mcontext,WirePreviousRecipientDetailsActivity.class);
            // The whole record is passed, so it must be Serializable or Parcelable.
            i.putExtra("wireRecipientHistoryData", prevData);
            mcontext.startActivity(i);
        });

    }
    /**
     * Returns inputDate unchanged if it fails to parse. Both formats use the default time zone, so
     * the clock time is not shifted, and month names follow the default locale. For example, a
     * formatted string starting "22 " becomes "22nd " plus the rest, and day 03 becomes "03rd",
     * keeping its leading zero.
     */
    private String getConvertedtime(String inputDate){
        String finalLocalTimestamp="";
        // hh and a give a 12-hour clock with an AM/PM marker. dd always yields two digits, which
        // substring(0, 2) below relies on.
        final DateFormat londonNow = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        // The input must match this pattern including milliseconds. parse ignores any text after
        // the pattern, while a shorter string fails and falls to the raw-input branch.
        final DateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        Date parsedDate= null;
        try {
            parsedDate = date.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(parsedDate!=null){
            final String isoFormatLocal = londonNow.format(parsedDate);
            // The first two characters are the zero-padded day, so the suffix goes right after
            // them and before the comma.
            String extractedDate=isoFormatLocal.substring(0, 2);
            String ordinalSuffix=getDateSuffix(extractedDate);
            String midText= extractedDate + ordinalSuffix+ isoFormatLocal.substring(2);
            finalLocalTimestamp=midText;
        }else{
            // unparseable dates are shown as received
            finalLocalTimestamp=inputDate;
        }

        return finalLocalTimestamp;

    }

    /**
     * Maps a two-digit day to its ordinal suffix; for example "21" gives "st", while "11", "12"
     * and "13" fall to the default and get "th".
     */
    private String getDateSuffix(String numberStr){
        String ordinalSuffix = "";
        switch (numberStr) {
            case "01":          ordinalSuffix ="st";    break;
            case "21":          ordinalSuffix = "st";   break;
            case "31":          ordinalSuffix = "st";    break;
            case "02":          ordinalSuffix ="nd";    break;
            case "22":          ordinalSuffix = "nd";   break;
            case "03":          ordinalSuffix ="rd";    break;
            case "23":          ordinalSuffix = "rd";   break;

            default:            ordinalSuffix ="th";    break;
        }

        return ordinalSuffix;
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so the count matches the list given to the most recently
        // constructed adapter.
        return previousEditHistoryList.size();
    }
}
