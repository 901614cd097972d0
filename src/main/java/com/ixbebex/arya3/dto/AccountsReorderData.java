/*
 * Describes one row of a reorderable account list, either a section header or an account entry. A
 * row carries the account's number, name, type, nickname, balance, a credit-or-debit code, and
 * favourite and hidden flags. The constructor takes every value at once, and setters change them
 * later. The boxed header and hidden inputs are read so that null counts as false.
 */
package com.ixbebex.arya3.dto;

public class AccountsReorderData {

    /**
     * Constants a caller can compare with the public type field; this class does not check that
     * type holds one of them.
     */
    public static final int HEADER_TYPE = 0;
    public static final int LIST_TYPE = 1;

    /**
     * type and isFav are public and can be written directly, without going through setFav.
     */
    public int type;
    public boolean isFav;
    private String text;
    private String accNo;
    private String accName;
    private String accType;
    private int creditOrDebit;
    private String nickName;
    private String availBalance;
    private boolean isHeader;
    private Boolean accHidden;

    public AccountsReorderData(int type, String text, String accNo, String accName, String accType, int creditOrDebit,
                               boolean isFav, String nickName, String availBalance, Boolean isHeader, Boolean accHidden) {
        this.type = type;
        this.text = text;
        this.accNo = accNo;
        this.accName = accName;
        this.accType = accType;
        this.creditOrDebit = creditOrDebit;
        this.isFav = isFav;
        this.nickName = nickName;
        this.availBalance = availBalance;
        // A null argument becomes false, so the primitive field gets a value on every path:
        // passing null makes isHeader() return false.
        this.isHeader = isHeader != null && isHeader;
        this.accHidden = accHidden;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public int getCreditOrDebit() {
        return creditOrDebit;
    }

    public void setCreditOrDebit(int creditOrDebit) {
        this.creditOrDebit = creditOrDebit;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvailBalance() {
        return availBalance;
    }

    public void setAvailBalance(String availBalance) {
        this.availBalance = availBalance;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * accHidden is kept boxed and may be null after the constructor or setAccHidden(null); null
     * reads as not hidden here.
     */
    public boolean isAccHidden() {
        return accHidden != null && accHidden;
    }

    public void setAccHidden(Boolean accHidden) {
        this.accHidden = accHidden;
    }
}
