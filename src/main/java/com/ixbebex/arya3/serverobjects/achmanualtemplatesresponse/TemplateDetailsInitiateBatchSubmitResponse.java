/*
 * Mutable holder for the reply to initiating a batch from template details: iat, a text status and
 * one data object, stored and returned without checks.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class TemplateDetailsInitiateBatchSubmitResponse {
	private String iat;

	private TemplateDetailsInitiateBatchSubmitResponseData responseData;

	private String status;
	
	

	public TemplateDetailsInitiateBatchSubmitResponseData getResponseData() {
		return responseData;
	}

	public void setResponseData(TemplateDetailsInitiateBatchSubmitResponseData responseData) {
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
		// The prefix is the same ClassPojo label used by the other replies, so the class is not
		// named in the output.
		return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
	}
}
