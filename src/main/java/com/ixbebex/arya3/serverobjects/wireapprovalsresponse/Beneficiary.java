/*
 * Plain holder for one beneficiary in a wire-approvals answer: name, street address, city, state,
 * zip and country as strings, plus nested special-instruction and recipient-bank objects. Every
 * field starts null, and each getter returns exactly what its setter last stored, with no checks
 * or conversion.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsresponse;

import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.RecipientBankInfo;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.SpecialInstruction;

public class Beneficiary {
    private String beneficiaryName;

    private String addressLine1;

    private String city;

    private String state;

    private String zip;

    private String country;

    /**
     * Kept as a String, unlike the Boolean flag in BeneficiaryResponseData, so any text is stored
     * as given and callers must compare it as text.
     */
    private String flag;

    private String setAsPrivate;

    /**
     * Typed by the imported wireBeneficiaryResponce class, not by the same-named
     * SpecialInstruction in wirerecipientlistresponse or wireAddRecipientRequest, so objects of
     * those types cannot be set here.
     */
    private SpecialInstruction specialInstruction;

    private RecipientBankInfo recipientBankInfo;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSetAsPrivate() {
        return setAsPrivate;
    }

    public void setSetAsPrivate(String setAsPrivate) {
        this.setAsPrivate = setAsPrivate;
    }

    public SpecialInstruction getSpecialInstruction() {
        return specialInstruction;
    }

    public void setSpecialInstruction(SpecialInstruction specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public RecipientBankInfo getRecipientBankInfo() {
        return recipientBankInfo;
    }

    public void setRecipientBankInfo(RecipientBankInfo recipientBankInfo) {
        this.recipientBankInfo = recipientBankInfo;
    }
}
