/*
 * Lists link titles in a RecyclerView and, when a row is tapped, passes the URL at the same index
 * to QuickLinksActivity.loadWebView. The constructor reads two parallel string arrays from
 * resources. Binding shows titles[position], and the click looks up urls at the holder's current
 * position, so both arrays must stay in matching order.
 */
package com.ixbebex.arya3.screens.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;

public class QuickLinksOptionsAdapter extends RecyclerView.Adapter<QuickLinksOptionsAdapter.ViewHolder> {

    /**
     * Kept so a click can reach the hosting activity; when it is not a QuickLinksActivity, taps do
     * nothing.
     */
    private Context context;
    private String[] titles;
    private String[] urls;

    public QuickLinksOptionsAdapter(Context context) {
        this.context = context;
        this.titles = context.getResources().getStringArray(R.array.quick_links_titles);
        this.urls = context.getResources().getStringArray(R.array.quick_links_urls);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_links_options_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtQuickLinkOption.setText(titles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the click happens, because the row may have moved since it
                // was bound; NO_POSITION means the holder is not currently tied to an item.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < urls.length
                        && context instanceof QuickLinksActivity) {
                    ((QuickLinksActivity) context).loadWebView(urls[adapterPosition]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only rows that have both a title and a URL, e.g. 5 titles and 4 URLs give 4 rows.
        return Math.min(titles.length, urls.length);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuickLinkOption;

        public ViewHolder(View itemView) {
            super(itemView);
            txtQuickLinkOption = itemView.findViewById(R.id.txtQuickLinkOption);
        }
    }
}
