/*
 * Holds one recipient linked to a template, with nine string fields. Only createdByUserName,
 * accountNo and amount have setters; the other six fields have getters alone, so through this
 * class they can be read but not changed.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse;

public class AchManualTemplateLinkedRecipientRecipientData {
    private String createdByUserName;

    private String accountNo;

    private String amount;

    private String batchHeaderId;

    private String recipientId;

    private String recipientIdentification;

    private String routingNumber;

    private String bankName;

    private String accountType;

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

    /**
     * From here down each accessor is a getter only, with no matching setter.
     */
    public String getBatchHeaderId() {
        return batchHeaderId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientIdentification() {
        return recipientIdentification;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountType() {
        return accountType;
    }
}
