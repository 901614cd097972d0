/*
 * Groups a recipient's account number, bank routing number, bank name and a nested
 * SpecialInstruction in private fields. Plain getters and setters store and return whatever they
 * are given, with no validation or defaults, so any field may be null until set.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce;

public class RecipientBankInfo {

    /**
     * Refers to the SpecialInstruction class in this same package, since nothing is imported.
     */
    private SpecialInstruction specialInstruction;

    private String accountNo;

    private String bankRoutingNo;

    private String bankName;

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

    /**
     * Embeds the special instruction's own toString output, so a null specialInstruction prints as
     * null rather than throwing.
     */
    @Override
    public String toString() {
        return "ClassPojo [specialInstruction = " + specialInstruction + ", accountNo = " + accountNo + ", bankRoutingNo = " + bankRoutingNo + ", bankName = " + bankName + "]";
    }
}
