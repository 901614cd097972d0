/*
 * Holds one otpForService string, the same shape as the ForgotPasswordModel Response but a
 * separate type.
 */
package com.ixbebex.arya3.serverobjects.MPINRegistrationResponseModel;

public class Response {
    private String otpForService;

    public String getOtpForService() {
        return otpForService;
    }

    public void setOtpForService(String otpForService) {
        this.otpForService = otpForService;
    }
}
