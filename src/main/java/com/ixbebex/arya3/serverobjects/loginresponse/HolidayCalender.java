/*
 * Wraps a single String array; the getter returns the stored array itself, not a copy.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class HolidayCalender {
    private String[] fundsTransfer;

    public String[] getFundsTransfer() {
        return fundsTransfer;
    }

    public void setFundsTransfer(String[] fundsTransfer) {
        this.fundsTransfer = fundsTransfer;
    }
}
