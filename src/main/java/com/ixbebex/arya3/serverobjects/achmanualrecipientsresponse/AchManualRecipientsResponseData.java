/*
 * Describes one recipient with ten string fields: name, id, account number and type, routing
 * number, bank name, amount, a transaction code with its description, and addenda. Every field has
 * a getter and setter that store and return the value unchanged, so nulls and any format are
 * accepted.
 */
package com.ixbebex.arya3.serverobjects.achmanualrecipientsresponse;

public class AchManualRecipientsResponseData {
    private String recipientName;

    private String recipientId;

    private String accountNo;

    private String accountType;

    private String routingNumber;

    private String bankName;

    /**
     * Amount is text, so no numeric parsing or rounding happens here.
     */
    private String amount;

    /**
     * The code and its description are separate fields; setting one does not update the other, so
     * callers keep them consistent.
     */
    private String transactionCode;

    private String transactionCodeDescription;

    /**
     * Free text, null until set.
     */
    private String addenda;

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionCodeDescription() {
        return transactionCodeDescription;
    }

    public void setTransactionCodeDescription(String transactionCodeDescription) {
        this.transactionCodeDescription = transactionCodeDescription;
    }

    public String getAddenda() {
        return addenda;
    }

    public void setAddenda(String addenda) {
        this.addenda = addenda;
    }
}
