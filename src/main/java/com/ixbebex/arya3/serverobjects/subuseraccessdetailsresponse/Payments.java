/*
 * Holds six payment flags: PayOtherPeople, TransferMoneyAtOtherFI, ThirdPartyTransfer,
 * FundsTransfer, PendingTransfer and BillPay. Each is a primitive boolean that reads false until
 * its setter runs, and the setters are independent, so any combination can be stored.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class Payments
{
    private boolean PayOtherPeople;

    private boolean TransferMoneyAtOtherFI;

    private boolean ThirdPartyTransfer;

    private boolean FundsTransfer;

    private boolean PendingTransfer;

    /**
     * Separate from BusinessServices.BillPay. PageToAccess holds both, and changing one does not
     * change the other.
     */
    private boolean BillPay;

    public boolean getPayOtherPeople ()
    {
        return PayOtherPeople;
    }

    public void setPayOtherPeople (boolean PayOtherPeople)
    {
        this.PayOtherPeople = PayOtherPeople;
    }

    public boolean getTransferMoneyAtOtherFI ()
    {
        return TransferMoneyAtOtherFI;
    }

    public void setTransferMoneyAtOtherFI (boolean TransferMoneyAtOtherFI)
    {
        this.TransferMoneyAtOtherFI = TransferMoneyAtOtherFI;
    }

    public boolean getThirdPartyTransfer ()
    {
        return ThirdPartyTransfer;
    }

    public void setThirdPartyTransfer (boolean ThirdPartyTransfer)
    {
        this.ThirdPartyTransfer = ThirdPartyTransfer;
    }

    public boolean getFundsTransfer ()
    {
        return FundsTransfer;
    }

    public void setFundsTransfer (boolean FundsTransfer)
    {
        this.FundsTransfer = FundsTransfer;
    }

    public boolean getPendingTransfer ()
    {
        return PendingTransfer;
    }

    public void setPendingTransfer (boolean PendingTransfer)
    {
        this.PendingTransfer = PendingTransfer;
    }

    /**
     * No toString is declared, so PageToAccess output shows this group only as class name and hash
     * code.
     */
    public boolean getBillPay ()
    {
        return BillPay;
    }

    public void setBillPay (boolean BillPay)
    {
        this.BillPay = BillPay;
    }
}
