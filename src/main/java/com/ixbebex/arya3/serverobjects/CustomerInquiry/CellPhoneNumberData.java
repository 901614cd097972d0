/*
 * Holds one phone number as a String with no format check, so any text, including empty or null,
 * is kept exactly as given.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class CellPhoneNumberData {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "ClassPojo [phoneNumber = " + phoneNumber + "]";
    }
}
