/*
 * Holds one shortDate string as given; nothing here parses it or applies it as a pattern.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class DateTimeFormats {
    private String shortDate;

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }
}
