/*
 * Beneficiary entry from a wire-beneficiary answer: id and name strings, a Boolean flag and nested
 * recipient bank details, all null until set.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce;

public class BeneficiaryResponseData {
    private String beneficiaryId;

    private String beneficiaryName;

    /**
     * A boxed Boolean, so it may be null when unset; unboxing the result of getFlag() into a
     * boolean would then throw NullPointerException.
     */
    private Boolean flag;

    private RecipientBankInfo recipientBankInfo;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public RecipientBankInfo getRecipientBankInfo() {
        return recipientBankInfo;
    }

    public void setRecipientBankInfo(RecipientBankInfo recipientBankInfo) {
        this.recipientBankInfo = recipientBankInfo;
    }
}
