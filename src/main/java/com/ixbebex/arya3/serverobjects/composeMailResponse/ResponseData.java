/*
 * Holds one message string; toString returns ClassPojo [message = ...] and shows null when the
 * message has not been set.
 */
package com.ixbebex.arya3.serverobjects.composeMailResponse;

public class ResponseData
{
    private String message;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+"]";
    }
}
