/*
 * Gathers the fields of a recipient record: beneficiary name, address lines, city, state, zip and
 * country, a source, an encryption flag held as text, a private flag, and nested intermediate
 * bank, special instruction and recipient bank objects. Each accessor stores or returns its field
 * as is, with no validation or cross-field checks, so callers must fill every part they need.
 * Because nothing is imported, IntermediateBank, SpecialInstruction and RecipientBankInfo resolve
 * to classes in this package, not to the like-named classes one package up.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest;

public class AddRecipient {

    private String zip;
    /**
     * Spelled recipent, and the getRecipent and setRecipent pair uses the same spelling, so
     * bean-based mappers see a property named recipent.
     */
    private String recipent;
    private String country;
    private IntermediateBank intermediateBank;
    private SpecialInstruction specialInstruction;
    private String city;
    /**
     * Public, unlike its neighbours, yet also reachable through getRecipientBankInfo and
     * setRecipientBankInfo, and both paths write the same field.
     */
    public RecipientBankInfo recipientBankInfo;
    private String source;
    private String beneficiaryName;
    /**
     * A string rather than a boolean, so any text a caller sets is kept exactly as given.
     */
    private String isEncrypted;
    private String addressLine1;
    private String addressLine2;
    private String state;
    /**
     * Exposed through getSetAsPrivate and setSetAsPrivate, so the bean property name stays
     * setAsPrivate.
     */
    private boolean setAsPrivate;
    /**
     * Starts false explicitly, the same value a boolean field would get by default.
     */
    private boolean fromRecipient = false;
    /**
     * Starts as an empty string rather than null, so getFromRecipientInternational returns a
     * non-null value until a caller passes null to the setter.
     */
    private String fromRecipientInternational = "";
    public String getRecipent() {
        return recipent;
    }

    public void setRecipent(String recipent) {
        this.recipent = recipent;
    }

    public String getZip ()
    {
        return zip;
    }

    public void setZip (String zip)
    {
        this.zip = zip;
    }

    public String getCountry ()
    {
        return country;
    }

    public void setCountry (String country)
    {
        this.country = country;
    }

    public IntermediateBank getIntermediateBank ()
    {
        return intermediateBank;
    }

    public void setIntermediateBank (IntermediateBank intermediateBank)
    {
        this.intermediateBank = intermediateBank;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName)
    {
        this.beneficiaryName = beneficiaryName;
    }

    public String getIsEncrypted()
    {
        return isEncrypted;
    }

    public void setIsEncrypted(String isEncrypted)
    {
        this.isEncrypted = isEncrypted;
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

    public boolean getSetAsPrivate() {
        return setAsPrivate;
    }

    public void setSetAsPrivate(boolean setAsPrivate) {
        this.setAsPrivate = setAsPrivate;
    }

    public boolean getFromRecipient()
    {
        return fromRecipient;
    }

    public void setFromRecipient(boolean fromRecipient)
    {
        this.fromRecipient = fromRecipient;
    }

    /**
     * Lists most fields on one line for debugging, and nested objects print through their own
     * toString. The recipent and fromRecipientInternational fields are not included, so they never
     * show up in this text.
     */
    @Override
    public String toString() {
        return "ClassPojo [zip = " + zip + ", country = " + country + ", intermediateBank = " + intermediateBank + ", specialInstruction = " + specialInstruction + ", city = " + city + ", recipientBankInfo = " + recipientBankInfo + ", source = " + source +
                ", beneficiaryName = "+beneficiaryName +", isEncrypted = "+isEncrypted + ", addressLine1 = " + addressLine1 + ", addressLine2 = " + addressLine2 + ", state = " + state + ", setAsPrivate = " + setAsPrivate +
                ", fromRecipient = " + fromRecipient + "]";
    }

    public String getFromRecipientInternational() {
        return fromRecipientInternational;
    }

    /**
     * Assigns without this because the parameter name differs from the field name.
     */
    public void setFromRecipientInternational(String givenFromRecipientInternational) {
        fromRecipientInternational = givenFromRecipientInternational;
    }
}
