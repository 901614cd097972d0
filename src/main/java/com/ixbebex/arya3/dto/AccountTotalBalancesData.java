/*
 * Mutable holder that pairs a title with a balance, both kept as text; each field stays null until
 * its setter is called.
 */
package com.ixbebex.arya3.dto;

public class AccountTotalBalancesData {

    private String title;
    private String balance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
