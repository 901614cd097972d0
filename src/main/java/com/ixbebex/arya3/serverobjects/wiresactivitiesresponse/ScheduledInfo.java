/*
 * Holds six text values about a schedule: two date-with-time values, a date, a type, a frequency
 * and an expiry date. Plain getters and setters store and return them as given, with no checks or
 * conversion. Each field stays null until its setter runs, so callers do any date parsing and null
 * handling themselves.
 */
package com.ixbebex.arya3.serverobjects.wiresactivitiesresponse;

public class ScheduledInfo {
    private String expiryDateWithTime;

    private String scheduledDateWithTime;

    private String scheduledDate;

    private String scheduledType;

    private String frequency;

    private String expiryDate;

    public String getExpiryDateWithTime() {
        return expiryDateWithTime;
    }

    public void setExpiryDateWithTime(String expiryDateWithTime) {
        this.expiryDateWithTime = expiryDateWithTime;
    }

    public String getScheduledDateWithTime() {
        return scheduledDateWithTime;
    }

    public void setScheduledDateWithTime(String scheduledDateWithTime) {
        this.scheduledDateWithTime = scheduledDateWithTime;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public String getScheduledType() {
        return scheduledType;
    }

    public void setScheduledType(String scheduledType) {
        this.scheduledType = scheduledType;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Override
    public String toString() {
        // Builds a debug string from five of the six fields, leaving out expiryDate; a null field
        // prints as the word null.
        return "ClassPojo [expiryDateWithTime = " + expiryDateWithTime + ", scheduledDateWithTime = " + scheduledDateWithTime + ", scheduledDate = " + scheduledDate + ", scheduledType = " + scheduledType + ", frequency = " + frequency + "]";
    }
}
