/*
 * Models a reply with a status code, an iat string and one nested data object that holds a message
 * and a nextStep string.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserAddResponse {
    private int status;

    private String iat;

    /**
     * A single object, not an array. It is null until set, so getResponseData().getMessage() needs
     * a null check first.
     */
    private SubUserAddResponseData responseData;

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

    public SubUserAddResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SubUserAddResponseData responseData) {
        this.responseData = responseData;
    }

    public static class SubUserAddResponseData {
        private String message;

        /**
         * nextStep is plain text, and this class attaches no meaning to its values.
         */
        private String nextStep;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNextStep() {
            return nextStep;
        }

        public void setNextStep(String nextStep) {
            this.nextStep = nextStep;
        }
    }
}
