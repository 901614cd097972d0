/*
 * Holds a single bankName string, null until its setter runs.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddPrecipientBankNameResponce;

public class ResponseData {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
