/*
 * Wraps this package's Response one level deep; getResponse() returns null until setResponse is
 * called.
 */
package com.ixbebex.arya3.serverobjects.MPINRegistrationResponseModel;

public class ResponseData {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
