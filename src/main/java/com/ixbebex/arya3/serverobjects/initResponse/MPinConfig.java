/*
 * Holds one primitive boolean, which is false until set; because the getter is named
 * getIsLoginPinEnabled, java.beans names the property isLoginPinEnabled.
 */
package com.ixbebex.arya3.serverobjects.initResponse;

public class MPinConfig
{
    private boolean isLoginPinEnabled;

    public boolean getIsLoginPinEnabled ()
    {
        return isLoginPinEnabled;
    }

    public void setIsLoginPinEnabled (boolean isLoginPinEnabled)
    {
        this.isLoginPinEnabled = isLoginPinEnabled;
    }

}
