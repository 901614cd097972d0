/*
 * Has no fields; toString always returns the fixed text ClassPojo [].
 */
package com.ixbebex.arya3.serverobjects.depositcheckstarttransresponse;

public class Status {

    @Override
    public String toString()
    {
        return "ClassPojo []";
    }
}
