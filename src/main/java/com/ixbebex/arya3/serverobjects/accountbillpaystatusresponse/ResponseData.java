/*
 * Pairs a message string with a billPayStatus flag, both readable through plain getters.
 */
package com.ixbebex.arya3.serverobjects.accountbillpaystatusresponse;

public class ResponseData
{
    private String message;

    /**
     * Primitive boolean, so an unset value reads false, the same as an explicit false.
     */
    private boolean billPayStatus;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public boolean isBillPayStatus ()
    {
        return billPayStatus;
    }

    public void setBillPayStatus (boolean billPayStatus)
    {
        this.billPayStatus = billPayStatus;
    }

    @Override
    public String toString()
    {
        // For example, ClassPojo [message = null, billPayStatus = true].
        return "ClassPojo [message = "+message+", billPayStatus = "+billPayStatus+"]";
    }
}
