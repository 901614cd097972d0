/*
 * Mutable record describing one statement entry: an integer type, year, month and day as separate
 * strings, the account number and tag, a statement ID and a URL. Fields are filled through
 * setters, and nothing here checks or combines them.
 */
package com.ixbebex.arya3.dto;

public class AccountTransactionsStatementData {

    /**
     * Integer tag chosen by the caller; it reads 0 until set, and the class gives no meaning to
     * particular values.
     */
    private int type;
    /**
     * Year, month and day are three independent strings, so building a full date is left to the
     * caller.
     */
    private String year;
    private String month;
    private String dateOfMonth;
    private String accountNumber;
    private String accountTagId;
    private String statementId;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDateOfMonth() {
        return dateOfMonth;
    }

    public void setDateOfMonth(String dateOfMonth) {
        this.dateOfMonth = dateOfMonth;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountTagId() {
        return accountTagId;
    }

    public void setAccountTagId(String accountTagId) {
        this.accountTagId = accountTagId;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
