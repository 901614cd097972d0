/*
 * Holds a Status object, request and session ids, an error code and description, a return value,
 * and daily and per-check limits; every field but status is a string. It is a plain mutable holder
 * with no validation and no Parcelable support, and every field starts as null until set.
 */
package com.ixbebex.arya3.serverobjects.depositcheckstarttransresponse;

public class ResponseData {

    private Status status;

    private String requestId;

    private String errorDesc;

    private String sessionId;

    private String returnValue;

    /**
     * Stored as text, so callers must parse it before comparing it with an amount; nothing here
     * checks that it is numeric.
     */
    private String dailyAvailableLimit;

    private String errorCode;

    /**
     * Kept as a string like dailyAvailableLimit, so it also needs parsing before use.
     */
    private String perCheckLimit;

    public Status getStatus ()
    {
        return status;
    }

    public void setStatus (Status status)
    {
        this.status = status;
    }

    public String getRequestId ()
    {
        return requestId;
    }

    public void setRequestId (String requestId)
    {
        this.requestId = requestId;
    }

    public String getErrorDesc ()
    {
        return errorDesc;
    }

    public void setErrorDesc (String errorDesc)
    {
        this.errorDesc = errorDesc;
    }

    public String getSessionId ()
    {
        return sessionId;
    }

    public void setSessionId (String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getReturnValue ()
    {
        return returnValue;
    }

    public void setReturnValue (String returnValue)
    {
        this.returnValue = returnValue;
    }

    public String getDailyAvailableLimit ()
    {
        return dailyAvailableLimit;
    }

    public void setDailyAvailableLimit (String dailyAvailableLimit)
    {
        this.dailyAvailableLimit = dailyAvailableLimit;
    }

    public String getErrorCode ()
    {
        return errorCode;
    }

    public void setErrorCode (String errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getPerCheckLimit ()
    {
        return perCheckLimit;
    }

    public void setPerCheckLimit (String perCheckLimit)
    {
        this.perCheckLimit = perCheckLimit;
    }

    @Override
    public String toString()
    {
        // status is printed through its own toString, and unset fields print as null.
        return "ClassPojo [status = "+status+", requestId = "+requestId+", errorDesc = "+errorDesc+", sessionId = "+sessionId+", returnValue = "+returnValue+", dailyAvailableLimit = "+dailyAvailableLimit+", errorCode = "+errorCode+", perCheckLimit = "+perCheckLimit+"]";
    }
}
