/*
 * Holds three Strings, message, rrn and transactionStatus, with plain getters and setters. No
 * value is checked or parsed, so callers must test transactionStatus themselves and handle null
 * for any field that was never set.
 */
package com.ixbebex.arya3.serverobjects.otpResponse;

public class ResponseData {
    private String message;
    private String rrn;
    private String transactionStatus;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
