/*
 * Holds a funds limit per day and one per transaction as Strings, plus a restrictEdit flag. The
 * amounts are stored as given and never parsed or compared, so nothing here stops a
 * per-transaction value from exceeding the daily one.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class FundsLimits
{
    private String fundsLimitPerDay;

    private String fundsLimitPerTranc;

    private boolean restrictEdit;

    public String getFundsLimitPerDay ()
    {
        return fundsLimitPerDay;
    }

    public void setFundsLimitPerDay (String fundsLimitPerDay)
    {
        this.fundsLimitPerDay = fundsLimitPerDay;
    }

    public String getFundsLimitPerTranc ()
    {
        return fundsLimitPerTranc;
    }

    public void setFundsLimitPerTranc (String fundsLimitPerTranc)
    {
        this.fundsLimitPerTranc = fundsLimitPerTranc;
    }

    public boolean getRestrictEdit ()
    {
        return restrictEdit;
    }

    public void setRestrictEdit (boolean restrictEdit)
    {
        this.restrictEdit = restrictEdit;
    }

    @Override
    public String toString()
    {
        // Unset amounts print as "null" and an unset restrictEdit prints as false.
        return "ClassPojo [fundsLimitPerDay = "+fundsLimitPerDay+", fundsLimitPerTranc = "+fundsLimitPerTranc+", restrictEdit = "+restrictEdit+"]";
    }
}
