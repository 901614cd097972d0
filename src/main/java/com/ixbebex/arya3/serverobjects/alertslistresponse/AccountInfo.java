/*
 * Holds one alert's account details: an amount and an account number as strings, plus a nested
 * CheckNo range. It moves them between Android components as a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, nested CheckNo first, so the two
 * must change together.
 */
package com.ixbebex.arya3.serverobjects.alertslistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {


    private String amount;

    private CheckNo checkNo;

    private String accountNo;

    /**
     * Package-private, so code outside this package rebuilds instances through CREATOR. Reordering
     * these reads without matching writeToParcel would put each later string into the wrong field.
     */
    AccountInfo(Parcel in) {
        checkNo = in.readParcelable(CheckNo.class.getClassLoader());
        amount = in.readString();
        accountNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(checkNo, flags);
        dest.writeString(amount);
        dest.writeString(accountNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public String getAmount ()
    {
        return amount;
    }

    public void setAmount (String amount)
    {
        this.amount = amount;
    }

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    public CheckNo getCheckNo ()
    {
        return checkNo;
    }

    public void setCheckNo (CheckNo checkNo)
    {
        this.checkNo = checkNo;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [amount = "+amount+", accountNo = "+accountNo+", checkNo = "+checkNo+"]";
    }
}
