/*
 * Holds the two ends of a check number span, checkNoFrom and checkNoTo, as plain Strings with
 * accessors and a toString.
 */
package com.ixbebex.arya3.serverobjects.stoppaymentlistresponse;

public class CheckNumber
{
    /**
     * Both ends are text, and nothing here checks that checkNoFrom is not above checkNoTo;
     * compared as text, "9" sorts after "10", so a numeric comparison needs parsing first.
     */
    private String checkNoTo;

    private String checkNoFrom;

    public String getCheckNoTo ()
    {
        return checkNoTo;
    }

    public void setCheckNoTo (String checkNoTo)
    {
        this.checkNoTo = checkNoTo;
    }

    public String getCheckNoFrom ()
    {
        return checkNoFrom;
    }

    public void setCheckNoFrom (String checkNoFrom)
    {
        this.checkNoFrom = checkNoFrom;
    }

    @Override
    public String toString()
    {
        // Prints checkNoTo before checkNoFrom in declaration order; for example, from 100 to 150
        // gives "ClassPojo [checkNoTo = 150, checkNoFrom = 100]".
        return "ClassPojo [checkNoTo = "+checkNoTo+", checkNoFrom = "+checkNoFrom+"]";
    }
}
