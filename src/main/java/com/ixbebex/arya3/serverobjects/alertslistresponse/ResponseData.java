/*
 * Groups the alerts for one account number and category as an AlertList array. Unlike its
 * elements, it does not implement Parcelable, so it cannot be written to a Parcel as a whole.
 */
package com.ixbebex.arya3.serverobjects.alertslistresponse;

public class ResponseData
{
    private String accountNo;

    private AlertList[] alertList;

    private String alertCategory;

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    public AlertList[] getAlertList ()
    {
        return alertList;
    }

    public void setAlertList (AlertList[] alertList)
    {
        this.alertList = alertList;
    }

    public String getAlertCategory ()
    {
        return alertCategory;
    }

    public void setAlertCategory (String alertCategory)
    {
        this.alertCategory = alertCategory;
    }

    @Override
    public String toString()
    {
        // Printing the array shows only its type and identity hash, not the contained alerts.
        return "ClassPojo [accountNo = "+accountNo+", alertList = "+alertList+", alertCategory = "+alertCategory+"]";
    }
}
