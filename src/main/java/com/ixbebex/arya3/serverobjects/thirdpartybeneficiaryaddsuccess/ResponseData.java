/*
 * Holds a message, a nextStep string, a fullName and one nested Response that describes the
 * beneficiary.
 */
package com.ixbebex.arya3.serverobjects.thirdpartybeneficiaryaddsuccess;

public class ResponseData
{
    private String message;

    private String nextStep;

    private String fullName;

    /**
     * Null until set, so callers must check it before reading beneficiary fields.
     */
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

    public String getFullName ()
    {
        return fullName;
    }

    public void setFullName (String fullName)
    {
        this.fullName = fullName;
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
        // response is appended through its own toString, so the output nests that object's
        // ClassPojo text inside this one.
        return "ClassPojo [message = "+message+", nextStep = "+nextStep+", fullName = "+fullName+", response = "+response+"]";
    }
}
