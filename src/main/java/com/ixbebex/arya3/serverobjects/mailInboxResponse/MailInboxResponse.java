/*
 * Wraps an array of ResponseData entries. Its toString concatenates the array, so it shows Java's
 * default type-and-hash form rather than the entries.
 */
package com.ixbebex.arya3.serverobjects.mailInboxResponse;

public class MailInboxResponse {
	private ResponseData[] responseData;

	public ResponseData[] getResponseData() {
		return responseData;
	}

	public void setResponseData(ResponseData[] responseData) {
		this.responseData = responseData;
	}

	@Override
	public String toString() {
		return "ClassPojo [responseData = " + responseData + "]";
	}
}
