/*
 * RecyclerView adapter for mail search results. Each row shows the item's hint, message and
 * received-on text. A tap passes the bound MailInboxData to the MailClickListener given at
 * construction. The list can be swapped with setSearchList, but that call does not refresh the
 * view.
 */
package com.ixbebex.arya3.screens.mail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailInboxData;

import java.util.List;

public class MailSearchAdapter extends RecyclerView.Adapter<MailSearchAdapter.MyViewHolder> {

    /**
     * Held by reference; getItemCount and binding use whichever list was passed last.
     */
    private List<MailInboxData> searchList;
    private MailClickListener mailClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txtViewSearchMailSubject, txtViewSearchMailContent, txtViewSearchMailDate;

        public MyViewHolder(View view) {
            super(view);
            txtViewSearchMailSubject = view.findViewById(R.id.txtViewSearchMailSubject);
            txtViewSearchMailContent = view.findViewById(R.id.txtViewSearchMailContent);
            txtViewSearchMailDate = view.findViewById(R.id.txtViewSearchMailDate);
        }
    }

    public MailSearchAdapter(List<MailInboxData> searchList, MailClickListener mailClickListener) {
        this.searchList = searchList;
        this.mailClickListener = mailClickListener;
    }

    public void setSearchList(List<MailInboxData> searchList) {
        // Does not notify observers, so the caller must call notifyDataSetChanged or similar
        // afterwards.
        this.searchList = searchList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_mail_search, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MailInboxData data = searchList.get(position);
        holder.txtViewSearchMailSubject.setText(data.getInboxHint());
        holder.txtViewSearchMailContent.setText(data.getMsg());
        holder.txtViewSearchMailDate.setText(data.getRecieveOn());
        // Passes the data object captured at bind time, so the callback receives the item the row
        // currently shows.
        holder.itemView.setOnClickListener(v -> mailClickListener.mailClicked(data));
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /**
     * Callback used for row taps; MailMessagesSearchActivity supplies it as a method reference.
     */
    public interface MailClickListener {
        void mailClicked(MailInboxData data);
    }
}
