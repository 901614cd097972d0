/*
 * Holds a single routing-number string with a getter, a setter and a one-line toString, storing
 * the value as given without checks.
 */
package com.ixbebex.arya3.serverobjects.wirehistoryresponse;

public class IntermediateBank
{
    private String bankRoutingNo;

    public String getBankRoutingNo ()
    {
        return bankRoutingNo;
    }

    public void setBankRoutingNo (String bankRoutingNo)
    {
        this.bankRoutingNo = bankRoutingNo;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [bankRoutingNo = "+bankRoutingNo+"]";
    }
}
