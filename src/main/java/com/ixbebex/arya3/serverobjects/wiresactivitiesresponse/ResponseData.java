/*
 * Holds one message string from a wires-activities answer, null until set.
 */
package com.ixbebex.arya3.serverobjects.wiresactivitiesresponse;

public class ResponseData {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
