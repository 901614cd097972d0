/*
 * Holds a message and a nextStep string; toString joins both into one line of the form ClassPojo
 * [message = ..., nextStep = ...] and prints null for any field not yet set.
 */
package com.ixbebex.arya3.serverobjects.checkOrder;

public class ResponseData
{
    private String message;

    private String nextStep;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public String getNextStep ()
    {
        return nextStep;
    }

    public void setNextStep (String nextStep)
    {
        this.nextStep = nextStep;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+", nextStep = "+nextStep+"]";
    }
}
