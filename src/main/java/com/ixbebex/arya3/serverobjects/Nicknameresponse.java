/*
 * Holds an int status, an iat string and a nested ResponseData that carries only a message. The
 * message is reached through getResponseData().getMessage(). The outer getter returns null when
 * nothing was set.
 */
package com.ixbebex.arya3.serverobjects;

public class Nicknameresponse
{
    private ResponseData responseData;

    private String iat;

    /**
     * Numeric here, unlike the String status in AccountTrasnferFailedResponse; it reads 0 when
     * never set.
     */
    private int status;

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

    public int getStatus ()
    {
        return status;
    }

    public void setStatus (int status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [responseData = "+responseData+", iat = "+iat+", status = "+status+"]";
    }

    public static class ResponseData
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
}
