/*
 * Gson model that reads the otpForService string from a JSON reply, with @Expose so it is kept
 * when Gson serializes only exposed fields.
 */
package com.ixbebex.arya3.screens.in_payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPResponse {
    @SerializedName("otpForService")
    @Expose
    private String otpForService;

    public String getOtpForService() {
        return otpForService;
    }

    public void setOtpForService(String otpForService) {
        this.otpForService = otpForService;
    }

}
