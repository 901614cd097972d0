/*
 * Wraps a single confirmationId one level down, inside ResponseData; getResponseData() returns
 * null until set, so check it before reading the id.
 */
package com.ixbebex.arya3.serverobjects;

public class AcknowledgementResponse
{
    private ResponseData responseData;

    public ResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (ResponseData responseData)
    {
        this.responseData = responseData;
    }

    @Override
    public String toString()
    {
        // Prints the nested object through its own toString, e.g. ClassPojo [responseData =
        // ClassPojo [confirmationId = abc]].
        return "ClassPojo [responseData = "+responseData+"]";
    }

    public static class ResponseData
    {
        private String confirmationId;

        public String getConfirmationId ()
        {
            return confirmationId;
        }

        public void setConfirmationId (String confirmationId)
        {
            this.confirmationId = confirmationId;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [confirmationId = "+confirmationId+"]";
        }
    }
}
