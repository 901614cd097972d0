/*
 * Has no fields; toString always returns the fixed text ClassPojo [].
 */
package com.ixbebex.arya3.serverobjects.alertsetupresponse;

public class INSTANCE
{
    @Override
    public String toString()
    {
        return "ClassPojo []";
    }
}
