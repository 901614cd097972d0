/*
 * Holds an amount as a double and a debitOrCredit value as an int. Both are primitives, so a fresh
 * instance reads 0.0 and 0 rather than null, and toString prints both in a ClassPojo [...] line.
 */
package com.ixbebex.arya3.serverobjects.customerinquirycifresponse;

public class AvailableBalance {

    private double amount;
    private int debitOrCredit;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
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
