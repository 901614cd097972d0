/*
 * Mutable record for one entry in a transaction list: its item type, dates, debit and credit
 * details, and identifiers such as sequence, check and transaction codes. It has no constructor
 * arguments, so its fields are filled through setters. Amounts, balances and most dates are plain
 * strings, and nothing here parses, formats or checks them. The debit and credit fields form two
 * groups with the same four parts, and no code here keeps them consistent with each other or with
 * the transaction type.
 */
package com.ixbebex.arya3.dto;

import java.util.Date;

public class AccountTransactionData {

    /**
     * Integer tag for the kind of row this object represents. It reads 0 until setItemType is
     * called, and the class gives no meaning to any value.
     */
    private int itemType;
    /**
     * The date is held twice, as text here and as a java.util.Date in dateTime. The two are set
     * independently and nothing links them, so a caller that changes one must update the other
     * itself.
     */
    private String date;
    private Date dateTime;
    private String totalRecords;
    private String transactionType;
    private String dateOfTrans;

    /**
     * Debit-side title, description, amount and balance; each stays null unless its setter is
     * called, whatever the transaction type.
     */
    private String transactionDebitTitle;
    private String transactionDebitDescription;
    private String transactionDebitAmount;
    private String transactionDebitBalance;

    /**
     * Credit-side counterpart of the debit group, with the same four string parts.
     */
    private String transactionCreditTitle;
    private String transactionCreditDescription;
    private String transactionCreditAmount;
    private String transactionCreditBalance;

    /**
     * Sequence and check numbers are text, so leading zeros survive and no numeric ordering is
     * applied here.
     */
    private String sequenceNumber;
    private String checkNumber;
    private String entryDate;
    private String postedDate;
    private String transCode;
    /**
     * Primitive boolean, so getPaperItem returns false when setPaperItem was never called.
     */
    private boolean paperItem;
    private Boolean v2 = false;
    /**
     * Principal and interest are separate text values, and no arithmetic is done on them here.
     */
    private String principal;
    private String interest;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDateTime() {
        return dateTime;
    }

    /**
     * Stores the caller's Date instance by reference, so changing that Date afterwards also
     * changes what getDateTime returns.
     */
    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getDateOfTrans() {
        return dateOfTrans;
    }

    public void setDateOfTrans(String dateOfTrans) {
        this.dateOfTrans = dateOfTrans;
    }

    public String getTransactionDebitTitle() {
        return transactionDebitTitle;
    }

    public void setTransactionDebitTitle(String transactionDebitTitle) {
        this.transactionDebitTitle = transactionDebitTitle;
    }

    public String getTransactionDebitDescription() {
        return transactionDebitDescription;
    }

    public void setTransactionDebitDescription(String transactionDebitDescription) {
        this.transactionDebitDescription = transactionDebitDescription;
    }

    public String getTransactionDebitAmount() {
        return transactionDebitAmount;
    }

    public void setTransactionDebitAmount(String transactionDebitAmount) {
        this.transactionDebitAmount = transactionDebitAmount;
    }

    public String getTransactionDebitBalance() {
        return transactionDebitBalance;
    }

    public void setTransactionDebitBalance(String transactionDebitBalance) {
        this.transactionDebitBalance = transactionDebitBalance;
    }

    public String getTransactionCreditTitle() {
        return transactionCreditTitle;
    }

    public void setTransactionCreditTitle(String transactionCreditTitle) {
        this.transactionCreditTitle = transactionCreditTitle;
    }

    public String getTransactionCreditDescription() {
        return transactionCreditDescription;
    }

    public void setTransactionCreditDescription(String transactionCreditDescription) {
        this.transactionCreditDescription = transactionCreditDescription;
    }

    public String getTransactionCreditAmount() {
        return transactionCreditAmount;
    }

    public void setTransactionCreditAmount(String transactionCreditAmount) {
        this.transactionCreditAmount = transactionCreditAmount;
    }

    public String getTransactionCreditBalance() {
        return transactionCreditBalance;
    }

    public void setTransactionCreditBalance(String transactionCreditBalance) {
        this.transactionCreditBalance = transactionCreditBalance;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public boolean getPaperItem() {
        return paperItem;
    }

    public void setPaperItem(boolean paperItem) {
        this.paperItem = paperItem;
    }

    public Boolean getV2() {
        return v2;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
