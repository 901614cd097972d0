/*
 * Mutable holder for a templates reply: an array of template records, iat and an int status,
 * passed through the accessors unchanged.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class AchManualTemplatesResponse {
	private String iat;

	private AchManualTemplatesResponseData[] responseData;

	private int status;

	public AchManualTemplatesResponseData[] getResponseData() {
		return responseData;
	}

	public void setResponseData(AchManualTemplatesResponseData[] responseData) {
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
		// responseData prints as an array type and hash code, so log lines do not list the
		// templates.
		return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
	}
}
