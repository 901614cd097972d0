/*
 * Wraps an array of WireHistoryResponseData records with an iat string and an int status.
 */
package com.ixbebex.arya3.serverobjects.wirehistoryresponse;

public class WireHistoryResponse {
    private String iat;

    private WireHistoryResponseData[] responseData;

    private int status;

    /**
     * Returns the stored array itself, which is null until set, so writing to its elements changes
     * this object.
     */
    public WireHistoryResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(WireHistoryResponseData[] responseData) {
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
     * The array prints as its type and identity hash, not as its records.
     */
    @Override
    public String toString() {
        return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
    }
}
