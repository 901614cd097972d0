/*
 * Carries a single bank name string through a plain getter and setter, with no checks.
 */
package com.ixbebex.arya3.serverobjects.achmanualrecipientdetailsupdateresponse;

public class ManualRecipientDetailsUpdateResponseData {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
