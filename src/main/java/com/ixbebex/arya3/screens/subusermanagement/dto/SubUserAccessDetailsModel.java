/*
 * Carries one account's number and name plus four nullable permission flags, and can be passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in the order
 * writeToParcel writes them: two strings, then four bytes. Both methods must change together, or
 * values would land in the wrong fields.
 */
package com.ixbebex.arya3.screens.subusermanagement.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SubUserAccessDetailsModel implements Parcelable {

    private String accountNumber;
    private String accName;
    private Boolean accountTransfer;
    private Boolean wireTransfer;
    private Boolean ACHTransfer;
    private Boolean positivePay;

    public SubUserAccessDetailsModel() {
    }

    public SubUserAccessDetailsModel(Parcel in) {
        accountNumber = in.readString();
        accName = in.readString();
        byte tmpAccountTransfer = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, 2 is neither 0 nor 1, so it reads back as false.
        accountTransfer = tmpAccountTransfer == 0 ? null : tmpAccountTransfer == 1;
        byte tmpWireTransfer = in.readByte();
        wireTransfer = tmpWireTransfer == 0 ? null : tmpWireTransfer == 1;
        byte tmpACHTransfer = in.readByte();
        ACHTransfer = tmpACHTransfer == 0 ? null : tmpACHTransfer == 1;
        byte tmpPositivePay = in.readByte();
        positivePay = tmpPositivePay == 0 ? null : tmpPositivePay == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNumber);
        dest.writeString(accName);
        // Each nullable Boolean is packed into one byte so that null survives the round trip: null
        // is written as 0, true as 1 and false as 2.
        dest.writeByte((byte) (accountTransfer == null ? 0 : accountTransfer ? 1 : 2));
        dest.writeByte((byte) (wireTransfer == null ? 0 : wireTransfer ? 1 : 2));
        dest.writeByte((byte) (ACHTransfer == null ? 0 : ACHTransfer ? 1 : 2));
        dest.writeByte((byte) (positivePay == null ? 0 : positivePay ? 1 : 2));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    /**
     * Android needs this to rebuild single instances and arrays from a parcel. It delegates to the
     * parcel constructor above.
     */
    public static final Creator<SubUserAccessDetailsModel> CREATOR = new Creator<SubUserAccessDetailsModel>() {
        @Override
        public SubUserAccessDetailsModel createFromParcel(Parcel in) {
            return new SubUserAccessDetailsModel(in);
        }

        @Override
        public SubUserAccessDetailsModel[] newArray(int size) {
            return new SubUserAccessDetailsModel[size];
        }
    };

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Boolean getAccountTransfer() {
        return accountTransfer;
    }

    public void setAccountTransfer(Boolean accountTransfer) {
        this.accountTransfer = accountTransfer;
    }

    public Boolean getWireTransfer() {
        return wireTransfer;
    }

    public void setWireTransfer(Boolean wireTransfer) {
        this.wireTransfer = wireTransfer;
    }

    public Boolean getACHTransfer() {
        return ACHTransfer;
    }

    public void setACHTransfer(Boolean ACHTransfer) {
        this.ACHTransfer = ACHTransfer;
    }

    public Boolean getPositivePay() {
        return positivePay;
    }

    public void setPositivePay(Boolean positivePay) {
        this.positivePay = positivePay;
    }
}
