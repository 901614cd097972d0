/*
 * Holds one date as a plain string, read and written through its getter and setter. It is
 * Serializable, and toString prints the value under a fixed "ClassPojo" label rather than the
 * class name.
 */
package com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry;

public class MaturityDate implements java.io.Serializable {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "ClassPojo [date = " + date + "]";
    }
}
