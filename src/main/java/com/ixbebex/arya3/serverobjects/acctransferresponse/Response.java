/*
 * Holds two strings, otpForService and forgotPassOtpUserId, each written and read through a plain
 * setter and getter; either stays null until it is set.
 */
package com.ixbebex.arya3.serverobjects.acctransferresponse;

public class Response {
    private String otpForService;

    private String forgotPassOtpUserId;

    public String getOtpForService ()
    {
        return otpForService;
    }

    public void setOtpForService (String otpForService)
    {
        this.otpForService = otpForService;
    }

    public String getForgotPassOtpUserId ()
    {
        return forgotPassOtpUserId;
    }

    public void setForgotPassOtpUserId (String forgotPassOtpUserId)
    {
        this.forgotPassOtpUserId = forgotPassOtpUserId;
    }

    /**
     * Both fields are joined as they stand, so an unset field shows up as the text "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [otpForService = "+otpForService+", forgotPassOtpUserId = "+forgotPassOtpUserId+"]";
    }
}
