/*
 * Holds a ledger-balance amount as a string and an int debitOrCredit value, read and written only
 * through plain accessors. Instances are Serializable, and toString prints both fields under the
 * same "ClassPojo" label used by the sibling amount classes.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class LedgerBalance implements java.io.Serializable {

    private String amount;
    private int debitOrCredit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getDebitOrCredit() {
        return debitOrCredit;
    }

    public void setDebitOrCredit(int debitOrCredit) {
        this.debitOrCredit = debitOrCredit;
    }

    @Override
    public String toString() {
        return "ClassPojo [amount = " + amount + ", debitOrCredit = " + debitOrCredit + "]";
    }
}
