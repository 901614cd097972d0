/*
 * Carries a stop-payment error reply as two String values, message and overrideStatus, with plain
 * accessors and a toString for logging.
 */
package com.ixbebex.arya3.serverobjects.stoppaymenterror;

public class ResponseData
{
    private String message;

    /**
     * overrideStatus is kept as raw text, and no value is checked or mapped here.
     */
    private String overrideStatus;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public String getOverrideStatus ()
    {
        return overrideStatus;
    }

    public void setOverrideStatus (String overrideStatus)
    {
        this.overrideStatus = overrideStatus;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+", overrideStatus = "+overrideStatus+"]";
    }
}
