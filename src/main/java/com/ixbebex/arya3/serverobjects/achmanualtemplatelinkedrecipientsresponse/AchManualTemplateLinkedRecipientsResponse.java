/*
 * Mutable holder for a template-linked recipients reply: iat, an int status and one data object
 * that wraps the recipient array, all stored and returned without checks.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse;

public class AchManualTemplateLinkedRecipientsResponse {
	private String iat;

	private AchManualTemplateLinkedRecipientsResponseData responseData;

	/**
	 * An int status defaults to 0 until set, so 0 cannot be told apart from an unset value.
	 */
	private int status;

	public AchManualTemplateLinkedRecipientsResponseData getResponseData() {
		return responseData;
	}

	public void setResponseData(AchManualTemplateLinkedRecipientsResponseData responseData) {
		this.responseData = responseData;
	}

	public String getIat() {
		return iat;
	}

	public void setIat(String iat) {
		this.iat = iat;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
	}
}
