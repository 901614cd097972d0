/*
 * Holds four flags, for bank mail, ordering checks, stop payments and alerts, each a primitive
 * boolean that is false until set and independent of the others.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class OtherServices
{
    private boolean BankMail;

    private boolean OrderChecks;

    private boolean StopPayments;

    private boolean Alerts;

    /**
     * No toString is declared, so inside PageToAccess.toString this object shows only its class
     * name and hash code.
     */
    public boolean getBankMail ()
    {
        return BankMail;
    }

    public void setBankMail (boolean BankMail)
    {
        this.BankMail = BankMail;
    }

    public boolean getOrderChecks ()
    {
        return OrderChecks;
    }

    public void setOrderChecks (boolean OrderChecks)
    {
        this.OrderChecks = OrderChecks;
    }

    public boolean getStopPayments ()
    {
        return StopPayments;
    }

    public void setStopPayments (boolean StopPayments)
    {
        this.StopPayments = StopPayments;
    }

    public boolean getAlerts ()
    {
        return Alerts;
    }

    public void setAlerts (boolean Alerts)
    {
        this.Alerts = Alerts;
    }

}
