/*
 * Pairs a ResponseData object from the same package with a string status, and both stay null until
 * set. toString concatenates the two, so the nested object's own toString decides how it appears.
 */
package com.ixbebex.arya3.serverobjects.failedscenario;

public class ResponseFailed
{
    private ResponseData responseData;

    private String status;

    public ResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (ResponseData responseData)
    {
        this.responseData = responseData;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [responseData = "+responseData+", status = "+status+"]";
    }
}
