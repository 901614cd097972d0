/*
 * Mutable record for one stop-payment entry: account number, expiration date, a from/to amount
 * pair, a from/to check-number pair, payment type and reason, all as strings.
 */
package com.ixbebex.arya3.dto;

public class StopPaymentListData {

    private String accountNo;
    /**
     * The expiration date is text, and no format is enforced here.
     */
    private String expirationDate;
    /**
     * Amounts and check numbers are stored as lower and upper bounds in separate strings. Nothing
     * here checks that the lower bound is below the upper one or that either is numeric.
     */
    private String fromAmount;
    private String toAmount;
    private String fromCheckNo;
    private String toCheckNo;
    /**
     * Payment type and reason are free text.
     */
    private String paymentType;
    private String reason;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public String getFromCheckNo() {
        return fromCheckNo;
    }

    public void setFromCheckNo(String fromCheckNo) {
        this.fromCheckNo = fromCheckNo;
    }

    public String getToCheckNo() {
        return toCheckNo;
    }

    public void setToCheckNo(String toCheckNo) {
        this.toCheckNo = toCheckNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
