/*
 * Holds a range as two Strings, amountFrom and amountTo, and toString prints both under ClassPojo.
 * No order between the two is checked, and both are text, so comparing them needs parsing first.
 */
package com.ixbebex.arya3.serverobjects.stoppaymentlistresponse;

public class Amount
{
    private String amountFrom;

    private String amountTo;

    public String getAmountFrom ()
    {
        return amountFrom;
    }

    public void setAmountFrom (String amountFrom)
    {
        this.amountFrom = amountFrom;
    }

    public String getAmountTo ()
    {
        return amountTo;
    }

    public void setAmountTo (String amountTo)
    {
        this.amountTo = amountTo;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [amountFrom = "+amountFrom+", amountTo = "+amountTo+"]";
    }
}
