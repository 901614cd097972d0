/*
 * Wraps the transaction-schedule string array, which is stored and returned by reference without
 * copying.
 */
package com.ixbebex.arya3.serverobjects.interbankscheduledtransferlist;

public class ResponseData
{
    private String[] transactionSchedule;

    public String[] getTransactionSchedule ()
    {
        return transactionSchedule;
    }

    public void setTransactionSchedule (String[] transactionSchedule)
    {
        this.transactionSchedule = transactionSchedule;
    }

    /**
     * Concatenating the array prints its type-and-hash form, not its elements.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [transactionSchedule = "+transactionSchedule+"]";
    }
}
