/*
 * Holds one message from a mail inbox response: subject and text, sender and receiver details,
 * identifiers, creation and update times, separate read, trash and delete flags for the user and
 * admin sides, its own attachments, and an array of Reply objects. Every field is a reference that
 * its accessor pair stores and returns unchanged, with no parsing, defaults or checks, so all
 * fields read null until set. toString flattens the fields into a single line.
 */
package com.ixbebex.arya3.serverobjects.mailInboxResponse;

public class ResponseData {

	private String subject;

	private String userType;

	/**
	 * The user-side and admin-side trash, delete and read flags are separate fields, so changing
	 * one side leaves the other side's values as they were. All of them are Strings, so tests must
	 * compare text and allow for null.
	 */
	private String isUserMessageTrash;

	private String customerId;

	/**
	 * _id and messageId are separate fields that are set and returned independently; nothing here
	 * links them.
	 */
	private String _id;

	private String isUserReply;

	private String userId;

	private String isAttachment;

	private String receiverName;

	/**
	 * Each Reply holds its own attachments array, separate from the attachments field below.
	 * Collecting every attachment of a message and its replies therefore means walking both.
	 */
	private Reply[] reply;

	private Attachment[] attachments;

	/**
	 * Stored as text with no format enforced here, so any date comparison or arithmetic needs the
	 * caller to parse the value first.
	 */
	private String updatedOn;

	private String isUserMessageDeleted;

	private String sendTo;

	private String institutionId;

	/**
	 * The name is kept as is. Its accessors are get__v and set__v, with both underscores intact.
	 */
	private String __v;

	private String isUserRead;

	private String messageType;

	private String isAdminMessageDeleted;

	private String createdOn;

	private String message;

	private String adminId;

	private String senderName;

	private String sendFrom;

	private String isAdminMessageTrash;

	/**
	 * Separate from the isAdminReply field of each Reply in the reply array, so setting one does
	 * not touch the others.
	 */
	private String isAdminReply;

	private String isAdminRead;

	private String messageId;

	private String isReply;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIsUserMessageTrash() {
		return isUserMessageTrash;
	}

	public void setIsUserMessageTrash(String isUserMessageTrash) {
		this.isUserMessageTrash = isUserMessageTrash;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getIsUserReply() {
		return isUserReply;
	}

	public void setIsUserReply(String isUserReply) {
		this.isUserReply = isUserReply;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public Reply[] getReply() {
		return reply;
	}

	/**
	 * Stores the caller's array itself, so replacing or nulling its elements afterwards changes
	 * what getReply returns.
	 */
	public void setReply(Reply[] reply) {
		this.reply = reply;
	}

	public Attachment[] getAttachments() {
		return attachments;
	}

	public void setAttachments(Attachment[] attachments) {
		this.attachments = attachments;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public String getIsUserMessageDeleted() {
		return isUserMessageDeleted;
	}

	public void setIsUserMessageDeleted(String isUserMessageDeleted) {
		this.isUserMessageDeleted = isUserMessageDeleted;
	}

	public String getSendTo() {
		return sendTo;
	}

	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String get__v() {
		return __v;
	}

	public void set__v(String __v) {
		this.__v = __v;
	}

	public String getIsUserRead() {
		return isUserRead;
	}

	public void setIsUserRead(String isUserRead) {
		this.isUserRead = isUserRead;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getIsAdminMessageDeleted() {
		return isAdminMessageDeleted;
	}

	public void setIsAdminMessageDeleted(String isAdminMessageDeleted) {
		this.isAdminMessageDeleted = isAdminMessageDeleted;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getIsAdminMessageTrash() {
		return isAdminMessageTrash;
	}

	public void setIsAdminMessageTrash(String isAdminMessageTrash) {
		this.isAdminMessageTrash = isAdminMessageTrash;
	}

	public String getIsAdminReply() {
		return isAdminReply;
	}

	public void setIsAdminReply(String isAdminReply) {
		this.isAdminReply = isAdminReply;
	}

	public String getIsAdminRead() {
		return isAdminRead;
	}

	public void setIsAdminRead(String isAdminRead) {
		this.isAdminRead = isAdminRead;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	@Override
	public String toString() {
		// Builds one line with every field in declaration order under the label ClassPojo, as
		// Reply does. Unset fields print as null.
		return "ClassPojo [subject = " + subject + ", userType = " + userType + ", isUserMessageTrash = "
				+ isUserMessageTrash + ", customerId = " + customerId + ", _id = " + _id + ", isUserReply = "
				+ isUserReply + ", userId = " + userId + ", isAttachment = " + isAttachment + ", receiverName = "
				+ receiverName + ", reply = " + reply + ", attachments = " + attachments + ", updatedOn = " + updatedOn
				+ ", isUserMessageDeleted = " + isUserMessageDeleted + ", sendTo = " + sendTo + ", institutionId = "
				+ institutionId + ", __v = " + __v + ", isUserRead = " + isUserRead + ", messageType = " + messageType
				+ ", isAdminMessageDeleted = " + isAdminMessageDeleted + ", createdOn = " + createdOn + ", message = "
				+ message + ", adminId = " + adminId + ", senderName = " + senderName + ", sendFrom = " + sendFrom
				+ ", isAdminMessageTrash = " + isAdminMessageTrash + ", isAdminReply = " + isAdminReply
				+ ", isAdminRead = " + isAdminRead + ", messageId = " + messageId + ", isReply = " + isReply + "]";
	}
}
