/*
 * Models a reply with a status code, an iat string and a nested object that holds one message
 * string.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserResetPasswordResponse {
    /**
     * int, so it reads 0 until set. responseData reads null until set, so reading its message
     * needs a null check first.
     */
    private int status;

    private String iat;

    private SubUserResetPasswordResponseData responseData;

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

    public SubUserResetPasswordResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SubUserResetPasswordResponseData responseData) {
        this.responseData = responseData;
    }

    public static class SubUserResetPasswordResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
