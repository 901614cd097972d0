/*
 * Holds two free-text instruction lines as strings with plain getters and setters and no checks.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce;

public class SpecialInstruction {
    /**
     * Declared with instruction2 first, and toString keeps this order, printing instruction2
     * before instruction1.
     */
    private String instruction2;
    private String instruction1;

    public String getInstruction2() {
        return instruction2;
    }

    public void setInstruction2(String instruction2) {
        this.instruction2 = instruction2;
    }

    public String getInstruction1() {
        return instruction1;
    }

    public void setInstruction1(String instruction1) {
        this.instruction1 = instruction1;
    }

    @Override
    public String toString() {
        return "ClassPojo [instruction2 = " + instruction2 + ", instruction1 = " + instruction1 + "]";
    }
}
