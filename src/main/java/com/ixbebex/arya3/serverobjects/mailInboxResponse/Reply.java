/*
 * Holds one reply to a mail inbox message: its text, sender and receiver names, subject,
 * identifiers, a date and an array of attachments, each stored and returned unchanged by plain
 * accessors. toString joins every field into one line.
 */
package com.ixbebex.arya3.serverobjects.mailInboxResponse;

public class Reply {
	private String message;

	private String senderName;

	/**
	 * Kept separate from replyId. The class sets and returns the two independently and never
	 * compares them.
	 */
	private String _id;

	private String subject;

	/**
	 * Flags such as this one and isAttachment are Strings, so tests must compare text and allow
	 * for null.
	 */
	private String isAdminReply;

	private String isAttachment;

	private String receiverName;

	private Attachment[] attachments;

	private String replyId;

	private String replyDated;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIsAdminReply() {
		return isAdminReply;
	}

	public void setIsAdminReply(String isAdminReply) {
		this.isAdminReply = isAdminReply;
	}

	public String getIsAttachment() {
		return isAttachment;
	}

	public void setIsAttachment(String isAttachment) {
		this.isAttachment = isAttachment;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	/**
	 * @return the attachments
	 */
	public Attachment[] getAttachments() {
		return attachments;
	}

	/**
	 * @param attachments the attachments to set
	 */
	public void setAttachments(Attachment[] attachments) {
		// Stores the caller's array itself, not a copy, so later changes to its elements show
		// through getAttachments.
		this.attachments = attachments;
	}

	/**
	 * @return the replyId
	 */
	public String getReplyId() {
		return replyId;
	}

	/**
	 * @param replyId the replyId to set
	 */
	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	/**
	 * @return the replyDated
	 */
	public String getReplyDated() {
		return replyDated;
	}

	/**
	 * @param replyDated the replyDated to set
	 */
	public void setReplyDated(String replyDated) {
		this.replyDated = replyDated;
	}

	@Override
	public String toString() {
		// The output starts with the literal label ClassPojo rather than the class name, and any
		// unset field prints as null.
		return "ClassPojo [message = " + message + ", senderName = " + senderName + ", _id = " + _id + ", subject = "
				+ subject + ", isAdminReply = " + isAdminReply + ", isAttachment = " + isAttachment
				+ ", receiverName = " + receiverName + ", attachments = " + attachments + ", replyId = " + replyId
				+ ", replyDated = " + replyDated + "]";
	}
}
