/*
 * Describes one account by number, type and an AvailableBalance object. AvailableBalance is used
 * without an import, so the name resolves to a class in this same package. An unset balance stays
 * null.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class CustomerTransferAccounts {

    private String accountNo;
    private String accountType;
    private AvailableBalance availableBalance;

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

    public AvailableBalance getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(AvailableBalance availableBalance) {
        this.availableBalance = availableBalance;
    }

    @Override
    public String toString() {
        // The balance is printed through its own toString, or as null when it was never set.
        return "ClassPojo [accountNo = " + accountNo + ", accountType = " + accountType + ", availableBalance = " + availableBalance + "]";
    }
}
