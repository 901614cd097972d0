/*
 * Wraps one date held as a String. Within this package the simple name Date means this class, not
 * java.util.Date.
 */
package com.ixbebex.arya3.serverobjects.accountstatementlistresponsedata;

public class Date
{
    private String date;

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [date = "+date+"]";
    }
}
