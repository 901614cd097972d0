/*
 * Splits ScheduledTransfer entries into two arrays, recurring and onetime. Either array may be
 * null or empty, so each needs its own check before iterating.
 */
package com.ixbebex.arya3.serverobjects.accounttransferscheduledresponse;

public class ResponseData
{
    /**
     * ScheduledTransfer has no import, so the name resolves within this package.
     */
    private ScheduledTransfer[] recurring;

    private ScheduledTransfer[] onetime;

    public ScheduledTransfer[] getRecurring ()
    {
        return recurring;
    }

    public void setRecurring (ScheduledTransfer[] recurring)
    {
        this.recurring = recurring;
    }

    public ScheduledTransfer[] getOnetime ()
    {
        return onetime;
    }

    public void setOnetime (ScheduledTransfer[] onetime)
    {
        this.onetime = onetime;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [recurring = "+recurring+", onetime = "+onetime+"]";
    }
}
