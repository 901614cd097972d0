/*
 * Holds a single message string from a wire-approval reject answer, null until its setter runs.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsrejectresponse;

public class WireApprovalsResponseData {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
