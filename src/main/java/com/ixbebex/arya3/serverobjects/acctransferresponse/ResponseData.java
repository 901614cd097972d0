/*
 * Groups a message, a nextStep string and a nested Response object, each exposed through a getter
 * and setter that pass the value through as is.
 */
package com.ixbebex.arya3.serverobjects.acctransferresponse;

public class ResponseData
{
    private String message;

    private String nextStep;

    private Response response;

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

    public Response getResponse ()
    {
        return response;
    }

    public void setResponse (Response response)
    {
        this.response = response;
    }

    @Override
    public String toString()
    {
        // The nested response is shown through its own toString, so that part of the output
        // depends on the Response class.
        return "ClassPojo [message = "+message+", nextStep = "+nextStep+", response = "+response+"]";
    }
}
