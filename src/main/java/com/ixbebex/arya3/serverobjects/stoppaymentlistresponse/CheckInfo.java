/*
 * Pairs an Amount with a CheckNumber for one stop-payment entry. Both are references set through
 * the setters and stay null until set.
 */
package com.ixbebex.arya3.serverobjects.stoppaymentlistresponse;

public class CheckInfo
{
    private Amount amount;

    private CheckNumber checkNumber;

    public Amount getAmount ()
    {
        return amount;
    }

    public void setAmount (Amount amount)
    {
        this.amount = amount;
    }

    public CheckNumber getCheckNumber ()
    {
        return checkNumber;
    }

    public void setCheckNumber (CheckNumber checkNumber)
    {
        this.checkNumber = checkNumber;
    }

    @Override
    public String toString()
    {
        // The nested objects print through their own toString, so a set CheckNumber shows up as
        // its own "ClassPojo [...]" text inside this one.
        return "ClassPojo [amount = "+amount+", checkNumber = "+checkNumber+"]";
    }
}
