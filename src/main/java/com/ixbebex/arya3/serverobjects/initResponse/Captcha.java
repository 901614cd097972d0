/*
 * Holds one forgotPassword string behind a getter and setter; it is null until set.
 */
package com.ixbebex.arya3.serverobjects.initResponse;

public class Captcha
{
    private String forgotPassword;

    public String getForgotPassword ()
    {
        return forgotPassword;
    }

    public void setForgotPassword (String forgotPassword)
    {
        this.forgotPassword = forgotPassword;
    }

}
