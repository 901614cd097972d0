/*
 * Pairs a year string with an array of StatementList entries; the array is stored and returned as
 * the same reference, with no copy made.
 */
package com.ixbebex.arya3.serverobjects.accountstatementlistresponsedata;

public class ResponseData {
    private String year;

    private StatementList[] statementList;

    public String getYear ()
    {
        return year;
    }

    public void setYear (String year)
    {
        this.year = year;
    }

    public StatementList[] getStatementList ()
    {
        return statementList;
    }

    public void setStatementList (StatementList[] statementList)
    {
        this.statementList = statementList;
    }

    /**
     * Concatenating the array prints its type and identity hash, not the StatementList entries it
     * holds.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [year = "+year+", statementList = "+statementList+"]";
    }
}
