/*
 * Carries one transfer recipient's name, account number, third-party beneficiary ID and account
 * type, and can pass between Android components as a Parcelable. writeToParcel writes the four
 * strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so adding or moving a field means changing both places together.
 */
package com.ixbebex.arya3.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountTransferRecipientsData implements Parcelable {

    private String beneficiaryName;
    private String beneficiaryAccNo;
    private String thirdPartyBeneficiaryId;
    private String beneficiaryAccType;

    public AccountTransferRecipientsData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so a mismatch would put values into the wrong fields.
     */
    protected AccountTransferRecipientsData(Parcel in) {
        beneficiaryName = in.readString();
        beneficiaryAccNo = in.readString();
        thirdPartyBeneficiaryId = in.readString();
        beneficiaryAccType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<AccountTransferRecipientsData> CREATOR = new Creator<AccountTransferRecipientsData>() {
        @Override
        public AccountTransferRecipientsData createFromParcel(Parcel in) {
            return new AccountTransferRecipientsData(in);
        }

        @Override
        public AccountTransferRecipientsData[] newArray(int size) {
            return new AccountTransferRecipientsData[size];
        }
    };

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryAccNo() {
        return beneficiaryAccNo;
    }

    public void setBeneficiaryAccNo(String beneficiaryAccNo) {
        this.beneficiaryAccNo = beneficiaryAccNo;
    }

    public String getThirdPartyBeneficiaryId() {
        return thirdPartyBeneficiaryId;
    }

    public void setThirdPartyBeneficiaryId(String thirdPartyBeneficiaryId) {
        this.thirdPartyBeneficiaryId = thirdPartyBeneficiaryId;
    }

    public String getBeneficiaryAccType() {
        return beneficiaryAccType;
    }

    public void setBeneficiaryAccType(String beneficiaryAccType) {
        this.beneficiaryAccType = beneficiaryAccType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beneficiaryName);
        dest.writeString(beneficiaryAccNo);
        dest.writeString(thirdPartyBeneficiaryId);
        dest.writeString(beneficiaryAccType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
