/*
 * Holds an int status, an iat string and a ResponseData that carries an availability flag and a
 * message.
 */
package com.ixbebex.arya3.serverobjects;

public class UserIdAvailabilityResponse {
    private ResponseData responseData;
    private String iat;
    private int status;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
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

    /**
     * Declared without static, so a ResponseData can only be created with an enclosing
     * UserIdAvailabilityResponse instance.
     */
    public class ResponseData {
        /**
         * Primitive boolean, so it reads false when never set, which looks the same as an explicit
         * false.
         */
        private boolean availability;
        private String message;

        public boolean isAvailability() {
            return availability;
        }

        public void setAvailability(boolean availability) {
            this.availability = availability;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
