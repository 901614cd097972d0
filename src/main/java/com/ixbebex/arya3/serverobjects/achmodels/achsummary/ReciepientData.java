/*
 * Holds one row of recipient details: id, name, account number, amount and status, all kept as
 * strings, plus a selected flag. Nothing is parsed or validated, so the amount string is stored
 * exactly as given and any numeric handling falls to the caller.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary;

public class ReciepientData {
    private String recipientId;

    private String recipientName;

    private String accountNo;

    private String amount;

    private String status;

    /**
     * Primitive flag, so a new instance starts unselected (false); the getter uses the is prefix,
     * which gives the bean property name selected.
     */
    private boolean selected;

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
