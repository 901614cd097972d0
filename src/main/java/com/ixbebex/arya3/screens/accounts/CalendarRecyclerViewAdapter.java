/*
 * Shows a list of strings as RecyclerView rows. The view holder looks up the row's text view once
 * when the row is inflated, and onBindViewHolder then only sets the text for the given position.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;

import java.util.List;

public class CalendarRecyclerViewAdapter extends RecyclerView.Adapter<CalendarRecyclerViewAdapter.MyViewHolder> {

    private final Context mContext;
    private List<String> calendarEventList;

    public CalendarRecyclerViewAdapter(Context mContext, List<String> calendarEventList) {
        this.mContext = mContext;
        this.calendarEventList = calendarEventList;
    }

    /**
     * Replaces the list reference only. The RecyclerView is not notified, so the caller must call
     * a notify method such as notifyDataSetChanged for the rows to refresh.
     */
    public void setCalendarEventList(List<String> calendarEventList) {
        this.calendarEventList = calendarEventList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_calendar_event, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewCalendarEvent.setText(calendarEventList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return calendarEventList == null ? 0 : calendarEventList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView textViewCalendarEvent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewCalendarEvent = itemView.findViewById(R.id.textViewCalendarEvent);
        }
    }
}
