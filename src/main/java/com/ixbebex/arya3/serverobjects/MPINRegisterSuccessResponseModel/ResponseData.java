/*
 * Holds the data part of an MPIN registration reply as loose fields. Each field is set and read on
 * its own, with no validation or link to the others. Any mix of null and filled values is
 * accepted, so callers must check each value they rely on before using it.
 */
package com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel;

public class ResponseData {
    /**
     * Stored as a String, not a boolean, so callers compare its text instead of testing a flag.
     */
    private String isXfactorChanged;

    private String mPinValidationFactor;

    private String message;

    /**
     * The getter returns the stored StatusClassOTP reference itself, so changes made through the
     * returned object show up in this one.
     */
    private StatusClassOTP status;

    private String response;

    /**
     * Typed Object, so any value fits here; callers must check the type of what getXFactor returns
     * and cast it themselves.
     */
    private Object xFactor;

    private String otpForService;

    private String provider;

    private String nextStep;

    public String getIsXfactorChanged ()
    {
        return isXfactorChanged;
    }

    public void setIsXfactorChanged (String isXfactorChanged)
    {
        this.isXfactorChanged = isXfactorChanged;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public StatusClassOTP getStatus() {
        return status;
    }

    public void setStatus(StatusClassOTP status) {
        this.status = status;
    }

    public Object getXFactor ()
    {
        return xFactor;
    }

    public void setXFactor (Object xFactor)
    {
        this.xFactor = xFactor;
    }


    public String getOtpForService ()
    {
        return otpForService;
    }

    public void setOtpForService (String otpForService)
    {
        this.otpForService = otpForService;
    }

    public String getMPinValidationFactor ()
    {
        return mPinValidationFactor;
    }

    public void setMPinValidationFactor (String mPinValidationFactor)
    {
        this.mPinValidationFactor = mPinValidationFactor;
    }

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    /**
     * Builds its text from only five fields; status, response, provider and nextStep never appear,
     * so they are missing from anything logged this way.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [isXfactorChanged = "+isXfactorChanged+", xFactor = "+xFactor+", otpForService = "+otpForService+", mPinValidationFactor = "+mPinValidationFactor+", message = "+message+"]";
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
