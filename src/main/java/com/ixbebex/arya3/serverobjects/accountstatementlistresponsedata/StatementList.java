/*
 * Describes one statement entry: month, a Date wrapper, account number, accountTagId, statementId
 * and url. All of these are text except the Date object. The date string is reached through
 * getDate().getDate(), which needs a null check on the wrapper first.
 */
package com.ixbebex.arya3.serverobjects.accountstatementlistresponsedata;

public class StatementList
{
    private String month;

    /**
     * This package's Date class, not java.util.Date, so it holds a String rather than a time
     * value.
     */
    private Date date;

    private String accountNumber;

    private String accountTagId;

    private String statementId;

    private String url;

    public String getMonth ()
    {
        return month;
    }

    public void setMonth (String month)
    {
        this.month = month;
    }

    public Date getDate ()
    {
        return date;
    }

    public void setDate (Date date)
    {
        this.date = date;
    }

    public String getAccountNumber ()
    {
        return accountNumber;
    }

    public void setAccountNumber (String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getAccountTagId ()
    {
        return accountTagId;
    }

    public void setAccountTagId (String accountTagId)
    {
        this.accountTagId = accountTagId;
    }

    public String getStatementId ()
    {
        return statementId;
    }

    public void setStatementId (String statementId)
    {
        this.statementId = statementId;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // The date prints through the wrapper's toString, so it appears nested as ClassPojo [date
        // = ...].
        return "ClassPojo [month = "+month+", date = "+date+", accountNumber = "+accountNumber+", accountTagId = "+accountTagId+", statementId = "+statementId+", url = "+url+"]";
    }
}
