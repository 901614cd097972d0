/*
 * One saved wire recipient: identifiers, user and customer IDs, timestamps and address fields as
 * strings, plus nested intermediate bank, special instruction and recipient bank objects. The
 * Parcel constructor and writeToParcel share one fixed order, eighteen strings followed by the
 * three nested objects. Any added field must therefore be inserted at the same position in both
 * methods.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class WireRecipientResponseData implements Parcelable {
    /**
     * Every scalar field, including the timestamps and the version and ID fields, is held as a
     * String. Nothing here parses or validates them.
     */
    private String updatedOn;

    private String zip;

    private String beneficiaryId;

    private String userName;

    private String createdOn;

    private String userId;

    private String beneficiaryName;

    private String __v;

    private String customerId;

    private String addressLine1;

    private String addressLine2;

    private String _id;

    private String state;


    /**
     * setAsPrivate and flag are declared after their accessors, but they are part of the parcel
     * order like the rest, written as the 17th and 18th strings.
     */
    public String getSetAsPrivate() {
        return setAsPrivate;
    }

    public void setSetAsPrivate(String setAsPrivate) {
        this.setAsPrivate = setAsPrivate;
    }

    private String setAsPrivate;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String flag;

    private String country;

    private IntermediateBank intermediateBank;

    private String institutionId;

    /**
     * This is a separate field from the instruction that recipientBankInfo carries, and both are
     * parcelled.
     */
    private SpecialInstruction specialInstruction;
    private String city;

    private RecipientBankInfo recipientBankInfo;


    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public IntermediateBank getIntermediateBank() {
        return intermediateBank;
    }

    public void setIntermediateBank(IntermediateBank intermediateBank) {
        this.intermediateBank = intermediateBank;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public SpecialInstruction getSpecialInstruction() {
        return specialInstruction;
    }

    public void setSpecialInstruction(SpecialInstruction specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public RecipientBankInfo getRecipientBankInfo() {
        return recipientBankInfo;
    }

    public void setRecipientBankInfo(RecipientBankInfo recipientBankInfo) {
        this.recipientBankInfo = recipientBankInfo;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    /**
     * Reads the eighteen strings in the exact order of writeToParcel, then the three nested
     * objects. Since every scalar is a string, a mismatched order fails silently by shifting
     * values; for example, reading city before institutionId would swap them.
     */
    protected WireRecipientResponseData(Parcel in) {
        zip = in.readString();
        country = in.readString();
        institutionId = in.readString();
        city = in.readString();
        updatedOn = in.readString();
        userName = in.readString();
        createdOn = in.readString();
        userId = in.readString();
        beneficiaryName = in.readString();
        __v = in.readString();
        customerId = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        _id = in.readString();
        state = in.readString();
        beneficiaryId = in.readString();
        setAsPrivate = in.readString();
        flag = in.readString();
        // Each nested read passes that type's class loader so the Parcel can resolve the class
        // name written with the object. A null nested field written by writeParcelable reads back
        // as null.
        intermediateBank = in.readParcelable(IntermediateBank.class.getClassLoader());
        specialInstruction = in.readParcelable(SpecialInstruction.class.getClassLoader());
        recipientBankInfo = in.readParcelable(RecipientBankInfo.class.getClassLoader());
    }

    /**
     * The flags are passed through unchanged to the nested objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(institutionId);
        dest.writeString(city);
        dest.writeString(updatedOn);
        dest.writeString(userName);
        dest.writeString(createdOn);
        dest.writeString(userId);
        dest.writeString(beneficiaryName);
        dest.writeString(__v);
        dest.writeString(customerId);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(_id);
        dest.writeString(state);
        dest.writeString(beneficiaryId);
        dest.writeString(setAsPrivate);
        dest.writeString(flag);
        // Nested objects go after every string, in the order intermediate bank, special
        // instruction, recipient bank info, and the constructor reads them back in the same order.
        dest.writeParcelable(intermediateBank, flags);
        dest.writeParcelable(specialInstruction, flags);
        dest.writeParcelable(recipientBankInfo, flags);
    }

    /**
     * Used by Parcel when this object is read on its own, and by WireRecipientListResponse, whose
     * array read rebuilds each entry through this creator.
     */
    public static final Creator<WireRecipientResponseData> CREATOR = new Creator<WireRecipientResponseData>() {
        @Override
        public WireRecipientResponseData createFromParcel(Parcel in) {
            return new WireRecipientResponseData(in);
        }

        @Override
        public WireRecipientResponseData[] newArray(int size) {
            return new WireRecipientResponseData[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
