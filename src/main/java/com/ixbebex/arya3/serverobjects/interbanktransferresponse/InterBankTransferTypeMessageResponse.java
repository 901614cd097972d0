/*
 * Holds a nested data object with one message string, plus an iat string and an int status. Each
 * field is a plain getter and setter with no checks; the nested object is null until set, so
 * callers must check it before reading the message.
 */
package com.ixbebex.arya3.serverobjects.interbanktransferresponse;

public class InterBankTransferTypeMessageResponse {
    private InterBankTransferTypeMessageResponseData responseData;

    private String iat;

    private int status;

    public InterBankTransferTypeMessageResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(InterBankTransferTypeMessageResponseData responseData) {
        this.responseData = responseData;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class InterBankTransferTypeMessageResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
