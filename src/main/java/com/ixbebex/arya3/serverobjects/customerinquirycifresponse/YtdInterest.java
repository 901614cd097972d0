/*
 * Holds a single double amount, which is 0.0 until set, and prints it in a ClassPojo [amount =
 * ...] line from toString.
 */
package com.ixbebex.arya3.serverobjects.customerinquirycifresponse;

public class YtdInterest {

    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "ClassPojo [amount = " + amount + "]";
    }
}
