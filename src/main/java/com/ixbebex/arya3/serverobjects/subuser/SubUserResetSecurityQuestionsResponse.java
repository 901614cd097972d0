/*
 * Models a reply with a status code, an iat string and a nested object that holds one message
 * string.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserResetSecurityQuestionsResponse {
    private int status;

    private String iat;

    /**
     * Null until set, so callers must check it before calling getMessage.
     */
    private SubUserResetSecurityQuestionsResponseData responseData;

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

    public SubUserResetSecurityQuestionsResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SubUserResetSecurityQuestionsResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * A separate static nested type with only a message field; it can be created without an outer
     * instance.
     */
    public static class SubUserResetSecurityQuestionsResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
