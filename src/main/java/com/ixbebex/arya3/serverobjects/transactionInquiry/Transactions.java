/*
 * Groups TransactionsData entries under a single date string. The inquiry ResponseData holds an
 * array of these groups, so each date carries its own entries.
 */
package com.ixbebex.arya3.serverobjects.transactionInquiry;

public class Transactions
{
    private String date;

    private TransactionsData[] transactionsData;

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public TransactionsData[] getTransactionsData ()
    {
        return transactionsData;
    }

    public void setTransactionsData (TransactionsData[] transactionsData)
    {
        this.transactionsData = transactionsData;
    }

    @Override
    public String toString()
    {
        // transactionsData prints as an array reference, not as its entries.
        return "ClassPojo [date = "+date+", transactionsData = "+transactionsData+"]";
    }
}
