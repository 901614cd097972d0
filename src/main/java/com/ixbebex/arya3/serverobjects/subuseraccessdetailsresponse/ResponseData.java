/*
 * Collects one user's access details: a user name, an array of AccountsAccess entries, a
 * PageToAccess object and a Limits object.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class ResponseData {
    private String userName;

    /**
     * The array is stored and returned by reference. It and the two objects below stay null until
     * set.
     */
    private AccountsAccess[] accountsAccess;

    private PageToAccess pageToAccess;

    private Limits limits;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AccountsAccess[] getAccountsAccess() {
        return accountsAccess;
    }

    public void setAccountsAccess(AccountsAccess[] accountsAccess) {
        this.accountsAccess = accountsAccess;
    }

    public PageToAccess getPageToAccess() {
        return pageToAccess;
    }

    public void setPageToAccess(PageToAccess pageToAccess) {
        this.pageToAccess = pageToAccess;
    }

    public Limits getLimits() {
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }
}
