/*
 * A plain, mutable holder for one account entry. It stores the account number, name and type, a
 * balance kept as text, one debit and one credit transaction, and display flags for favourite,
 * hidden and nickname. Every field is written by a setter and read back unchanged, with no
 * parsing, validation or derived values. An entry is tagged by its type field, which callers can
 * compare with the header and list values returned by the two static getters.
 */
package com.ixbebex.arya3.dto;

public class AccountData
{


    private String accNo;

    /**
     * Kept as a String, so no numeric parsing or formatting happens here. Both getAmount and
     * getAccountBalance read this one field, and both setAmount and setAccountBalance write it.
     */
    private String accountBalance;

    private String transactionDebitTitle;

    private String transactionDebitDescription;
    /**
     * Amounts and balances are binary doubles, so a sum such as 0.1 + 0.2 is not exactly 0.3;
     * rounding for display has to happen wherever these values are formatted.
     */
    private double transactionDebitAmount;
    private double transactionDebitBalance;

    private String transactionCreditTitle;

    private String transactionCreditDescription;
    private double transactionCreditAmount;
    private double transactionCreditBalance;

    /**
     * Stays 0 until setCreditORDebit is called; this class gives no meaning to any other value.
     */
    private  int creditORDebit=0;
    private String accName;

    private String acctType;


    /**
     * A boxed Boolean that is null until setHIdden is called. Unboxing the getter's result, as in
     * if (a.getHIdden()), throws NullPointerException on an entry that was never set.
     */
    private  Boolean isHIdden;


    public  int getCreditORDebit() {
        return creditORDebit;
    }

    public void setCreditORDebit( int creditORDebit) {
        this.creditORDebit = creditORDebit;
    }
    /**
     * A primitive, so it starts as false.
     */
    private boolean isFav;

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    /**
     * Starts as "", so getNickName returns null only after an explicit setNickName(null).
     */
    private String nickName="";

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    private int data;
    private String text;
    /**
     * Defaults to 0, which equals HEADER_TYPE. For example, new AccountData().getType() ==
     * AccountData.getHeaderType() is true until setType(1) is called.
     */
    private int type;

    public int getData() {
        return data;
    }

    public void setData(int data)
    {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }


    /**
     * Writes the same field as setAccountBalance, so whichever of the two is called last wins.
     */
    public void setAmount(String accountBalance) {
        this.accountBalance = accountBalance;
    }



    public String getAmount()
    {
        return accountBalance;
    }







    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }


    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }


    public String getAccNo() {
        return accNo;
    }



    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getTransactionDebitTitle() {
        return transactionDebitTitle;
    }

    public void setTransactionDebitTitle(String transactionDebitTitle) {
        this.transactionDebitTitle = transactionDebitTitle;
    }

    public String getTransactionDebitDescription() {
        return transactionDebitDescription;
    }

    public void setTransactionDebitDescription(String transactionDebitDescription) {
        this.transactionDebitDescription = transactionDebitDescription;
    }

    public double getTransactionDebitAmount() {
        return transactionDebitAmount;
    }

    public void setTransactionDebitAmount(double transactionDebitAmount) {
        this.transactionDebitAmount = transactionDebitAmount;
    }

    public double getTransactionDebitBalance() {
        return transactionDebitBalance;
    }

    public void setTransactionDebitBalance(double transactionDebitBalance) {
        this.transactionDebitBalance = transactionDebitBalance;
    }

    public String getTransactionCreditTitle() {
        return transactionCreditTitle;
    }

    public void setTransactionCreditTitle(String transactionCreditTitle) {
        this.transactionCreditTitle = transactionCreditTitle;
    }

    public String getTransactionCreditDescription() {
        return transactionCreditDescription;
    }

    public void setTransactionCreditDescription(String transactionCreditDescription) {
        this.transactionCreditDescription = transactionCreditDescription;
    }

    public double getTransactionCreditAmount() {
        return transactionCreditAmount;
    }

    public void setTransactionCreditAmount(double transactionCreditAmount) {
        this.transactionCreditAmount = transactionCreditAmount;
    }

    public double getTransactionCreditBalance() {
        return transactionCreditBalance;
    }

    public void setTransactionCreditBalance(double transactionCreditBalance) {
        this.transactionCreditBalance = transactionCreditBalance;
    }

    public Boolean getHIdden() {
        return isHIdden;
    }

    public void setHIdden(Boolean HIdden) {
        isHIdden = HIdden;
    }

    /**
     * Exposes the private constants so callers can compare getType() with them instead of writing
     * 0 or 1 directly.
     */
    public static int getHeaderType() {
        return HEADER_TYPE;
    }

    public static int getListType() {
        return LIST_TYPE;
    }

    /**
     * These are compile-time constants, so declaring them after their getters has no effect on the
     * values returned.
     */
    private  static  final  int HEADER_TYPE = 0;
    private static final int LIST_TYPE = 1;



}
