/*
 * Holds two check-deposit flags, one for depositing a check and one for deposit history. Both read
 * false until set and are stored independently.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class CheckDeposit
{
    private boolean DepositCheck;

    private boolean DepositHistory;

    public boolean getDepositCheck ()
    {
        return DepositCheck;
    }

    public void setDepositCheck (boolean DepositCheck)
    {
        this.DepositCheck = DepositCheck;
    }

    public boolean getDepositHistory ()
    {
        return DepositHistory;
    }

    public void setDepositHistory (boolean DepositHistory)
    {
        this.DepositHistory = DepositHistory;
    }

}
