/*
 * Nested holder that reaches a status code and description through four levels: the outer object
 * wraps FailedResponseData, which wraps TransferResponseData, whose TransferMessage holds a
 * TransferStatus. A reader walks getResponseData().getResponseData().getMessage().getStatus(). Any
 * level left unset is null, so each step needs a null check before going deeper. Each toString
 * nests the next level's toString inside its own brackets.
 */
package com.ixbebex.arya3.serverobjects;

public class AccountTrasnferFailedResponse
{
    /**
     * Outer layer; FailedResponseData has a getter with the same name, so the chain calls
     * getResponseData twice in a row.
     */
    private FailedResponseData responseData;

    private String iat;

    /**
     * Held as text rather than a number, so status values are compared as strings.
     */
    private String status;

    public FailedResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (FailedResponseData responseData)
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
        // With only status set to ok, this yields ClassPojo [responseData = null, iat = null,
        // status = ok].
        return "ClassPojo [responseData = "+responseData+", iat = "+iat+", status = "+status+"]";
    }

    public static class FailedResponseData
    {
        private TransferResponseData responseData;

        public TransferResponseData getResponseData ()
        {
            return responseData;
        }

        public void setResponseData (TransferResponseData responseData)
        {
            this.responseData = responseData;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [responseData = "+responseData+"]";
        }
    }

    public static class TransferResponseData
    {
        /**
         * Primitive, so it reads false when never set; false alone does not show that a value was
         * supplied.
         */
        private boolean error;

        private TransferMessage message;

        public boolean isError ()
        {
            return error;
        }

        public void setError (boolean error)
        {
            this.error = error;
        }

        public TransferMessage getMessage ()
        {
            return message;
        }

        public void setMessage (TransferMessage message)
        {
            this.message = message;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [error = "+error+", message = "+message+"]";
        }
    }

    public static class TransferMessage
    {
        private TransferStatus status;

        public TransferStatus getStatus ()
        {
            return status;
        }

        public void setStatus (TransferStatus status)
        {
            this.status = status;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [status = "+status+"]";
        }
    }

    public static class TransferStatus
    {
        /**
         * Both fields are plain text; no parsing or range check is done on statusCode.
         */
        private String statusCode;

        private String statusDescription;

        public String getStatusCode ()
        {
            return statusCode;
        }

        public void setStatusCode (String statusCode)
        {
            this.statusCode = statusCode;
        }

        public String getStatusDescription ()
        {
            return statusDescription;
        }

        public void setStatusDescription (String statusDescription)
        {
            this.statusDescription = statusDescription;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [statusCode = "+statusCode+", statusDescription = "+statusDescription+"]";
        }
    }
}
