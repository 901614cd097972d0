/*
 * Mutable record for one inbox message: sender, a short hint, the message text, its ID, when it
 * was received, read and selected flags, and arrays of replies and attachments. The two flags are
 * primitives that start false. The arrays start null and are stored by reference when set.
 */
package com.ixbebex.arya3.dto;

import com.ixbebex.arya3.serverobjects.mailInboxResponse.Attachment;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.Reply;

public class MailInboxData {

    private String from;
    private String inboxHint;
    private String msg;
    /**
     * The message ID is text, and no format is checked here.
     */
    private String msgID;
    private String recieveOn;
    private boolean read;
    /**
     * selected is separate from read: marking an item selected does not mark it read, and the
     * other way round.
     */
    private boolean selected;
    private Reply[] reply;
    private Attachment[] attachments;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getInboxHint() {
        return inboxHint;
    }

    public void setInboxHint(String inboxHint) {
        this.inboxHint = inboxHint;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getRecieveOn() {
        return recieveOn;
    }

    public void setRecieveOn(String recieveOn) {
        this.recieveOn = recieveOn;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Reply[] getReply() {
        return reply;
    }

    public void setReply(Reply[] reply) {
        this.reply = reply;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }
}
