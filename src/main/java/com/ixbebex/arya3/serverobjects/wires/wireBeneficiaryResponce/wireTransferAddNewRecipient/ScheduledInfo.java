/*
 * Same six-string layout as the wireTransactionResponse ScheduledInfo, kept as a separate type so
 * this package's WireTransfer can reference it. Scheduled and expiry dates each appear twice, with
 * and without a time part, and the setters update each copy independently.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient;

public class ScheduledInfo {
    private String expiryDate;

    private String expiryDateWithTime;

    private String scheduledDateWithTime;

    private String scheduledDate;

    private String scheduledType;

    /**
     * Frequency is free text; no set of allowed values is enforced here.
     */
    private String frequency;

    public String getExpiryDate () {
        return expiryDate;
    }

    public void setExpiryDate (String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDateWithTime () {
        return expiryDateWithTime;
    }

    public void setExpiryDateWithTime (String expiryDateWithTime) {
        this.expiryDateWithTime = expiryDateWithTime;
    }

    public String getScheduledDateWithTime () {
        return scheduledDateWithTime;
    }

    public void setScheduledDateWithTime (String scheduledDateWithTime) {
        this.scheduledDateWithTime = scheduledDateWithTime;
    }

    public String getScheduledDate () {
        return scheduledDate;
    }

    public void setScheduledDate (String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public String getScheduledType () {
        return scheduledType;
    }

    public void setScheduledType (String scheduledType) {
        this.scheduledType = scheduledType;
    }

    public String getFrequency () {
        return frequency;
    }

    public void setFrequency (String frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString () {
        // Prints all six fields in declaration order; any unset field shows as null.
        return "ClassPojo [expiryDate = " + expiryDate + ", expiryDateWithTime = " + expiryDateWithTime + ", scheduledDateWithTime = " + scheduledDateWithTime + ", scheduledDate = " + scheduledDate + ", scheduledType = " + scheduledType + ", frequency = " + frequency + "]";
    }
}
