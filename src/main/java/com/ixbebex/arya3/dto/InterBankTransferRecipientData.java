/*
 * Carries one transfer recipient as a set of strings (beneficiary and recipient details, IFSC
 * code, bank name and ids) that Android can pass between components by flattening it into a
 * Parcel. writeToParcel writes the eleven fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must stay aligned. Every
 * other member is a plain get or set of one field with no checks.
 */
package com.ixbebex.arya3.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class InterBankTransferRecipientData  implements Parcelable {

    private String beneficiaryName;
    private String beneficiaryAccNo;
    private String thirdPartyBeneficiaryId;
    private String beneficiaryAccType;

    private  String ifscCode;

    private String bankName;

    private String  recipientID;

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    private  String RecipientName;

    public String getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(String recipientType) {
        RecipientType = recipientType;
    }

    private String RecipientType;
    private String RecipientMMID;

  public String getRecipientMMID() {
        return RecipientMMID;
    }

    public void setRecipientMMID(String recipientMMID) {
        RecipientMMID = recipientMMID;
    }

    public String getRecipientPhoneNo() {
        return RecipientPhoneNo;
    }

    public void setRecipientPhoneNo(String recipientPhoneNo) {
        RecipientPhoneNo = recipientPhoneNo;
    }

    private String RecipientPhoneNo;


  public String getRecipientID() {
        return recipientID;
    }

    public void setRecipientID(String recipientID) {
        this.recipientID = recipientID;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    /**
     * Leaves every field null. It is the only public way to create an instance, because the Parcel
     * constructor is protected.
     */
    public InterBankTransferRecipientData() {
    }


    /**
     * Each readString takes the next string in the Parcel, so these reads must match writeToParcel
     * position for position. If two lines were swapped, the values would silently land in the
     * wrong fields, for example the IFSC value in bankName, and no error would be raised. A new
     * field must be added to both methods at the same position.
     */
    protected InterBankTransferRecipientData(Parcel in) {
        beneficiaryName = in.readString();
        beneficiaryAccNo = in.readString();
        thirdPartyBeneficiaryId = in.readString();
        beneficiaryAccType = in.readString();

        ifscCode = in.readString();
        bankName = in.readString();
      recipientID= in.readString();
        RecipientName = in.readString();
        RecipientType = in.readString();
        RecipientMMID = in.readString();
        RecipientPhoneNo = in.readString();
    }



    public String getBeneficiaryAccNo() {
        return beneficiaryAccNo;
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

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryAccNo(String beneficiaryAccNo) {
        this.beneficiaryAccNo = beneficiaryAccNo;
    }

    /**
     * Parcel stores a null String as null and readString returns it as null, so fields that were
     * never set survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beneficiaryName);
        dest.writeString(beneficiaryAccNo);
        dest.writeString(thirdPartyBeneficiaryId);
        dest.writeString(beneficiaryAccType);

        dest.writeString(ifscCode);
        dest.writeString(bankName);
        dest.writeString(recipientID);
        dest.writeString(RecipientName);
        dest.writeString(RecipientType);
        dest.writeString(RecipientMMID);
        dest.writeString(RecipientPhoneNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by its exact name, CREATOR, and it must be public static final.
     * It uses the field to rebuild instances when unparcelling.
     */
    public static final Parcelable.Creator<InterBankTransferRecipientData> CREATOR = new Parcelable.Creator<InterBankTransferRecipientData>() {
        @Override
        public InterBankTransferRecipientData createFromParcel(Parcel in) {
            return new InterBankTransferRecipientData(in);
        }

        @Override
        public InterBankTransferRecipientData[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel uses when it reads
            // arrays of this type.
            return new InterBankTransferRecipientData[size];
        }
    };


}
