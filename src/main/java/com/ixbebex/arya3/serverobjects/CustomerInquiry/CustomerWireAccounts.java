/*
 * Holds an account number and type as plain strings. These are the same first two fields as
 * CustomerTransferAccounts, without the balance.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class CustomerWireAccounts {

    private String accountNo;
    private String accountType;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        // For example, ClassPojo [accountNo = 123, accountType = null] when only the number is
        // set.
        return "ClassPojo [accountNo = " + accountNo + ", accountType = " + accountType + "]";
    }
}
