/*
 * Holds three calculator flags, for savings, loan and bond, each a primitive boolean that reads
 * false until its setter is called, with no check or link between them.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class Calculators
{
    private boolean Savings;

    private boolean Loan;

    private boolean Bond;

    public boolean getSavings ()
    {
        return Savings;
    }

    public void setSavings (boolean Savings)
    {
        this.Savings = Savings;
    }

    public boolean getLoan ()
    {
        return Loan;
    }

    public void setLoan (boolean Loan)
    {
        this.Loan = Loan;
    }

    public boolean getBond ()
    {
        return Bond;
    }

    public void setBond (boolean Bond)
    {
        this.Bond = Bond;
    }
}
