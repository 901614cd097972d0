/*
 * Holds a nested data object with one message string, an iat string and an int status. Each field
 * is a plain getter and setter pair with no checks, so status reads 0 and the others read null
 * until set.
 */
package com.ixbebex.arya3.serverobjects.interbanktransferresponse;

public class InterBankAddRecipientResponse {
    private InterBankAddRecipientResponseData responseData;

    private String iat;

    private int status;

    public InterBankAddRecipientResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(InterBankAddRecipientResponseData responseData) {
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

    public static class InterBankAddRecipientResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
