/*
 * Describes one customer account: string identifiers and descriptions, nested objects for
 * available balance, principle balance and ytd interest, a rate of interest, an open date, a
 * maturity date, a due date and an installment amount. Every field has a plain getter and setter
 * that store and return values as given, with no parsing, so the rate, open date and installment
 * amount stay raw strings. toString folds all twelve fields into one ClassPojo [...] line.
 */
package com.ixbebex.arya3.serverobjects.customerinquirycifresponse;

import com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry.MaturityDate;

public class CustomerAccounts {

    private String accountNo;
    private String accountType;
    private String accountTypeDesc;
    private String nickName;
    /**
     * A nested object rather than a number, and null until set, so a caller reading
     * getAvailableBalance().getAmount() must check for null first.
     */
    private AvailableBalance availableBalance;
    private PrincipleBalance principleBalance;
    private YtdInterest ytdInterest;
    /**
     * Kept as a string, unlike the double amounts in AvailableBalance and YtdInterest, so any
     * arithmetic requires the caller to parse it first.
     */
    private String rateOfInterest;
    private String openDate;
    /**
     * MaturityDate is imported from the account inquiry screen package rather than defined here,
     * so changes to that class also change this object.
     */
    private MaturityDate maturityDate;
    private DueDate dueDate;
    private String installmentAmount;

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

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public AvailableBalance getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(AvailableBalance availableBalance) {
        this.availableBalance = availableBalance;
    }

    public PrincipleBalance getPrincipleBalance() {
        return principleBalance;
    }

    public void setPrincipleBalance(PrincipleBalance principleBalance) {
        this.principleBalance = principleBalance;
    }

    public YtdInterest getYtdInterest() {
        return ytdInterest;
    }

    public void setYtdInterest(YtdInterest ytdInterest) {
        this.ytdInterest = ytdInterest;
    }

    public String getRateOfInterest() {
        return rateOfInterest;
    }

    public void setRateOfInterest(String rateOfInterest) {
        this.rateOfInterest = rateOfInterest;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public MaturityDate getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(MaturityDate maturityDate) {
        this.maturityDate = maturityDate;
    }

    public DueDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(DueDate dueDate) {
        this.dueDate = dueDate;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    @Override
    public String toString() {
        // Each nested object is added through string concatenation, which calls its toString, or
        // prints null when the field is unset.
        return "ClassPojo [accountNo = " + accountNo + ", accountType = " + accountType + ", accountTypeDesc = " + accountTypeDesc + ", nickName = " + nickName + ", availableBalance = " + availableBalance + ", principleBalance = " + principleBalance + ", ytdInterest = " + ytdInterest + ", rateOfInterest = " + rateOfInterest + ", openDate = " + openDate + ", maturityDate = " + maturityDate + ", dueDate = " + dueDate + ", installmentAmount = " + installmentAmount + "]";
    }
}
