/*
 * Gson model for an outward fund-transfer reply. It maps an integer status, an IMPSResponseData
 * payload under responseData and an integer iat by their @SerializedName keys. Each field is read
 * and written through a plain getter and setter, and a missing key leaves the Java default, such
 * as 0 or null.
 */
package com.ixbebex.arya3.screens.in_payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardFundTransfer {
    @SerializedName("responseData")
    @Expose
    private IMPSResponseData responseData;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("iat")
    @Expose
    private int iat;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public IMPSResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(IMPSResponseData responseData) {
        this.responseData = responseData;
    }

    public int getIat() {
        return iat;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

}
