/*
 * Holds a three-part result: an int status, an iat string and a nested data object whose only
 * field is a message string. Each field is read and written only through its getter and setter,
 * with no checks, so an unset status reads as 0 and the other fields as null.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class AchManualTemplateDetailsDeleteResponse {
    private int status;

    private String iat;

    private AchManualTemplateDetailsDeleteResponseData responseData;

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

    public AchManualTemplateDetailsDeleteResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(AchManualTemplateDetailsDeleteResponseData responseData) {
        this.responseData = responseData;
    }

    public static class AchManualTemplateDetailsDeleteResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
