/*
 * Mutable record for one scheduled transfer. It holds the amount, the source and target accounts
 * with their types, the transfer, start and expiry dates, frequency, remarks, a recurring flag, an
 * instruction ID, a name and a transfer type. Every value except the recurring flag is a string
 * stored without parsing or checking. It has no constructor arguments, so values are filled
 * through setters.
 */
package com.ixbebex.arya3.dto;

public class AccountTransferScheduledData {

    /**
     * The amount is text, so any numeric parsing or comparison happens in the caller.
     */
    private String amount;
    private String fromAcc;
    private String toAcc;
    /**
     * Three separate date strings. This class does not relate transDate to the start and expiry
     * dates or check their order.
     */
    private String transDate;
    private String startDate;
    private String expDate;
    private String frequency;
    private String remarks;
    /**
     * Primitive flag that reads false until setRecurring is called. Nothing here ties it to the
     * frequency or expiry values.
     */
    private boolean recurring;
    private String sourceAccType;
    private String targetAccType;
    private String instuctionID;
    private String actualName;
    private String transferType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFromAcc() {
        return fromAcc;
    }

    public void setFromAcc(String fromAcc) {
        this.fromAcc = fromAcc;
    }

    public String getToAcc() {
        return toAcc;
    }

    public void setToAcc(String toAcc) {
        this.toAcc = toAcc;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public String getSourceAccType() {
        return sourceAccType;
    }

    public void setSourceAccType(String sourceAccType) {
        this.sourceAccType = sourceAccType;
    }

    public String getTargetAccType() {
        return targetAccType;
    }

    public void setTargetAccType(String targetAccType) {
        this.targetAccType = targetAccType;
    }

    public String getInstuctionID() {
        return instuctionID;
    }

    public void setInstuctionID(String instuctionID) {
        this.instuctionID = instuctionID;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
