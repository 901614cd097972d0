/*
 * Holds ACH limit amounts for debit and credit, per day and per recurring item, plus a per-day
 * file limit and a restrictEdit flag. The amounts are Strings stored exactly as given and are
 * never parsed, compared or validated here. A caller that needs numbers must convert them itself
 * and handle null or non-numeric text.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class AchLimits
{
    private String achDebitLimitPerRecurring;

    private String achDebitLimitPerDay;

    private String achCreditLimitPerDay;

    private String ACHFileLimitPerDay;

    private String achCreditLimitPerRecurring;

    /**
     * Primitive, so it reads false until setRestrictEdit is called. It is a separate value from
     * the restrictEdit in FundsLimits.
     */
    private boolean restrictEdit;

    public String getAchDebitLimitPerRecurring ()
    {
        return achDebitLimitPerRecurring;
    }

    public void setAchDebitLimitPerRecurring (String achDebitLimitPerRecurring)
    {
        this.achDebitLimitPerRecurring = achDebitLimitPerRecurring;
    }

    public String getAchDebitLimitPerDay ()
    {
        return achDebitLimitPerDay;
    }

    public void setAchDebitLimitPerDay (String achDebitLimitPerDay)
    {
        this.achDebitLimitPerDay = achDebitLimitPerDay;
    }

    public String getAchCreditLimitPerDay ()
    {
        return achCreditLimitPerDay;
    }

    public void setAchCreditLimitPerDay (String achCreditLimitPerDay)
    {
        this.achCreditLimitPerDay = achCreditLimitPerDay;
    }

    public boolean getRestrictEdit ()
    {
        return restrictEdit;
    }

    public void setRestrictEdit (boolean restrictEdit)
    {
        this.restrictEdit = restrictEdit;
    }

    public String getACHFileLimitPerDay ()
    {
        return ACHFileLimitPerDay;
    }

    public void setACHFileLimitPerDay (String ACHFileLimitPerDay)
    {
        this.ACHFileLimitPerDay = ACHFileLimitPerDay;
    }

    public String getAchCreditLimitPerRecurring ()
    {
        return achCreditLimitPerRecurring;
    }

    public void setAchCreditLimitPerRecurring (String achCreditLimitPerRecurring)
    {
        this.achCreditLimitPerRecurring = achCreditLimitPerRecurring;
    }

    @Override
    public String toString()
    {
        // Lists the fields in a different order from their declaration, with restrictEdit in the
        // middle, and prints unset amounts as "null".
        return "ClassPojo [achDebitLimitPerRecurring = "+achDebitLimitPerRecurring+", achDebitLimitPerDay = "+achDebitLimitPerDay+", achCreditLimitPerDay = "+achCreditLimitPerDay+", restrictEdit = "+restrictEdit+", ACHFileLimitPerDay = "+ACHFileLimitPerDay+", achCreditLimitPerRecurring = "+achCreditLimitPerRecurring+"]";
    }
}
