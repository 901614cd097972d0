/*
 * Models a reply with a status code, an iat string and a nested object that holds only a message.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserDeleteResponse {
    private int status;

    private String iat;

    private SubUserDeleteResponseData responseData;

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

    public SubUserDeleteResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SubUserDeleteResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Has the same shape as the nested classes in the reset-password and reset-security-questions
     * replies, but it is a separate type, so values cannot be passed between them.
     */
    public static class SubUserDeleteResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
