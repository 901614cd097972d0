/*
 * Wraps an array of LoansurityList entries. Its toString concatenates the array, which prints the
 * array's type and hash code rather than the entries.
 */
package com.ixbebex.arya3.serverobjects.surity;

public class ResponseData
{
    private LoansurityList[] loansurityList;

    public LoansurityList[] getLoansurityList ()
    {
        return loansurityList;
    }

    public void setLoansurityList (LoansurityList[] loansurityList)
    {
        this.loansurityList = loansurityList;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [loansurityList = "+loansurityList+"]";
    }
}
