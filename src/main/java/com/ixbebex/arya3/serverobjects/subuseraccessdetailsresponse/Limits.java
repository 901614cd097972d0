/*
 * Groups the funds, wire and ACH limit objects. Each reference is null until set, so callers must
 * check it before reading amounts.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class Limits
{
    private FundsLimits fundsLimits;

    private WireLimits wireLimits;

    private AchLimits achLimits;

    public FundsLimits getFundsLimits ()
    {
        return fundsLimits;
    }

    public void setFundsLimits (FundsLimits fundsLimits)
    {
        this.fundsLimits = fundsLimits;
    }

    public WireLimits getWireLimits ()
    {
        return wireLimits;
    }

    public void setWireLimits (WireLimits wireLimits)
    {
        this.wireLimits = wireLimits;
    }

    public AchLimits getAchLimits ()
    {
        return achLimits;
    }

    public void setAchLimits (AchLimits achLimits)
    {
        this.achLimits = achLimits;
    }

    @Override
    public String toString()
    {
        // Builds its text from each nested object's toString, so FundsLimits and AchLimits show
        // their fields and any unset part prints as "null".
        return "ClassPojo [fundsLimits = "+fundsLimits+", wireLimits = "+wireLimits+", achLimits = "+achLimits+"]";
    }
}
