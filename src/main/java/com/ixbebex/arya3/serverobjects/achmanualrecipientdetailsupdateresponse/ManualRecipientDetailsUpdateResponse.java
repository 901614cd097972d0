/*
 * Mutable holder for a recipient details update reply: iat, one nested data object and status are
 * stored and returned as given, with no validation, and toString prints all three.
 */
package com.ixbebex.arya3.serverobjects.achmanualrecipientdetailsupdateresponse;

public class ManualRecipientDetailsUpdateResponse {
	private String iat;

	private ManualRecipientDetailsUpdateResponseData responseData;

	/**
	 * Status is text here, so an unset value reads as null rather than 0.
	 */
	private String status;
	
	

	public ManualRecipientDetailsUpdateResponseData getResponseData() {
		return responseData;
	}

	public void setResponseData(ManualRecipientDetailsUpdateResponseData responseData) {
		this.responseData = responseData;
	}

	public String getIat() {
		return iat;
	}

	public void setIat(String iat) {
		this.iat = iat;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
	}
}
