/*
 * Holds an iat string and a status string; here status is a String, unlike the int status in
 * several other holders, and toString prints both fields.
 */
package com.ixbebex.arya3.serverobjects.cutransactionhistory;

public class CUTransactionHistory
{
    private String iat;

    private String status;

    public String getIat ()
    {
        return iat;
    }

    public void setIat (String iat)
    {
        this.iat = iat;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [iat = "+iat+", status = "+status+"]";
    }
}
