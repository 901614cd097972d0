/*
 * Holds two strings, touchIdFactor and nextStep, behind plain getters and setters; neither is
 * validated and both stay null until set.
 */
package com.ixbebex.arya3.serverobjects.biometricResponse;

public class ResponseData {
    private String touchIdFactor;
    private String nextStep;

    public String getTouchIdFactor() {
        return touchIdFactor;
    }

    public void setTouchIdFactor(String touchIdFactor) {
        this.touchIdFactor = touchIdFactor;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
