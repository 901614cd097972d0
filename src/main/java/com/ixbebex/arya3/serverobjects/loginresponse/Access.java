/*
 * Wraps one array of AccountsAccess entries, a type imported from the sub-user access package; the
 * array is stored and returned by reference.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;

public class Access {
    private AccountsAccess[] accountsAccess;

    public AccountsAccess[] getAccountsAccess() {
        return accountsAccess;
    }

    public void setAccountsAccess(AccountsAccess[] accountsAccess) {
        this.accountsAccess = accountsAccess;
    }
}
