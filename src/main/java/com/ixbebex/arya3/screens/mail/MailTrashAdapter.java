/*
 * RecyclerView adapter that shows trash mail in grey rows with a checkbox each and tracks which
 * rows are checked. Checking writes the item's own selected flag and a SparseBooleanArray keyed by
 * adapter position, and calls an optional CheckListener. getSelectedItems reads the array,
 * setSelected rebuilds it from the item flags, and resetSelected clears it. removeData drops an
 * item and its entry without notifying the RecyclerView.
 */
package com.ixbebex.arya3.screens.mail;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailInboxData;

import java.util.ArrayList;
import java.util.List;

public class MailTrashAdapter extends RecyclerView.Adapter<MailTrashAdapter.MyViewHolder> {

    private List<MailInboxData> trashDataList;
    private Context context;
    private CheckListener checkListener;
    /**
     * Keys are adapter positions and stored values are always true; the item's own isSelected flag
     * is kept alongside as a second record.
     */
    private SparseBooleanArray selectedItems;

    /**
     * Without a listener, checkListener stays null and the null checks in binding skip the
     * callbacks.
     */
    public MailTrashAdapter(Context context, List<MailInboxData> dataList) {
        this.context = context;
        this.trashDataList = dataList;
        selectedItems = new SparseBooleanArray();
    }

    public MailTrashAdapter(Context context, List<MailInboxData> dataList, CheckListener listener) {
        this.context = context;
        this.trashDataList = dataList;
        selectedItems = new SparseBooleanArray();
        this.checkListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_inbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MailInboxData data = trashDataList.get(position);
        // Every text in a trash row is grey; the count badge and attachment icon are always
        // hidden.
        holder.txtViewMailFrom.setTextColor(Color.GRAY);
        holder.txtViewInboxMainContent.setTextColor(Color.GRAY);
        holder.txtViewMailRecieviedDate.setTextColor(Color.GRAY);
        holder.txtViewMailFrom.setText(data.getInboxHint());
        holder.txtViewInboxMainContent.setText(data.getMsg());
        holder.txtViewMailRecieviedDate.setText(data.getRecieveOn());
        holder.textViewMailCount.setVisibility(View.GONE);
        holder.imageViewAttachmentMessagesFragment.setVisibility(View.GONE);

        // Removes the previous binding's listener first, so setChecked on a recycled row does not
        // fire it and change another item's selection.
        holder.checkBoxSelectMail.setOnCheckedChangeListener(null);
        holder.checkBoxSelectMail.setChecked(data.isSelected());
        holder.checkBoxSelectMail.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Reads the position when the box is toggled rather than using the bound position,
            // which may have shifted; NO_POSITION means the holder is not attached to a current
            // item, so nothing is changed.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            trashDataList.get(adapterPosition).setSelected(checked);
            if (checked) {
                selectedItems.put(adapterPosition, true);
                if (checkListener != null) {
                    checkListener.onChecked(holder.itemView, adapterPosition, holder);
                }
            } else {
                selectedItems.delete(adapterPosition);
                if (checkListener != null) {
                    checkListener.onChecked(holder.itemView, adapterPosition, holder);
                    // On uncheck the listener gets onChecked first, then onUnChecked, so onChecked
                    // fires for both directions.
                    checkListener.onUnChecked(holder.itemView, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trashDataList.size();
    }

    public void removeData(int position) {
        // Removes the entry at this position and the item from the caller's list, which this
        // adapter shares; other keys stay as they are.
        selectedItems.delete(position);
        trashDataList.remove(position);
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            // SparseBooleanArray keeps keys in ascending order, so checking 4 and then 1 returns
            // [1, 4].
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void setSelected() {
        // Rebuilds the positions from the items' selected flags, so positions match the current
        // list order.
        selectedItems.clear();
        for (int i = 0; i < trashDataList.size(); i++) {
            if (trashDataList.get(i).isSelected()) {
                selectedItems.put(i, true);
            }
        }
    }

    public void resetSelected() {
        // Clears only the position map; item flags stay set, so a later setSelected restores them.
        selectedItems.clear();
    }

    public interface CheckListener {
        void onChecked(View view, int position, MyViewHolder viewHolder);

        void onUnChecked(View view, int position);
    }

    /**
     * Holds the views of the shared inbox row layout; the public fields are reachable by a
     * CheckListener through the holder it receives.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtViewInboxMainContent;
        public final TextView txtViewMailRecieviedDate;
        public final TextView txtViewMailFrom;
        public final CheckBox checkBoxSelectMail;
        public final TextView textViewMailCount;
        final ImageView imageViewAttachmentMessagesFragment;

        public MyViewHolder(View view) {
            super(view);
            txtViewInboxMainContent = view.findViewById(R.id.txtViewInboxMainContent);
            txtViewMailRecieviedDate = view.findViewById(R.id.txtViewMailRecieviedDate);
            txtViewMailFrom = view.findViewById(R.id.txtViewMailFrom);
            checkBoxSelectMail = view.findViewById(R.id.chBoxSelectMail);
            textViewMailCount = view.findViewById(R.id.textViewMailsCount);
            imageViewAttachmentMessagesFragment = view.findViewById(R.id.imageViewAttachmentMessagesFragment);
        }
    }
}
