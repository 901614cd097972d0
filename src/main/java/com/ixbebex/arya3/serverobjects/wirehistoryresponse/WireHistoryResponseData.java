/*
 * Holds one transfer history record. It carries every field of WireApprovalsData under the same
 * names, plus six rejection and authorization strings, two instruction timestamps and _id, for 28
 * fields in all. Its Beneficiary is the same class the approvals record uses, while its
 * ScheduledInfo is this package's own copy. A beneficiary object can therefore be shared between
 * the two record types, but a schedule object cannot. Every value is set and read through plain
 * accessors with no validation, and nested objects are returned by reference.
 */
package com.ixbebex.arya3.serverobjects.wirehistoryresponse;

import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.Beneficiary;

public class WireHistoryResponseData {
    /**
     * These six rejection and authorization strings do not appear in toString output, so read them
     * through their getters. Nothing here ties them to status, and a record may carry rejection
     * fields, authorization fields, both or neither.
     */
    private String rejectBy;
    private String rejectReason;
    private String rejectedOn;
    private String authorizedAt;
    private String authorizedByUserId;
    private String authorizedByUserName;

    /**
     * Kept as text, not a number, exactly as supplied, so callers parse it themselves and must
     * handle text that is not numeric.
     */
    private String amount;

    private String wireTransferId;

    private String institutionId;

    private String recurringNextDate;

    private String fromAccount;

    private String updatedOn;

    private String userName;

    private String createdOn;

    private String userId;

    private String transactionId;

    /**
     * No code here links this to recurringNextDate or to scheduledInfo's dates, so each is set
     * separately.
     */
    private String recurringSchldDate;

    /**
     * Resolves to this package's ScheduledInfo because no import names the approvals one, and
     * passing the approvals type to the setter will not compile.
     */
    private ScheduledInfo scheduledInfo;

    private String customersId;

    private String fromAccountType;

    /**
     * instructionCreatedOn and instructionUpdatedOn are separate from createdOn and updatedOn, so
     * setting one pair leaves the other unchanged.
     */
    private String instructionCreatedOn;

    private Beneficiary beneficiary;

    private String __v;

    private String confirmationNo;

    /**
     * Unlike __v, which both record types have, _id exists only on this class.
     */
    private String _id;

    private String instructionUpdatedOn;

    private String beneficiaryId;

    private String status;

    public String getRejectBy() {
        return rejectBy;
    }

    public void setRejectBy(String rejectBy) {
        this.rejectBy = rejectBy;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectedOn() {
        return rejectedOn;
    }

    public void setRejectedOn(String rejectedOn) {
        this.rejectedOn = rejectedOn;
    }

    public String getAuthorizedAt() {
        return authorizedAt;
    }

    /**
     * Stored as raw text with no format check, like every other timestamp here.
     */
    public void setAuthorizedAt(String authorizedAt) {
        this.authorizedAt = authorizedAt;
    }

    public String getAuthorizedByUserId() {
        return authorizedByUserId;
    }

    public void setAuthorizedByUserId(String authorizedByUserId) {
        this.authorizedByUserId = authorizedByUserId;
    }

    public String getAuthorizedByUserName() {
        return authorizedByUserName;
    }

    public void setAuthorizedByUserName(String authorizedByUserName) {
        this.authorizedByUserName = authorizedByUserName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWireTransferId() {
        return wireTransferId;
    }

    public void setWireTransferId(String wireTransferId) {
        this.wireTransferId = wireTransferId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getRecurringNextDate() {
        return recurringNextDate;
    }

    public void setRecurringNextDate(String recurringNextDate) {
        this.recurringNextDate = recurringNextDate;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRecurringSchldDate() {
        return recurringSchldDate;
    }

    public void setRecurringSchldDate(String recurringSchldDate) {
        this.recurringSchldDate = recurringSchldDate;
    }

    public ScheduledInfo getScheduledInfo() {
        return scheduledInfo;
    }

    /**
     * Stores the given instance without copying it, so later changes made through another
     * reference show up here.
     */
    public void setScheduledInfo(ScheduledInfo scheduledInfo) {
        this.scheduledInfo = scheduledInfo;
    }

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getFromAccountType() {
        return fromAccountType;
    }

    public void setFromAccountType(String fromAccountType) {
        this.fromAccountType = fromAccountType;
    }

    public String getInstructionCreatedOn() {
        return instructionCreatedOn;
    }

    public void setInstructionCreatedOn(String instructionCreatedOn) {
        this.instructionCreatedOn = instructionCreatedOn;
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    /**
     * Accepts the same Beneficiary type the approvals record uses, so one instance can be handed
     * to both records and changes to it appear in each.
     */
    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        this.confirmationNo = confirmationNo;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getInstructionUpdatedOn() {
        return instructionUpdatedOn;
    }

    public void setInstructionUpdatedOn(String instructionUpdatedOn) {
        this.instructionUpdatedOn = instructionUpdatedOn;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    /**
     * Kept as free text, and no set of allowed values is enforced here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Lists 22 fields in declaration order, starting at amount. Nested objects print through their
     * own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ClassPojo [amount = " + amount + ", wireTransferId = " + wireTransferId + ", institutionId = " + institutionId + ", recurringNextDate = " + recurringNextDate + ", fromAccount = " + fromAccount + ", updatedOn = " + updatedOn + ", userName = " + userName + ", createdOn = " + createdOn + ", userId = " + userId + ", transactionId = " + transactionId + ", recurringSchldDate = " + recurringSchldDate + ", scheduledInfo = " + scheduledInfo + ", customersId = " + customersId + ", fromAccountType = " + fromAccountType + ", instructionCreatedOn = " + instructionCreatedOn + ", beneficiary = " + beneficiary + ", __v = " + __v + ", confirmationNo = " + confirmationNo + ", _id = " + _id + ", instructionUpdatedOn = " + instructionUpdatedOn + ", beneficiaryId = " + beneficiaryId + ", status = " + status + "]";
    }
}
