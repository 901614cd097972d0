/*
 * Mirrors the wireTransactionResponse ResponseData field for field, but points at this package's
 * WireTransfer, which brings in this package's Beneficiary. The setters store any value, null
 * included, and nothing here creates the nested transfer.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient;

public class ResponseData {
    private String isAccountRevoked;

    /**
     * Kept as a String; this class neither reads it nor acts on it.
     */
    private String otpForService;

    private WireTransfer wireTransfer;

    private String nextStep;

    private String message;

    public String getIsAccountRevoked () {
        return isAccountRevoked;
    }

    public void setIsAccountRevoked (String isAccountRevoked) {
        this.isAccountRevoked = isAccountRevoked;
    }

    public String getOtpForService () {
        return otpForService;
    }

    public void setOtpForService (String otpForService) {
        this.otpForService = otpForService;
    }

    public WireTransfer getWireTransfer () {
        return wireTransfer;
    }

    public void setWireTransfer (WireTransfer wireTransfer) {
        this.wireTransfer = wireTransfer;
    }

    public String getNextStep () {
        return nextStep;
    }

    public void setNextStep (String nextStep) {
        this.nextStep = nextStep;
    }

    public String getMessage () {
        return message;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    @Override
    public String toString () {
        // Embeds wireTransfer's full toString, so printing this object also prints the
        // beneficiary, bank and schedule details.
        return "ClassPojo [isAccountRevoked = " + isAccountRevoked + ", otpForService = " + otpForService + ", wireTransfer = " + wireTransfer + ", nextStep = " + nextStep + ", message = " + message + "]";
    }
}
