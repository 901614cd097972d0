/*
 * Shows the messages of one mail conversation as a vertical list of cards, one per
 * MailConversationData item. Each card shows date, time and body, and its colours depend on
 * whether the sender name contains "Admin". Each card also holds a nested two-column grid of that
 * message's attachments, driven by DownloadPDFAdapter. Tapping a card switches its body between a
 * single line and the full text.
 */
package com.ixbebex.arya3.screens.mail;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailConversationData;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter only reads the list handed to the constructor and never changes it, so the item
 * count follows that list's current size.
 */
class MailconversationAdapter extends RecyclerView.Adapter<MailconversationAdapter.MyViewHolder> {

    public static final String TAG = MailconversationAdapter.class.getSimpleName();

    private List<MailConversationData> mailInboxDataList;
    private Context context;
    private MailInBoxAdapter.CheckListener checkListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtConversationDate, txtConversationTime, txtConversationBody;
        final LinearLayout layoutParentMailConv;
        final RecyclerView recyclerViewPDFDownload;
        /**
         * Mirrors the body TextView's line mode so one tap collapses or expands the body. It is
         * kept per holder, not per message.
         */
        boolean isSingleLine = true;


        public MyViewHolder(View view) {
            super(view);
            this.txtConversationDate = (TextView) view.findViewById(R.id.txtConversationDate);
            this.txtConversationTime = (TextView) view.findViewById(R.id.txtConversationTime);
            this.txtConversationBody = (TextView) view.findViewById(R.id.txtConversationBody);
            this.layoutParentMailConv = (LinearLayout) view.findViewById(R.id.layoutParentMailConv);
            this.recyclerViewPDFDownload = view.findViewById(R.id.recyclerView_pdfdownload);


            // Toggles the message body between one line and full text
            layoutParentMailConv.setOnClickListener(view1 -> {

                // The first tap expands the body because a new holder starts in single-line mode.
                // The next tap collapses it again.
                if (isSingleLine) {
                    txtConversationBody.setSingleLine(false);
                    isSingleLine = false;
                } else {
                    txtConversationBody.setSingleLine(true);
                    isSingleLine = true;
                }
            });
        }
    }


    /**
     * Keeps the caller's list itself rather than a copy. A change the caller makes to it shows up
     * only after a notify call on this adapter.
     */
    public MailconversationAdapter(Context context, List<MailConversationData> mailInboxDataList) {
        this.context = context;
        this.mailInboxDataList = mailInboxDataList;
        new SparseBooleanArray();

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_conversation_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The same position is used for the attachment lookup below, so both read the same
        // message.
        final MailConversationData conversationData = mailInboxDataList.get(position);
        holder.txtConversationDate.setText(conversationData.getDate());
        holder.txtConversationTime.setText(conversationData.getTime());
        holder.txtConversationBody.setText(conversationData.getBody());


        // The match is case-sensitive. "Site Admin" gets the gray card with white text, while
        // "admin" falls to the black-on-card branch. A null sender name throws
        // NullPointerException here. Both branches set the background and all three text colours,
        // so a recycled holder never keeps the other style.
        if (conversationData.getSenderName().contains("Admin")) {
            holder.itemView.setBackgroundResource(R.drawable.rounded_gray_background);
            holder.txtConversationDate.setTextColor(Color.WHITE);
            holder.txtConversationTime.setTextColor(Color.WHITE);
            holder.txtConversationBody.setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.modalcarddesign);
            holder.txtConversationDate.setTextColor(Color.BLACK);
            holder.txtConversationTime.setTextColor(Color.BLACK);
            holder.txtConversationBody.setTextColor(Color.BLACK);
        }

        // Each attachment is copied field by field into a new Attachment for the grid. A null
        // attachment list leaves the list empty, so the grid shows nothing for that message.
        ArrayList<Attachment> attachmentArrayList = new ArrayList<>();
        if (mailInboxDataList.get(position).getAttachment() != null) {
            for (com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment attachment : mailInboxDataList.get(position).getAttachment()) {
                com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment attachment1 = new Attachment();
                attachment1.set_id(attachment.get_id());
                attachment1.setFileName(attachment.getFileName());
                attachment1.setFileId(attachment.getFileId());
                attachment1.setFileSize(attachment.getFileSize());
                attachment1.setMessageId(attachment.getMessageId());
                attachmentArrayList.add(attachment1);
            }
        }
        // A new adapter and layout manager are built on every bind. This replaces whatever grid a
        // recycled holder showed before.
        DownloadPDFAdapter adapter = new DownloadPDFAdapter(context, attachmentArrayList);
        GridLayoutManager manager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        holder.recyclerViewPDFDownload.setLayoutManager(manager);
        // Turning off nested scrolling lets the outer list scroll over the inner grid instead of
        // the grid taking the gesture.
        holder.recyclerViewPDFDownload.setNestedScrollingEnabled(false);
        holder.recyclerViewPDFDownload.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerViewPDFDownload.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mailInboxDataList.size();
    }
}
