/*
 * Holds only a nextStep string, null until set, with no toString override.
 */
package com.ixbebex.arya3.serverobjects.VerifyMFA;

public class ResponseData {
    private String nextStep;

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
