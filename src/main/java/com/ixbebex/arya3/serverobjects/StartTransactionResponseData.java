/*
 * Wraps the ResponseData type imported from the depositcheckstarttransresponse package rather than
 * a nested class, so its fields are defined in that type. getResponseData() returns null until
 * set.
 */
package com.ixbebex.arya3.serverobjects;

import com.ixbebex.arya3.serverobjects.depositcheckstarttransresponse.ResponseData;

public class StartTransactionResponseData {

    private ResponseData responseData;

    public ResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (ResponseData responseData)
    {
        this.responseData = responseData;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [responseData = "+responseData+"]";
    }
}
