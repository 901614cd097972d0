/*
 * Wraps a single WireApprovalsResponseData together with an iat string and an int status, exposed
 * through plain accessors.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsresponse;

public class WireApprovalsResponse {
    private String iat;

    private WireApprovalsResponseData responseData;

    /**
     * Because this is a primitive, it reads 0 rather than null when never set.
     */
    private int status;

    public WireApprovalsResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(WireApprovalsResponseData responseData) {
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

    /**
     * The nested data prints through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
    }
}
