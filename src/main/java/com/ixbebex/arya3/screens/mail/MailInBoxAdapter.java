package com.ixbebex.arya3.screens.mail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailInboxData;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.Reply;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MailInBoxAdapter extends RecyclerView.Adapter<MailInBoxAdapter.MyViewHolder> {

    private static final String TAG = MailInBoxAdapter.class.getSimpleName();

    private List<MailInboxData> mailInboxDataList;
    private Context context;
    public static final int VIEW_CONVERSATION_REQUEST = 234;
    private CheckListener checkListener;
    private SparseBooleanArray selectedItems;
    public static List<MailInboxData> unreadList;
    private int count = 0;

    /***
     * Adapter Constructor
     * @param context      Context
     * @param dataList     List of Inbox data given by Server
     */
    public MailInBoxAdapter(Context context, List<MailInboxData> dataList) {
        this.context = context;
        this.mailInboxDataList = dataList;
        selectedItems = new SparseBooleanArray();
    }

    /***
     * Adapter Constructor
     * @param context      Context
     * @param dataList     List of Inbox data given by Server
     * @param listener     Listener notified on checkbox changes
     */
    public MailInBoxAdapter(Context context, List<MailInboxData> dataList, CheckListener listener) {
        this.context = context;
        this.mailInboxDataList = dataList;
        selectedItems = new SparseBooleanArray();
        this.checkListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "=============");
        Log.i(TAG, "onCreateViewHolder() invoked.");
        Log.i(TAG, "=============");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_inbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Log.i(TAG, "=============");
        Log.i(TAG, "onBindViewHolder() invoked.");
        Log.i(TAG, "=============");
        // 2 = all mails, 1 = unread mails only
        if (MailUtil.VIEW_UNREAD_OR_ALL == 2) {
            MailInboxData data = mailInboxDataList.get(position);
            if (!data.isRead()) {
                holder.txtViewMailFrom.setTextColor(Color.BLACK);
                holder.txtViewInboxMainContent.setTextColor(Color.BLACK);
                holder.txtViewMailRecieviedDate.setTextColor(Color.BLACK);
                holder.txtViewMailFrom.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.BOLD);
                holder.txtViewInboxMainContent.setTypeface(holder.txtViewInboxMainContent.getTypeface(), Typeface.BOLD);
                holder.txtViewMailRecieviedDate.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.BOLD);
            } else {
                holder.txtViewMailFrom.setTextColor(Color.GRAY);
                holder.txtViewInboxMainContent.setTextColor(Color.GRAY);
                holder.txtViewMailRecieviedDate.setTextColor(Color.GRAY);
                holder.txtViewMailFrom.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.NORMAL);
                holder.txtViewInboxMainContent.setTypeface(holder.txtViewInboxMainContent.getTypeface(), Typeface.NORMAL);
                holder.txtViewMailRecieviedDate.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.NORMAL);
            }
            holder.checkBoxSelectMail.setOnCheckedChangeListener(null);

            holder.txtViewInboxMainContent.setText(data.getMsg());
            holder.txtViewMailFrom.setText(data.getInboxHint());
            holder.txtViewMailRecieviedDate.setText(data.getRecieveOn());
            holder.checkBoxSelectMail.setChecked(data.isSelected());
        } else if (MailUtil.VIEW_UNREAD_OR_ALL == 1) {
            MailInboxData data = unreadList.get(position);
            holder.txtViewMailFrom.setTextColor(Color.BLACK);
            holder.txtViewInboxMainContent.setTextColor(Color.BLACK);
            holder.txtViewMailRecieviedDate.setTextColor(Color.BLACK);
            holder.txtViewMailFrom.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.BOLD);
            holder.txtViewInboxMainContent.setTypeface(holder.txtViewInboxMainContent.getTypeface(), Typeface.BOLD);
            holder.txtViewMailRecieviedDate.setTypeface(holder.txtViewMailFrom.getTypeface(), Typeface.BOLD);
            holder.checkBoxSelectMail.setOnCheckedChangeListener(null);

            holder.txtViewInboxMainContent.setText(data.getMsg());
            holder.txtViewMailFrom.setText(data.getInboxHint());
            holder.txtViewMailRecieviedDate.setText(data.getRecieveOn());
            holder.checkBoxSelectMail.setChecked(data.isSelected());
        }
        final int dataIndex = toDataIndex(position);
        if (MailMessagesFragment.mailInboxResponse.getResponseData()[dataIndex].getReply().length > 0) {
            holder.textViewMailCount.setText(String.valueOf(MailMessagesFragment.mailInboxResponse.getResponseData()[dataIndex].getReply().length));
            holder.textViewMailCount.setVisibility(View.VISIBLE);
        } else {
            holder.textViewMailCount.setVisibility(View.GONE);
        }
        if (MailMessagesFragment.mailInboxResponse.getResponseData()[dataIndex].getAttachments().length > 0) {
            holder.imageViewAttachmentMessagesFragment.setVisibility(View.VISIBLE);
        } else  {
            holder.imageViewAttachmentMessagesFragment.setVisibility(View.GONE);
            Reply[] reply = MailMessagesFragment.mailInboxResponse.getResponseData()[dataIndex].getReply();
            for (Reply replyData: reply) {
                if (replyData.getAttachments().length > 0) {
                    holder.imageViewAttachmentMessagesFragment.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.imageViewAttachmentMessagesFragment.setVisibility(View.GONE);
                }
            }
        }
        holder.checkBoxSelectMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mailInboxDataList.get(dataIndex).setSelected(true);
                    selectedItems.put(dataIndex, true);
                    checkListener.onChecked(holder.itemView, position);
                } else {
                    mailInboxDataList.get(dataIndex).setSelected(false);
                    selectedItems.delete(dataIndex);
                    checkListener.onChecked(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (MailUtil.VIEW_UNREAD_OR_ALL == 2) {
            return mailInboxDataList.size();
        } else if (MailUtil.VIEW_UNREAD_OR_ALL == 1) {
            return getUnreadCount();
        }
        return 0;
    }

    /**
     *
     * This method finds the count of unread mails & adds to the unreadList.
     *
     * @return Number of Unread Mails - count.
     */

    private int getUnreadCount() {
        count = 0;
        unreadList = new ArrayList<>();
        for (int i=0; i<mailInboxDataList.size(); i++) {
            if (!mailInboxDataList.get(i).isRead()) {
                unreadList.add(mailInboxDataList.get(i));
                count = count + 1;
            }
        }
        Log.i(TAG, "Unread Count is: " + count);
        if (count == 0) {
            unreadList = null;
        }
        return count;
    }

    private int toDataIndex(int position) {
        if (MailUtil.VIEW_UNREAD_OR_ALL == 1) {
            return mailInboxDataList.indexOf(unreadList.get(position));
        }
        return position;
    }

    /**
     *
     * Removes the mail at the given position from the mailInboxDataList and the selection.
     *
     * @param position position of the item to be removed.
     */

    public void removeData(int position) {
        selectedItems.delete(position);
        mailInboxDataList.remove(position);
    }

    public void clearData() {
        selectedItems.clear();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void setAccList(List<MailInboxData> dataList) {
        this.mailInboxDataList = dataList;
    }

    public void setSelected() {
        if (selectedItems.size() > 0) {
            selectedItems.clear();
        }
        for (int i = 0; i < mailInboxDataList.size(); i++) {
            if (MailUtil.VIEW_UNREAD_OR_ALL != 1 || !mailInboxDataList.get(i).isRead()) {
                selectedItems.put(i, true);
            }
        }
    }

    public void resetSelected() {
        selectedItems.clear();
    }

    public interface CheckListener {
        void onUnChecked(View v, int position);

        void onChecked(View v, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtViewInboxMainContent;
        public final TextView txtViewMailRecieviedDate;
        public final TextView txtViewMailFrom;
        public final CheckBox checkBoxSelectMail;
        public final RelativeLayout layoutEachRow;
        public final LinearLayout layoutConversationText;
        public final LinearLayout mailInboxLayout;
        public final TextView textViewMailCount;
        final ImageView imageViewAttachmentMessagesFragment;

        public MyViewHolder(View view) {
            super(view);

            Log.i(TAG, "=============");
            Log.i(TAG, "MyViewHolder() invoked.");
            Log.i(TAG, "=============");
            txtViewInboxMainContent = view.findViewById(R.id.txtViewInboxMainContent);
            txtViewMailRecieviedDate = view.findViewById(R.id.txtViewMailRecieviedDate);
            txtViewMailFrom = view.findViewById(R.id.txtViewMailFrom);
            checkBoxSelectMail = view.findViewById(R.id.chBoxSelectMail);
            layoutEachRow = view.findViewById(R.id.layoutEachRow);
            layoutConversationText = view.findViewById(R.id.layoutConversationText);
            textViewMailCount = (TextView) view.findViewById(R.id.textViewMailsCount);
            mailInboxLayout = view.findViewById(R.id.inbox_msg_layout);
            imageViewAttachmentMessagesFragment = (ImageView) view.findViewById(R.id.imageViewAttachmentMessagesFragment);

            mailInboxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = toDataIndex(getAdapterPosition());
                    if (!mailInboxDataList.get(index).isRead()) {
                        updateMailReadUnreadStatus(index, getAdapterPosition());
                    } else {
                        Intent i = new Intent(context, MailConversationActivity.class);
                        Log.i(TAG, "Adapter Position: " + getAdapterPosition());
                        i.putExtra("mailInboxPosition", getAdapterPosition());
                        ((Activity) context).startActivityForResult(i, VIEW_CONVERSATION_REQUEST);
                    }
                }
            });
        }
    }

    private void updateMailReadUnreadStatus(final int position, final int adapterPosition) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        String URL = context.getString(R.string.BASE_URL) + "read/message";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("messageId", mailInboxDataList.get(position).getMsgID());
            jsonBody.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encodedJSON = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonBody);
        String encryptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject parentJsonBody = new JSONObject();
        try {
            parentJsonBody.accumulate("data", encodedJSON);
            parentJsonBody.accumulate("data2", encryptedKey);
            parentJsonBody.accumulate("data3", context.getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(context, URL, parentJsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                CommonUtil.okAlert(context, message, () -> {});
            }

            @Override
            public void onResponse(Object response) {
                MailMessagesFragment.mailInboxResponse.getResponseData()[position].setIsUserRead("true");
                progressDialog.dismiss();
                Intent i = new Intent(context, MailConversationActivity.class);
                Log.i(TAG, "Adapter Position: " + adapterPosition);
                i.putExtra("mailInboxPosition", adapterPosition);
                ((Activity) context).startActivityForResult(i, VIEW_CONVERSATION_REQUEST);
            }
        });
    }
}
