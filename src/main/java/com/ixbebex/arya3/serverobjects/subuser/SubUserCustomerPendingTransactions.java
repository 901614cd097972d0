/*
 * Holds a status code, an iat string and a responseData field. The other reply classes in this
 * package use a nested object or an array for responseData; here it is a plain String, so the
 * caller must parse any structure inside it.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserCustomerPendingTransactions {
    private int status;

    private String iat;

    private String responseData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
