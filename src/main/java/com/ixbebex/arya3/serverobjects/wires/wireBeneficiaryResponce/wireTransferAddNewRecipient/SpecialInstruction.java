/*
 * Wraps a single instruction1 string; Beneficiary and RecipientBankInfo in this package both hold
 * references of this type.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient;

public class SpecialInstruction {
    private String instruction1;

    public String getInstruction1 () {
        return instruction1;
    }

    public void setInstruction1 (String instruction1) {
        this.instruction1 = instruction1;
    }

    @Override
    public String toString () {
        return "ClassPojo [instruction1 = " + instruction1 + "]";
    }
}
