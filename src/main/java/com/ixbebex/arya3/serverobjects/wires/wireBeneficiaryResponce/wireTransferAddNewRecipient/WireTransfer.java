/*
 * Same members as the wireTransactionResponse WireTransfer, but its Beneficiary is the one
 * declared in this package, carrying address, bank and intermediate bank details. The payee is
 * referenced both by the beneficiaryId string and by the nested beneficiary object. The userId
 * here may also differ from the beneficiary's own userId, since each is set separately with no
 * checks.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient;

public class WireTransfer {
    /**
     * Kept as text, so a decimal amount is neither rounded nor validated here.
     */
    private String amount;

    private String wireTransferId;

    /**
     * This package's Beneficiary; null until setBeneficiary is called.
     */
    private Beneficiary beneficiary;

    private String fromAccount;

    private String approvedBy;

    private String userId;

    private String transactionId;

    private String beneficiaryId;

    private ScheduledInfo scheduledInfo;

    public String getAmount () {
        return amount;
    }

    public void setAmount (String amount) {
        this.amount = amount;
    }

    public String getWireTransferId () {
        return wireTransferId;
    }

    public void setWireTransferId (String wireTransferId) {
        this.wireTransferId = wireTransferId;
    }

    public Beneficiary getBeneficiary () {
        return beneficiary;
    }

    public void setBeneficiary (Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getFromAccount () {
        return fromAccount;
    }

    public void setFromAccount (String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getApprovedBy () {
        return approvedBy;
    }

    public void setApprovedBy (String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getUserId () {
        return userId;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }

    public String getTransactionId () {
        return transactionId;
    }

    public void setTransactionId (String transactionId) {
        this.transactionId = transactionId;
    }

    public String getBeneficiaryId () {
        return beneficiaryId;
    }

    public void setBeneficiaryId (String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public ScheduledInfo getScheduledInfo () {
        return scheduledInfo;
    }

    public void setScheduledInfo (ScheduledInfo scheduledInfo) {
        this.scheduledInfo = scheduledInfo;
    }

    @Override
    public String toString () {
        // Embeds beneficiary and scheduledInfo through their own toString; a null one prints as
        // the word null instead of throwing.
        return "ClassPojo [amount = " + amount + ", wireTransferId = " + wireTransferId + ", beneficiary = " + beneficiary + ", fromAccount = " + fromAccount + ", approvedBy = " + approvedBy + ", userId = " + userId + ", transactionId = " + transactionId + ", beneficiaryId = " + beneficiaryId + ", scheduledInfo = " + scheduledInfo + "]";
    }
}
