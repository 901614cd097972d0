/*
 * Holds an int status, an iat string and a nested static data object that carries one message
 * string. Each field is a plain getter and setter pair with no checks, so status reads 0 and the
 * others read null until set.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class TemplateEditBatchUpdateResponse {
    private int status;

    private String iat;

    private TemplateEditBatchUpdateResponseData responseData;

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

    public TemplateEditBatchUpdateResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(TemplateEditBatchUpdateResponseData responseData) {
        this.responseData = responseData;
    }

    public static class TemplateEditBatchUpdateResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
