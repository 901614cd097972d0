/*
 * Beneficiary inside a wire-transaction answer: name, two address lines, city, state, zip, a user
 * id and a private-setting string, plus nested special-instruction and recipient-bank objects. All
 * fields start null, and the accessors store and return values unchanged.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransactionResponse;

public class Beneficiary {
    private String zip;

    /**
     * SpecialInstruction and RecipientBankInfo are not imported, so they resolve to the classes in
     * this wireTransactionResponse package. These are different types from the same-named ones
     * used by the wire-approvals Beneficiary.
     */
    private SpecialInstruction specialInstruction;

    private String city;

    private String beneficiaryName;

    private RecipientBankInfo recipientBankInfo;

    private String addressLine1;

    private String addressLine2;

    private String state;

    /**
     * Unlike the wire-approvals Beneficiary, this one has addressLine2 and userId but no country
     * or flag.
     */
    private String userId;

    /**
     * A String rather than a boolean, so callers compare it as text.
     */
    private String setAsPrivate;

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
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

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public RecipientBankInfo getRecipientBankInfo() {
        return recipientBankInfo;
    }

    public void setRecipientBankInfo(RecipientBankInfo recipientBankInfo) {
        this.recipientBankInfo = recipientBankInfo;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSetAsPrivate() {
        return setAsPrivate;
    }

    public void setSetAsPrivate(String setAsPrivate) {
        this.setAsPrivate = setAsPrivate;
    }
}
