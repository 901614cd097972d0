package com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse;

public class AchManualTemplateLinkedRecipientRecipientData {
    private String createdByUserName;

    private String accountNo;

    private String amount;

    public String getCreatedByUserName() {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
