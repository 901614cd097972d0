/*
 * Holds a single otpForService String, which its getter returns unchanged.
 */
package com.ixbebex.arya3.serverobjects.ForgotPasswordModel;

public class Response {
    private String otpForService;

    public String getOtpForService() {
        return otpForService;
    }

    public void setOtpForService(String otpForService) {
        this.otpForService = otpForService;
    }
}
