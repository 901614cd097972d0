/*
 * Holds one record from a wire response. Most fields are text: amount, accounts, user, timestamps,
 * rejection details and identifiers. It also holds a nested ScheduledInfo, a Beneficiary taken
 * from the wireapprovalsresponse package, and an int __v. Accessors only store and return values,
 * so nothing keeps related fields such as beneficiaryId, beneficiaryName and the nested
 * Beneficiary consistent. Object fields start null and __v starts at 0 until set.
 */
package com.ixbebex.arya3.serverobjects.wiresactivitiesresponse;

import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.Beneficiary;

public class WireActivitiesResponseData {
    /**
     * Kept as text rather than a number; CommonUtil.recognizedAmount or
     * ConvertAmountToDecimal.formatAmount can turn such a string into a two-decimal display value.
     */
    private String amount;
    /**
     * The three reject fields have accessors but are not part of toString.
     */
    private String rejectBy;
    private String rejectReason;
    private String rejectedOn;

    private String wireTransferId;

    private String institutionId;

    /**
     * Both recurring dates are raw strings; nothing here checks their format or that one comes
     * after the other.
     */
    private String recurringNextDate;

    private String fromAccount;

    /**
     * Timestamps are kept as strings. CommonUtil.formatIndianDate and formattedDate expect the
     * yyyy-MM-dd'T'HH:mm:ss.SSS shape and hand back the input unchanged when it does not parse.
     */
    private String updatedOn;

    private String userName;

    private String createdOn;

    private String userId;

    private String transactionId;

    private String recurringSchldDate;

    /**
     * Stays null if never set, so callers reading its fields must check it first.
     */
    private ScheduledInfo scheduledInfo;

    private String customersId;

    private String fromAccountType;

    /**
     * The type is declared in the wireapprovalsresponse package, so changes to that class also
     * change this record.
     */
    private Beneficiary beneficiary;

    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int __v;

    private String confirmationNo;

    private String _id;

    private String beneficiaryId;

    /**
     * Record status is text here, unlike the int status on WireActivitiesResponse.
     */
    private String status;
    /**
     * Held as a string, not a boolean, so any true or false meaning depends on how callers read
     * the text.
     */
    private String setAsPrivate;
    /**
     * currency, setAsPrivate and beneficiaryName have accessors but are not part of toString.
     */
    private String currency;
    private String beneficiaryName;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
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

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSetAsPrivate() {
        return setAsPrivate;
    }

    public void setSetAsPrivate(String setAsPrivate) {
        this.setAsPrivate = setAsPrivate;
    }

    @Override
    public String toString() {
        // Prints 20 of the 26 fields in declaration order. The nested ScheduledInfo prints through
        // its own toString, which leaves out expiryDate, and Beneficiary prints through its
        // toString.
        return "ClassPojo [amount = " + amount + ", wireTransferId = " + wireTransferId + ", institutionId = " + institutionId + ", recurringNextDate = " + recurringNextDate + ", fromAccount = " + fromAccount + ", updatedOn = " + updatedOn + ", userName = " + userName + ", createdOn = " + createdOn + ", userId = " + userId + ", transactionId = " + transactionId + ", recurringSchldDate = " + recurringSchldDate + ", scheduledInfo = " + scheduledInfo + ", customersId = " + customersId + ", fromAccountType = " + fromAccountType + ", beneficiary = " + beneficiary + ", __v = " + __v + ", confirmationNo = " + confirmationNo + ", _id = " + _id + ", beneficiaryId = " + beneficiaryId + ", status = " + status + "]";
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
}
