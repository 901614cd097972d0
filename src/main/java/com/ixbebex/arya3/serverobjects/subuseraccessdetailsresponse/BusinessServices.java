/*
 * Holds four business-service flags for third-party transfer, funds transfer, bill pay and
 * positive pay. Each is a primitive boolean that is false until set and has no link to the others.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class BusinessServices
{
    private boolean BusinessThirdPartyTransfer;

    private boolean BusinessFundsTransfer;

    /**
     * This BillPay and the PositivePay below are separate from Payments.BillPay and
     * AccountsAccess.positivePay, so setting one leaves the others unchanged.
     */
    private boolean BillPay;

    private boolean PositivePay;

    public boolean getBusinessThirdPartyTransfer ()
    {
        return BusinessThirdPartyTransfer;
    }

    public void setBusinessThirdPartyTransfer (boolean BusinessThirdPartyTransfer)
    {
        this.BusinessThirdPartyTransfer = BusinessThirdPartyTransfer;
    }

    public boolean getBusinessFundsTransfer ()
    {
        return BusinessFundsTransfer;
    }

    public void setBusinessFundsTransfer (boolean BusinessFundsTransfer)
    {
        this.BusinessFundsTransfer = BusinessFundsTransfer;
    }

    public boolean getBillPay ()
    {
        return BillPay;
    }

    public void setBillPay (boolean BillPay)
    {
        this.BillPay = BillPay;
    }

    public boolean getPositivePay ()
    {
        return PositivePay;
    }

    public void setPositivePay (boolean PositivePay)
    {
        this.PositivePay = PositivePay;
    }

}
