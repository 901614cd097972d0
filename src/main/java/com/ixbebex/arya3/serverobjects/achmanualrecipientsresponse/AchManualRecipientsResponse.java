/*
 * Mutable holder for a reply that lists manual recipients: an array of data objects plus iat and
 * an int status, each passed through the accessors unchanged.
 */
package com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse;

public class AchManualRecipientsResponse {
	private String iat;

	private AchManualRecipientsResponseData[] responseData;

	private int status;

	/**
	 * Returns the stored array itself, so edits by the caller change this object's contents.
	 */
	public AchManualRecipientsResponseData[] getResponseData() {
		return responseData;
	}

	public void setResponseData(AchManualRecipientsResponseData[] responseData) {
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
