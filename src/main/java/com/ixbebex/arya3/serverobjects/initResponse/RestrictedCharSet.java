/*
 * Holds one charSet string as given; nothing here applies it or checks it.
 */
package com.ixbebex.arya3.serverobjects.initResponse;

public class RestrictedCharSet
{
    private String charSet;

    public String getCharSet ()
    {
        return charSet;
    }

    public void setCharSet (String charSet)
    {
        this.charSet = charSet;
    }

}
