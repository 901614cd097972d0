/*
 * Holds one String, otpForService, with a getter and a setter. Its toString prints the value
 * itself under the ClassPojo label.
 */
package com.ixbebex.arya3.serverobjects.stoppaymentresponse;

public class Response
{
    private String otpForService;

    public String getOtpForService ()
    {
        return otpForService;
    }

    public void setOtpForService (String otpForService)
    {
        this.otpForService = otpForService;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [otpForService = "+otpForService+"]";
    }
}
