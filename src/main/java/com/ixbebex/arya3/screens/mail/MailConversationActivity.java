/*
 * Shows one mail conversation, the original message followed by its replies, in a RecyclerView,
 * and lets the user reply to it or move it to trash. The conversation comes from one of two static
 * sources chosen by MailUtil.VIEW_UNREAD_OR_ALL: when it is 2, the parsed inbox held in
 * MailMessagesFragment.mailInboxResponse; otherwise MailInBoxAdapter.unreadList. In both cases the
 * index is the "mailInboxPosition" extra. updateMessagesinUI flattens that entry into
 * MailConversationData rows and binds a new adapter. Coming back from the reply screen calls
 * getInboxData, which refetches the inbox, replaces the shared response and rebuilds the rows;
 * deleteSelectedMail posts a trash request and, on status "200", finishes with result
 * CONVERSATION_REMOVED.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailConversationData;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.serverobjects.deleteMailResponse.DeleteMailResponse;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.MailInboxResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailConversationActivity extends NavigationActivity {

    private static final String TAG = MailConversationActivity.class.getSimpleName();
    /**
     * Result code passed to setResult only after the server confirms the deletion, so the
     * launching screen can tell the conversation is gone.
     */
    public static final int CONVERSATION_REMOVED = 235;
    /**
     * Index of the conversation in whichever source VIEW_UNREAD_OR_ALL selects; the same index is
     * reused for display, reply, refresh and delete.
     */
    private int pos;
    /**
     * Request code for the reply screen; onActivityResult refreshes only when this code comes
     * back.
     */
    private final int REPLY_MESSAGE = 123;
    private RecyclerView recyclerViewInboxConversations;
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle,textViewSubject;
    private ArrayList<MailConversationData> mailConvList;
    private MailconversationAdapter mailconversationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_conversation);
        // Must run before updateMessagesinUI, which writes to textViewSubject and the RecyclerView
        // that initViews looks up.
        initViews();
        // getInt returns 0 when the key is absent, which would show the first conversation; the
        // extras bundle itself is expected to be present.
        pos = getIntent().getExtras().getInt("mailInboxPosition");
        updateMessagesinUI();
        textViewBarTitle.setText("MESSAGES");

        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void updateMessagesinUI(){
        // A value of 2 reads the full inbox response; any other value reads the unread list, whose
        // items expose different getters (getInboxHint, getMsg, getFrom).
        if(MailUtil.VIEW_UNREAD_OR_ALL ==2){
            Log.i(TAG, "Mail message response Length: "+ MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply().length);
            textViewSubject.setText(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getSubject());
            mailConvList    =   new ArrayList<>();
            MailConversationData data   =   new MailConversationData();
            // The original message is timed by its update time, run through getConvertedtime for
            // display.
            data.setTime(getConvertedtime(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getUpdatedOn()));
            data.setBody(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getMessage());
            data.setSenderName(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getSenderName());
            data.setRecieverName(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReceiverName());
            // The array is sized to the source's attachment count, so cnt fills every slot exactly
            // once; each Attachment is rebuilt field by field, so rows hold new objects rather
            // than the response's own.
            Attachment[] attachments=new Attachment[MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getAttachments().length];
            int cnt=0;
            for(Attachment attachment:MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getAttachments()){
                Attachment attach=new Attachment();
                attach.set_id(attachment.get_id());
                attach.setFileId(attachment.getFileId());
                attach.setFileSize(attachment.getFileSize());
                attach.setFileName(attachment.getFileName());
                attach.setMessageId(attachment.getMessageId());
                attachments[cnt++]=attach;
            }
            data.setAttachment(attachments);
            // The original message is always row 0, and the replies follow in the order of the
            // reply array.
            mailConvList.add(data);
            // One row per reply, each with its own converted time, sender, receiver and rebuilt
            // attachment array; a reply with no attachments gets an empty array.
            for (int i=0;i<MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply().length;i++){
                MailConversationData data1   =   new MailConversationData();
                data1.setTime(getConvertedtime(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getReplyDated()));
                data1.setBody(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getMessage());
                data1.setSenderName(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getSenderName());
                data1.setRecieverName(MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getReceiverName());
                Attachment[] attachments1=new Attachment[MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getAttachments().length];
                int cnt1=0;
                for(Attachment attachment : MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getReply()[i].getAttachments()){
                    Attachment attach=new Attachment();
                    attach.set_id(attachment.get_id());
                    attach.setFileId(attachment.getFileId());
                    attach.setFileSize(attachment.getFileSize());
                    attach.setFileName(attachment.getFileName());
                    attach.setMessageId(attachment.getMessageId());
                    attachments1[cnt1++]=attach;
                }
                data1.setAttachment(attachments1);
                mailConvList.add(data1);
            }
        }else{
            // In the unread branch the subject comes from getInboxHint, and the receiver name is
            // set to an empty string because no receiver is read from the unread item.
            textViewSubject.setText(MailInBoxAdapter.unreadList.get(pos).getInboxHint());
            mailConvList    =   new ArrayList<>();
            MailConversationData data   =   new MailConversationData();
            // The time is used as stored and not passed through getConvertedtime, unlike the reply
            // times below.
            data.setTime(MailInBoxAdapter.unreadList.get(pos).getRecieveOn());
            data.setBody(MailInBoxAdapter.unreadList.get(pos).getMsg());
            data.setSenderName(MailInBoxAdapter.unreadList.get(pos).getFrom());
            data.setRecieverName("");
            Attachment[] attachments=new Attachment[MailInBoxAdapter.unreadList.get(pos).getAttachments().length];
            int cnt=0;
            for(Attachment attachment:MailInBoxAdapter.unreadList.get(pos).getAttachments()){
                Attachment attach=new Attachment();
                attach.set_id(attachment.get_id());
                attach.setFileId(attachment.getFileId());
                attach.setFileSize(attachment.getFileSize());
                attach.setFileName(attachment.getFileName());
                attach.setMessageId(attachment.getMessageId());
                attachments[cnt++]=attach;
            }
            data.setAttachment(attachments);
            mailConvList.add(data);
            for (int i=0;i<MailInBoxAdapter.unreadList.get(pos).getReply().length;i++){
                MailConversationData data1   =   new MailConversationData();
                data1.setTime(getConvertedtime(MailInBoxAdapter.unreadList.get(pos).getReply()[i].getReplyDated()));
                data1.setBody(MailInBoxAdapter.unreadList.get(pos).getReply()[i].getMessage());
                data1.setSenderName(MailInBoxAdapter.unreadList.get(pos).getReply()[i].getSenderName());
                data1.setRecieverName(MailInBoxAdapter.unreadList.get(pos).getReply()[i].getReceiverName());
                Attachment[] attachments1=new Attachment[MailInBoxAdapter.unreadList.get(pos).getReply()[i].getAttachments().length];
                int cnt1=0;
                for(Attachment attachment : MailInBoxAdapter.unreadList.get(pos).getReply()[i].getAttachments()){
                    Attachment attach=new Attachment();
                    attach.set_id(attachment.get_id());
                    attach.setFileId(attachment.getFileId());
                    attach.setFileSize(attachment.getFileSize());
                    attach.setFileName(attachment.getFileName());
                    attach.setMessageId(attachment.getMessageId());
                    attachments1[cnt1++]=attach;
                }
                data1.setAttachment(attachments1);
                mailConvList.add(data1);
            }
        }

        // A new adapter over a new list is built on every call, so a refresh replaces all rows
        // instead of appending to the old ones.
        mailconversationAdapter = new MailconversationAdapter(this, mailConvList);
        recyclerViewInboxConversations.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewInboxConversations.setItemAnimator(new DefaultItemAnimator());
        // Turning nested scrolling off keeps the list from running its own nested scroll inside a
        // scrolling parent.
        recyclerViewInboxConversations.setNestedScrollingEnabled(false);
        recyclerViewInboxConversations.setAdapter(mailconversationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews(){
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        recyclerViewInboxConversations = findViewById(R.id.recyclerViewInboxConversations);
        textViewSubject=findViewById(R.id.txtViewSubject);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Takes a View, the signature of a click handler; subject and message id come from the same
     * source and index as the displayed rows.
     */
    public void replyMessagesMailConversation(View view) {
        Intent intent    =  new Intent(this, MailConversationReplyActivity.class);
        intent.putExtra("subject", MailUtil.VIEW_UNREAD_OR_ALL == 2 ? MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getSubject() : MailInBoxAdapter.unreadList.get(pos).getInboxHint());
        intent.putExtra("messageId", MailUtil.VIEW_UNREAD_OR_ALL == 2 ? MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getMessageId() : MailInBoxAdapter.unreadList.get(pos).getMsgID());
        // The result is delivered to onActivityResult under REPLY_MESSAGE.
        startActivityForResult(intent, REPLY_MESSAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivity Result invoked with code: "+requestCode);
        // The refresh runs whatever the resultCode is, so backing out of the reply screen also
        // refetches the inbox.
        if(requestCode == REPLY_MESSAGE){
            getInboxData();
        }
    }

    private void getInboxData(){

        // Start time is kept so the callbacks can tell how long the request took before they
        // dismiss the progress dialog.
        final long startTime = System.currentTimeMillis();

        // Not cancelable, so the user cannot dismiss it; only the callbacks below close it.
        final ProgressDialog progressDialog =   new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Refreshing, please wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "v3/mail";

        JSONObject jsonObject   =   new JSONObject();
        try {
            // Request body flags sent to the mail endpoint before it is encoded.
            jsonObject.accumulate("isSubUser",false);
            jsonObject.accumulate("isEncrypted",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is passed to JwtSecurity.encodeJSON with CommonUtil.encryptionKey, and data2 is
        // the SHA256 of that same key; data3 is read from a string resource.
        String encodedStr =   JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2    =   JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject postParams   =   new JSONObject();
        try {
            postParams.accumulate("data",encodedStr);
            postParams.accumulate("data2",data2);
            postParams.accumulate("data3",getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, postParams, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                final long endTime = System.currentTimeMillis();

                // If at least one second has passed the dialog closes at once; otherwise a fixed
                // 2000 ms timer closes it, with ticks every 500 ms that only log. For example, an
                // error after 300 ms leaves the dialog up until about 2300 ms after the start.
                if((endTime>=startTime+1000)){
                    progressDialog.dismiss();
                }else {
                    new CountDownTimer(2000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.i(TAG, "Count down timer check");
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    }.start();
                }
            }

            // Success path: the same dismiss timing as onError, then the list is rebuilt from the
            // new response.
            @Override
            public void onResponse(Object response) {

                final long endTime = System.currentTimeMillis();

                // The timer length does not depend on elapsed time; a reply at 999 ms still waits
                // a further 2000 ms.
                if((endTime>=startTime+1000)){
                    progressDialog.dismiss();
                }else {
                    new CountDownTimer(2000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.i(TAG, "Count Down Timer working");
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    }.start();
                }

                // The raw response is decoded into JSON text and parsed with Gson into a
                // MailInboxResponse.
                String decodedResponse   =   JwtSecurity.decodeToJSON("", response.toString());

                // Replacing the static field means any other code that reads
                // MailMessagesFragment.mailInboxResponse sees the refreshed inbox too.
                MailMessagesFragment.mailInboxResponse     =    VolleyUtils.parseGsonResponse(decodedResponse, MailInboxResponse.class);

                // Rebuilds with the same pos; when VIEW_UNREAD_OR_ALL is not 2 the rows come from
                // MailInBoxAdapter.unreadList, which this refresh does not change.
                updateMessagesinUI();


            }
        });
    }

    /**
     * Click handler that asks for confirmation first; only "Yes" starts the trash request, and
     * "No" just closes the dialog.
     */
    public void deleteMailMessage(View view) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want to delete this conversation?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedMail();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    private void deleteSelectedMail(){

        final ProgressDialog progressDialog =   new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
        progressDialog.show();

        // Trash endpoint; the message id is taken from the same source and index used for display.
        String url = getResources().getString(R.string.BASE_URL) + "trash/message";

        // The body is shaped as {"trashMessage":[{"messageId": id}]}, an array holding this single
        // conversation.
        JSONArray jsonArray =   new JSONArray();
        JSONObject trashMessageObject   =   new JSONObject();
        try {
            trashMessageObject.accumulate("messageId",MailUtil.VIEW_UNREAD_OR_ALL == 2 ? MailMessagesFragment.mailInboxResponse.getResponseData()[pos].getMessageId() : MailInBoxAdapter.unreadList.get(pos).getMsgID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(trashMessageObject);

        JSONObject jsonObject   =   new JSONObject();
        try {
            jsonObject.accumulate("trashMessage", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encoded and signed the same way as the inbox request: key-encoded data, the key's SHA256
        // as data2, and data3 from resources.
        String encodedStr =   JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2    =   JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject postParams   =   new JSONObject();
        try {
            postParams.accumulate("data",encodedStr);
            postParams.accumulate("data2",data2);
            postParams.accumulate("data3",getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, postParams, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Either branch shows the error text in a non-cancelable alert, and then the
                // progress dialog is closed.
                if(message.equalsIgnoreCase("Network not reachable")){
                    showAlert(message,"close");
                }else {
                    showAlert(message,"open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // Dismissed first, so the toast or alert below is not covered by the progress
                // dialog.
                progressDialog.dismiss();

                String decodedResponse   =   JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "deleteMessagesResponse: "+decodedResponse);

                DeleteMailResponse deleteMailResponse   =   VolleyUtils.parseGsonResponse(decodedResponse, DeleteMailResponse.class);
                // The status is compared as the string "200", ignoring case. On success the
                // server's message is shown as a toast, the result is set and the screen closes;
                // any other status shows that message in an alert and keeps the screen open.
                if(deleteMailResponse.getStatus().equalsIgnoreCase("200")){
                    String msg  =   deleteMailResponse.getResponseData().getMessage();
                    Toast.makeText(MailConversationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    setResult(CONVERSATION_REMOVED);
                    finish();
                }else {
                    showAlert(deleteMailResponse.getResponseData().getMessage(),"open");
                }

            }
        });
    }

    /**
     * Non-cancelable alert with a single "Ok" button that just dismisses it; only the message text
     * is shown.
     */
    private void showAlert(String message,String close_status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        Log.d("in show alert","completed");
    }

    @Override
    public String getConvertedtime(String currentTime) {
        DateFormat newFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        DateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"); //format at which dateTime was set.
        Log.d("NavigationActivity","Date : "+currentTime);
        Date currDate=null;
        try {
            currDate = defaultFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null currDate means parsing failed, so the original string is kept as it was.
        String date   =   currDate != null ? newFormat.format(currDate) : currentTime;
        // The formatted text always begins with the zero-padded two-digit day, so its first two
        // characters are the day; for a day of 22 they become "22nd" and the rest of the text
        // follows.
        if(currDate!=null){
            Log.d("Formatted Date"+"",""+date);
            //Inserting Suffix to the date : For ex 04 -> 04th
            date    = date.substring(0,2)+ getDateSuffix(date.substring(0,2))+date.substring(2);
            Log.d("Formatted Date","after"+date);
        }
        return date;
    }

    /**
     * Expects a zero-padded two-digit day. Only 01, 21 and 31 get "st", 02 and 22 get "nd", 03 and
     * 23 get "rd"; every other day, including 11, 12 and 13, falls through to "th".
     */
    private String getDateSuffix(String day){
        switch (day){
            case "01":
            case "21":
            case "31":
                return    "st";
            case "02":
            case "22":
                return    "nd";
            case "03":
            case "23":
                return    "rd";
            default:
                return    "th";
        }
    }

}
