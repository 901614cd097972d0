/*
 * Holds an array of Transactions groups and a totalRecords count kept as a String.
 */
package com.ixbebex.arya3.serverobjects.transactionInquiry;

public class ResponseData
{
    private Transactions[] transactions;

    /**
     * totalRecords is text, and nothing ties it to the array length, so callers must parse it.
     */
    private String totalRecords;

    public Transactions[] getTransactions ()
    {
        return transactions;
    }

    public void setTransactions (Transactions[] transactions)
    {
        this.transactions = transactions;
    }

    public String getTotalRecords ()
    {
        return totalRecords;
    }

    public void setTotalRecords (String totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    @Override
    public String toString()
    {
        // The array prints in Java's default type-and-hash form.
        return "ClassPojo [transactions = "+transactions+", totalRecords = "+totalRecords+"]";
    }
}
