/*
 * Holds a single message string behind a getter and setter; it stays null until set.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class TemplateDetailsInitiateBatchSubmitResponseData {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
