/*
 * Mutable record of one check issue: account number, check number, amount, issue date, payee and
 * transaction type. All are stored as strings through setters, with no parsing or checks.
 */
package com.ixbebex.arya3.dto;

public class PositivePayIssueInputData {
    private String accountNumber;

    private String checkNumber;

    /**
     * Amount and issue date are text, so converting them to numbers or dates is left to the
     * caller.
     */
    private String amount;

    private String issueDate;

    private String payee;

    /**
     * The transaction type is free text here; no set of allowed values is enforced.
     */
    private String transactionType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
