/*
 * Describes a recipient's bank account (account number, routing number, bank ID type, account
 * type, bank name, address line) plus an optional special instruction, and flattens it into a
 * Parcel. The strings go first in a fixed order and the nested SpecialInstruction goes last as a
 * Parcelable, so the Parcel constructor and writeToParcel must change together. The nested class
 * follows the same pattern with its two instruction lines.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipientBankInfo implements Parcelable {


    private SpecialInstruction specialInstruction;
    private String accountNo;
    private String bankRoutingNo;
    private String bankIdType;
    private String accountType;
    private String bankName;
    private String addressLine1;

    public SpecialInstruction getSpecialInstruction() {
        return specialInstruction;
    }

    public void setSpecialInstruction(SpecialInstruction specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankRoutingNo() {
        return bankRoutingNo;
    }

    public void setBankRoutingNo(String bankRoutingNo) {
        this.bankRoutingNo = bankRoutingNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankIdType() {
        return bankIdType;
    }

    public void setBankIdType(String bankIdType) {
        this.bankIdType = bankIdType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    @Override
    public String toString() {
        return "ClassPojo [specialInstruction = " + specialInstruction + ", accountNo = " + accountNo + ", bankRoutingNo = " + bankRoutingNo + ", bankName = " + bankName + "]";
    }

    /**
     * Reads six strings in exactly the order writeToParcel writes them (accountNo, bankRoutingNo,
     * bankName, bankIdType, accountType, addressLine1), then the nested object. Because all six
     * are strings, swapping any two reads shifts values into the wrong fields without raising an
     * error.
     */
    protected RecipientBankInfo(Parcel in) {
        accountNo = in.readString();
        bankRoutingNo = in.readString();
        bankName = in.readString();
        bankIdType = in.readString();
        accountType = in.readString();
        addressLine1 = in.readString();
        // The class loader lets the Parcel resolve the nested class from the name written with it.
        // A null specialInstruction written by writeParcelable comes back as null.
        specialInstruction = in.readParcelable(SpecialInstruction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNo);
        dest.writeString(bankRoutingNo);
        dest.writeString(bankName);
        dest.writeString(bankIdType);
        dest.writeString(accountType);
        dest.writeString(addressLine1);
        // Writing the nested object last keeps it after all the strings, which the constructor
        // relies on.
        dest.writeParcelable(specialInstruction, flags);
    }

    public static final Creator<RecipientBankInfo> CREATOR = new Creator<RecipientBankInfo>() {
        @Override
        public RecipientBankInfo createFromParcel(Parcel in) {
            return new RecipientBankInfo(in);
        }

        @Override
        public RecipientBankInfo[] newArray(int size) {
            return new RecipientBankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instruction lines stored as strings. It can only be built from a Parcel, since its sole
     * constructor takes one.
     */
    private static class SpecialInstruction implements Parcelable {
        private String instruction2;

        private String instruction1;

        /**
         * instruction1 is read before instruction2, even though the fields are declared the other
         * way round, to match the order in writeToParcel.
         */
        protected SpecialInstruction(Parcel in) {
            instruction1 = in.readString();
            instruction2 = in.readString();
        }

        /**
         * The outer class's readParcelable looks up this field to rebuild the instance.
         */
        public static final Creator<SpecialInstruction> CREATOR = new Creator<SpecialInstruction>() {
            @Override
            public SpecialInstruction createFromParcel(Parcel in) {
                return new SpecialInstruction(in);
            }

            @Override
            public SpecialInstruction[] newArray(int size) {
                return new SpecialInstruction[size];
            }
        };

        public String getInstruction2() {
            return instruction2;
        }

        public void setInstruction2(String instruction2) {
            this.instruction2 = instruction2;
        }

        public String getInstruction1() {
            return instruction1;
        }

        public void setInstruction1(String instruction1) {
            this.instruction1 = instruction1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(instruction1);
            parcel.writeString(instruction2);
        }
    }

}
