/*
 * Mutable record for one message in a mail conversation: date, time, body, sender and receiver
 * names, and any attachments from the mail inbox response types.
 */
package com.ixbebex.arya3.dto;

import com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment;

public class MailConversationData {

    /**
     * Date and time are kept as separate strings.
     */
    private String date;
    private String time;
    private String body;
    private String senderName;
    private String recieverName;
    /**
     * Holds the array reference it is given, so the caller's later changes to that array show up
     * here too.
     */
    private Attachment[] attachment;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getRecieverName() {
        return recieverName;
    }

    public void setRecieverName(String recieverName) {
        this.recieverName = recieverName;
    }

    public Attachment[] getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment[] attachment) {
        this.attachment = attachment;
    }
}
