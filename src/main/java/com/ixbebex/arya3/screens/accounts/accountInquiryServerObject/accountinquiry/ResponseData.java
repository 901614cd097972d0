/*
 * Wraps one AccountSummaryData object as the response payload; the getter and setter expose it,
 * and toString nests that object's own toString output.
 */
package com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry;

public class ResponseData {

    private AccountSummaryData accountSummaryData;

    public AccountSummaryData getAccountSummaryData() {
        return accountSummaryData;
    }

    public void setAccountSummaryData(AccountSummaryData accountSummaryData) {
        this.accountSummaryData = accountSummaryData;
    }

    @Override
    public String toString() {
        return "ClassPojo [accountSummaryData = " + accountSummaryData + "]";
    }
}
