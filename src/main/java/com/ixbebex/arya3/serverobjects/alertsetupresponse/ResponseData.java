/*
 * Pairs a RESPONSE_NAME string with an INSTANCE object; AlertSetUpResponse holds it as its
 * responseData.
 */
package com.ixbebex.arya3.serverobjects.alertsetupresponse;

public class ResponseData {
    private String RESPONSE_NAME;

    /**
     * Field and type share the name INSTANCE: in expressions the bare name means this field, and
     * in declarations it means the type.
     */
    private INSTANCE INSTANCE;

    public String getRESPONSE_NAME ()
    {
        return RESPONSE_NAME;
    }

    public void setRESPONSE_NAME (String RESPONSE_NAME)
    {
        this.RESPONSE_NAME = RESPONSE_NAME;
    }

    public INSTANCE getINSTANCE ()
    {
        return INSTANCE;
    }

    public void setINSTANCE (INSTANCE INSTANCE)
    {
        this.INSTANCE = INSTANCE;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [RESPONSE_NAME = "+RESPONSE_NAME+", INSTANCE = "+INSTANCE+"]";
    }
}
