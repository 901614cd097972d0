/*
 * Holds one postal address as seven independent String fields with getters and setters. Nothing
 * checks that city, state, zip or countryCode agree with each other or follow any format.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class DefaultAddress {

    /**
     * Free text; this class does not restrict addressType to any set of values.
     */
    private String addressType;
    private String addressLine1;
    /**
     * May be left unset, in which case the getter returns null and toString prints null for it.
     */
    private String addressLine2;
    private String city;
    private String state;
    private String zip;
    private String countryCode;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, e.g. ClassPojo [addressType = A,
        // addressLine1 = B, addressLine2 = null, city = C, ...].
        return "ClassPojo [addressType = " + addressType + ", addressLine1 = " + addressLine1 + ", addressLine2 = " + addressLine2 + ", city = " + city + ", state = " + state + ", zip = " + zip + ", countryCode = " + countryCode + "]";
    }
}
