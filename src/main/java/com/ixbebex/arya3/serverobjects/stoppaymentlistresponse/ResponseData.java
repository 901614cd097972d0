/*
 * Describes one stop payment entry: account number, payment type, reason, expiration date and a
 * nested CheckInfo object. All scalar values are Strings, and none is validated.
 */
package com.ixbebex.arya3.serverobjects.stoppaymentlistresponse;

public class ResponseData
{
    private String accountNo;

    private String paymentType;

    private String reason;

    private String expirationDate;

    /**
     * Stays null until set, so callers must check it before reading its fields.
     */
    private CheckInfo checkInfo;

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    public String getPaymentType ()
    {
        return paymentType;
    }

    public void setPaymentType (String paymentType)
    {
        this.paymentType = paymentType;
    }

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public String getExpirationDate ()
    {
        return expirationDate;
    }

    public void setExpirationDate (String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public CheckInfo getCheckInfo ()
    {
        return checkInfo;
    }

    public void setCheckInfo (CheckInfo checkInfo)
    {
        this.checkInfo = checkInfo;
    }

    @Override
    public String toString()
    {
        // checkInfo is appended through its own toString, or as null when unset, so the output
        // includes whatever that class prints.
        return "ClassPojo [accountNo = "+accountNo+", paymentType = "+paymentType+", reason = "+reason+", expirationDate = "+expirationDate+", checkInfo = "+checkInfo+"]";
    }
}
