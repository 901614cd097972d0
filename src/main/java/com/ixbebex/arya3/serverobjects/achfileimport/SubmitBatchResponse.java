/*
 * Holds the outcome of a batch submission: an int status that reads 0 until set, iat, and a nested
 * data object whose only field is a message string.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class SubmitBatchResponse {
    private int status;

    private String iat;

    private SubmitBatchResponseData responseData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public SubmitBatchResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SubmitBatchResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Null until set, so calling getResponseData().getMessage() throws NullPointerException if no
     * data object was stored.
     */
    public static class SubmitBatchResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
