/*
 * Groups a nextStep string and a message with a nested Response that carries otpForService.
 * getResponse() returns null when no nested object was set, so check it before reading the value.
 */
package com.ixbebex.arya3.serverobjects.ForgotPasswordModel;

public class ResponseData {
    private String nextStep;
    private String message;
    private Response response;

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
