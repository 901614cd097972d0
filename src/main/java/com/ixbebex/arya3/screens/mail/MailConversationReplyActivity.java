/*
 * Lets the user write a reply to one mail conversation, optionally with attachments, and send it
 * to the server's reply/message endpoint. The subject and message id arrive as intent extras in
 * onCreate. The attachment button opens MailAttachmentsActivity for a result, after which
 * onActivityResult shows how many entries the shared static MailUtil.fileUploadResponseList holds.
 * The send handler rejects a blank body, then calls sendReply, which builds the request from the
 * body, the intent subject and that same shared list, wraps it with JwtSecurity and posts it
 * through VolleyUtils. Success shows a self-closing dialog that finishes the activity; failure
 * offers Resend or Discard.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.FileUploadResponse;
import com.ixbebex.arya3.serverobjects.composeMailResponse.ComposeMailResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailConversationReplyActivity extends AppCompatActivity {

    private final String TAG = MailConversationReplyActivity.class.getSimpleName();
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    private TextView textViewSubjectReplyMailConversation;
    private EditText editTextReplyMessageBody;
    private LinearLayout linearLayoutReplyMailConversation;
    private ImageView imageViewAttachmentMailConversationReply;
    private LinearLayout linearLayoutNumberOfAttachments;
    private TextView textviewAttachmentsCountMailConversationReply;
    private String replyMessageBody;
    private String messageId;
    LinearLayout linearLayoutReplySend;
    TextView textViewSuccessReplySend;
    EditText editTextReplyMailSubject;
    Button buttonDoneReplySend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_conversation_reply);
        initViews();
        // Both extras are optional. Without "subject" the subject view keeps its layout text, and
        // without "messageId" the field is still null when sendReply builds the body.
        if (getIntent().hasExtra("subject")) {
            String subject = getIntent().getExtras().getString("subject");
            textViewSubjectReplyMailConversation.setText(subject);
        }
        if (getIntent().hasExtra("messageId")) {
            messageId = getIntent().getExtras().getString("messageId");
        }
        textViewBarTitle.setText("CONVERSATION");
        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onActivityResult reacts only to request code 500, so the code passed to
        // startActivityForResult here must stay in step with that check.
        imageViewAttachmentMailConversationReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MailConversationReplyActivity.this, MailAttachmentsActivity.class);
                intent.putExtra("from", 500);
                startActivityForResult(intent, 500);
            }
        });
    }

    private void initViews() {
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);
        textViewSubjectReplyMailConversation = (TextView) findViewById(R.id.txtViewSubjectReplyMailConversation);
        textviewAttachmentsCountMailConversationReply = (TextView) findViewById(R.id.textviewAttachmentsCountMailConversationReply);
        editTextReplyMessageBody = (EditText) findViewById(R.id.editTextReplyMessageBody);
        linearLayoutReplyMailConversation = (LinearLayout) findViewById(R.id.linearLayoutReplyMailConversation);
        imageViewAttachmentMailConversationReply = (ImageView) findViewById(R.id.imageViewAttachmentMailConversationReply);
        linearLayoutNumberOfAttachments = (LinearLayout) findViewById(R.id.linearLayoutNumberOfAttachmentsMailConversationReply);
    }

    /********************************************
     * Callback after closing MailAttachmentsActivity
     ********************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The counter is refreshed only when MailAttachmentsActivity returns result code 5000; any
        // other result leaves the indicator as it was. With three uploaded files the label reads
        // the attachmentscount string followed by " (3)", and with an empty list the whole row is
        // hidden.
        if (requestCode == 500) {
            if (resultCode == 5000) {
                if (MailUtil.fileUploadResponseList.size() != 0) {
                    linearLayoutNumberOfAttachments.setVisibility(View.VISIBLE);
                    textviewAttachmentsCountMailConversationReply.setText(getResources().getString(R.string.attachmentscount_mailattachments) + " (" + MailUtil.fileUploadResponseList.size() + ")");
                } else  {
                    linearLayoutNumberOfAttachments.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Show Alerts
     *
     * @param msg Message
     */
    private void showAlert(String msg) {
        // The dialog cannot be cancelled, so the user must pick one button. Resend calls sendReply
        // again with whatever body and attachment list are current at that moment. Discard only
        // clears the body text and leaves the shared attachment list untouched.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(msg);
        builder1.setTitle("Compose Mail");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Resend",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        sendReply();
                    }
                });

        builder1.setNegativeButton(
                "Discard",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        editTextReplyMessageBody.setText("");
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /****************************
     * Send Reply to other user
     ***************************/
    private void sendReply() {
        // The progress dialog cannot be cancelled and is dismissed in both Volley callbacks, so
        // the screen stays blocked until the request ends either way.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending reply, Please wait...");
        progressDialog.show();
        String URL = getResources().getString(R.string.BASE_URL) + "reply/message";
        // Each entry of the shared upload list becomes one {fileKey, fileName, fileSize} object,
        // and an empty list yields an empty attachments array. A JSONException on one entry is
        // only printed, and the partly filled object is still added.
        JSONArray jsonArray = new JSONArray();
        for (FileUploadResponse fileUploadResponse: MailUtil.fileUploadResponseList) {
            JSONObject jsonAttachment = new JSONObject();
            try {
                jsonAttachment.accumulate("fileKey", fileUploadResponse.getData().getFileKey());
                jsonAttachment.accumulate("fileName", fileUploadResponse.getData().getFileName());
                jsonAttachment.accumulate("fileSize", fileUploadResponse.getData().getFileSize());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonAttachment);
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // The body is trimmed, matching the blank check in textViewSendReplymailConversation.
            // The subject is read again from the intent extras rather than from the subject
            // TextView.
            jsonBody.accumulate("messageId", messageId);
            jsonBody.accumulate("message", editTextReplyMessageBody.getText().toString().trim());
            jsonBody.accumulate("subject", getIntent().getExtras().getString("subject"));
            jsonBody.accumulate("userType", "single");
            jsonBody.accumulate("attachments", jsonArray);
            jsonBody.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The inner body is not sent as is. It is encoded with JwtSecurity.encodeJSON under
        // CommonUtil.encryptionKey and sent as "data", next to the JwtSecurity.SHA256 result of
        // the same key as "data2" and the data3 string resource.
        String encodedJSON = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonBody);
        String encryptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject parentJsonBody = new JSONObject();
        try {
            parentJsonBody.accumulate("data", encodedJSON);
            parentJsonBody.accumulate("data2", encryptedKey);
            parentJsonBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, URL, parentJsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                showAlert(message);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The raw response goes through JwtSecurity.decodeToJSON before Gson parsing. If
                // parsing yields null, the progress dialog is dismissed, but no message is shown
                // and the reply form stays visible.
                String decodedResponse = JwtSecurity.decodeToJSON("",response.toString());
                progressDialog.dismiss();
                ComposeMailResponse composeMailResponse = VolleyUtils.parseGsonResponse(decodedResponse, ComposeMailResponse.class);
                if (composeMailResponse != null) {
                    String msg = composeMailResponse.getResponseData().getMessage();
                    showCustomAlert(msg);
                    // Hiding the reply form leaves only the success dialog on screen until the
                    // delayed runnable finishes the activity.
                    linearLayoutReplyMailConversation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Show Custom Alerts
     *
     * @param msg Message
     */
    private void showCustomAlert(String msg) {
        // The dialog has no buttons and cannot be cancelled; only the delayed runnable below
        // closes it.
        final AlertDialog androidAlert = new AlertDialog.Builder(this).create();
        final View promptsView = getLayoutInflater().inflate(R.layout.custom_alert_recipientadded, null);
        View viewCustomSuccess = promptsView.findViewById(R.id.txtViewSuccessMsg);
        TextView textViewSuccessMessage = (TextView) promptsView.findViewById(R.id.txtViewSuccessMsg);
        androidAlert.setView(promptsView);
        textViewSuccessMessage.setText(msg);
        androidAlert.setCancelable(false);
        androidAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        androidAlert.show();
        // After 2800 ms the runnable dismisses the dialog, clears the body and finishes the
        // activity, but only if the dialog is still showing. If it has already been dismissed, the
        // activity stays open.
        int delayMillis = 2800;
        Handler handler = new Handler();
        handler.postDelayed((new Runnable() {
            public void run() {
                if (androidAlert.isShowing()) {
                    androidAlert.dismiss();
                    editTextReplyMessageBody.setText("");
                    finish();
                }
            }
        }), delayMillis);
    }

    /****************************
     * Discard current mail
     ***************************/
    public void discardMailConversation(View view) {
        // Only the body text is cleared; the subject, the message id and the shared attachment
        // list are kept.
        editTextReplyMessageBody.setText("");
    }

    /****************************
     * Validate and Send reply
     ***************************/
    public void textViewSendReplymailConversation(View view) {
        // The View parameter matches the signature Android requires for a layout android:onClick
        // handler. A body of only spaces trims to "" and counts as empty, so nothing is sent and
        // the red hint is set instead. The hint is visible only once the field holds no text.
        replyMessageBody = editTextReplyMessageBody.getText().toString().trim();
        if (!replyMessageBody.equals("")) {
            sendReply();
        } else {
            editTextReplyMessageBody.setHint("Message cannot be empty!");
            editTextReplyMessageBody.setHintTextColor(Color.RED);
        }
    }
}
