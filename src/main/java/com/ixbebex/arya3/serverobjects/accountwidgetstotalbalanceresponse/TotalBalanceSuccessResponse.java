/*
 * Wraps a ResponseData from the same package together with iat and status strings; accessors store
 * and return references unchanged, and toString embeds the nested ResponseData text.
 */
package com.ixbebex.arya3.serverobjects.accountwidgetstotalbalanceresponse;

public class TotalBalanceSuccessResponse
{
    private ResponseData responseData;

    private String iat;

    private String status;

    public ResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (ResponseData responseData)
    {
        this.responseData = responseData;
    }

    public String getIat ()
    {
        return iat;
    }

    public void setIat (String iat)
    {
        this.iat = iat;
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
        // A null responseData prints as null rather than throwing, because string concatenation
        // handles null references.
        return "ClassPojo [responseData = "+responseData+", iat = "+iat+", status = "+status+"]";
    }
}
