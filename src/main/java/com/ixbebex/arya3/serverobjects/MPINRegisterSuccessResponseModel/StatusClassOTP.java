/*
 * Holds a single statusCode kept as a String, so codes are compared as text.
 */
package com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel;

public class StatusClassOTP {
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
