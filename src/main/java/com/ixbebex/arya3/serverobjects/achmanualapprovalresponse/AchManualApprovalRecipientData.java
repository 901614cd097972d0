package com.ixbebex.arya3.serverobjects.achmanualapprovalresponse;

public class AchManualApprovalRecipientData {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
