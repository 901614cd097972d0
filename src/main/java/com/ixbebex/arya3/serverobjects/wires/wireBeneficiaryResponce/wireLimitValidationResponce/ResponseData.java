/*
 * Carries three values: a limitAvailable flag, the remaining limit as text and a transfer type
 * string, each with a plain getter and setter.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireLimitValidationResponce;

public class ResponseData {
    /**
     * Defaults to false until set, so an object that is never populated reports no limit
     * available.
     */
    public boolean limitAvailable;

    /**
     * Held as a string, so callers must parse it for any arithmetic, and a null or non-numeric
     * value passes through unchanged.
     */
    public String remainingLimit;

    public String transferType;

    /**
     * Uses get rather than is for the boolean, which JavaBeans also accepts, so the property is
     * still named limitAvailable.
     */
    public boolean getLimitAvailable ()
    {
        return limitAvailable;
    }

    public void setLimitAvailable (boolean limitAvailable)
    {
        this.limitAvailable = limitAvailable;
    }

    public String getRemainingLimit ()
    {
        return remainingLimit;
    }

    public void setRemainingLimit (String remainingLimit)
    {
        this.remainingLimit = remainingLimit;
    }

    public String getTransferType ()
    {
        return transferType;
    }

    public void setTransferType (String transferType)
    {
        this.transferType = transferType;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [limitAvailable = "+limitAvailable+", remainingLimit = "+remainingLimit+", transferType = "+transferType+"]";
    }
}
