/*
 * Holds an array of ResponseData entries from the same package, plus an iat string and an int
 * status. The array is stored and returned by reference and is null until set.
 */
package com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse;

public class InterBankTransferHistoryResponse {
    private ResponseData[] responseData;

    private String iat;

    private int status;

    public ResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData[] responseData) {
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
}
