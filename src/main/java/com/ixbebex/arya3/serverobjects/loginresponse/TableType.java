/*
 * Holds one String, loan, with a plain getter and setter.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class TableType {
    private String loan;

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }
}
