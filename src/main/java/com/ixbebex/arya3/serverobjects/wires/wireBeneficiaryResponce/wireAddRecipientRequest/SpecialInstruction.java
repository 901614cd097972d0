/*
 * Special instructions for adding a wire recipient: four general instruction lines and two bank
 * instruction lines, each a separate nullable string with a plain getter and setter. Nothing
 * checks length or emptiness, or that the lines are filled in order, so instruction3 may be set
 * while instruction2 stays null.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest;

public class SpecialInstruction {
    private String instruction1;

    private String instruction2;

    private String instruction3;

    private String instruction4;

    /**
     * The two bank lines are kept apart from instruction1 to instruction4, and each group is read
     * and written only through its own accessors.
     */
    private String bankInstruction1;

    private String bankInstruction2;

    public String getInstruction1() {
        return instruction1;
    }

    public void setInstruction1(String instruction1) {
        this.instruction1 = instruction1;
    }

    public String getInstruction2() {
        return instruction2;
    }

    public void setInstruction2(String instruction2) {
        this.instruction2 = instruction2;
    }

    public String getInstruction3() {
        return instruction3;
    }

    public void setInstruction3(String instruction3) {
        this.instruction3 = instruction3;
    }

    public String getInstruction4() {
        return instruction4;
    }

    public void setInstruction4(String instruction4) {
        this.instruction4 = instruction4;
    }

    public String getBankInstruction1() {
        return bankInstruction1;
    }

    public void setBankInstruction1(String bankInstruction1) {
        this.bankInstruction1 = bankInstruction1;
    }

    public String getBankInstruction2() {
        return bankInstruction2;
    }

    public void setBankInstruction2(String bankInstruction2) {
        this.bankInstruction2 = bankInstruction2;
    }
}
