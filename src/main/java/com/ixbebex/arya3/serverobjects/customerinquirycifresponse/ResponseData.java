/*
 * Groups a customer's account list with a user name, email address, phone data and default
 * address. The phone and address types are imported from the CustomerInquiry package, so this
 * object shares them with that code rather than defining its own. Each field is a plain getter and
 * setter pair with no checks, and toString joins all five fields into one ClassPojo [...] line.
 */
package com.ixbebex.arya3.serverobjects.customerinquirycifresponse;

import com.ixbebex.arya3.serverobjects.CustomerInquiry.CellPhoneNumberData;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.DefaultAddress;

public class ResponseData {

    /**
     * The array is stored and returned as the same reference, not copied, and is null until set;
     * an empty array holds no accounts.
     */
    private CustomerAccounts[] customerAccounts;
    private String userName;
    private String emailAddress;
    private CellPhoneNumberData cellPhoneNumberData;
    private DefaultAddress defaultAddress;

    public CustomerAccounts[] getCustomerAccounts() {
        return customerAccounts;
    }

    public void setCustomerAccounts(CustomerAccounts[] customerAccounts) {
        this.customerAccounts = customerAccounts;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public CellPhoneNumberData getCellPhoneNumberData() {
        return cellPhoneNumberData;
    }

    public void setCellPhoneNumberData(CellPhoneNumberData cellPhoneNumberData) {
        this.cellPhoneNumberData = cellPhoneNumberData;
    }

    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddress defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Override
    public String toString() {
        return "ClassPojo [customerAccounts = " + customerAccounts + ", userName = " + userName + ", emailAddress = " + emailAddress + ", cellPhoneNumberData = " + cellPhoneNumberData + ", defaultAddress = " + defaultAddress + "]";
    }
}
