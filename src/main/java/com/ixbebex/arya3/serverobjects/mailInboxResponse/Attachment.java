/*
 * Describes one attachment through five String fields, with plain accessors and a toString for
 * logging. One of those fields, messageId, links the attachment to a message.
 */
package com.ixbebex.arya3.serverobjects.mailInboxResponse;

public class Attachment {
	private String _id;

	private String fileId;

	/**
	 * fileSize is text, so callers must parse it before doing arithmetic and must decide how to
	 * treat null.
	 */
	private String fileSize;

	private String fileName;

	private String messageId;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	@Override
	public String toString() {
		// The output begins with the fixed label ClassPojo rather than the class name, and any
		// unset field prints as null.
		return "ClassPojo [_id = " + _id + ", fileId = " + fileId + ", fileSize = " + fileSize + ", fileName = " + fileName
				+ ", messageId = " + messageId + "]";
	}
}
