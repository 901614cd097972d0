/*
 * Holds one recipient's amount, name and account number, but only amount has a setter; name and
 * account number can only be read through this class.
 */
package com.ixbebex.arya3.serverobjects.achmanualapprovalresponse;

public class AchManualApprovalRecipientData {
    private String amount;
    private String recipientName;
    private String accountNo;

    public String getRecipientName() {
        return recipientName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
