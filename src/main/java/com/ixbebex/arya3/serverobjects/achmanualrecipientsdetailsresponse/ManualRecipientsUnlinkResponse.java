/*
 * Reports an unlink result as an int status that reads 0 until set, an iat string, and a nested
 * data object holding one message. Accessors store and return values as given.
 */
package com.ixbebex.arya3.serverobjects.achmanualrecipientsdetailsresponse;

public class ManualRecipientsUnlinkResponse {
    private int status;

    private String iat;

    private ManualRecipientsUnlinkResponseData responseData;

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

    public ManualRecipientsUnlinkResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ManualRecipientsUnlinkResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Static nested class, so it can be created without an outer ManualRecipientsUnlinkResponse
     * instance.
     */
    public static class ManualRecipientsUnlinkResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
