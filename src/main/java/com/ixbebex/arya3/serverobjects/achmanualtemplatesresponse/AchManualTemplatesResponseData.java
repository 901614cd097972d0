/*
 * Flat record for one template in a templates reply. Every field is text except recipientId, a
 * String array of ids. Values such as createdOn, updatedOn and accountNo are kept exactly as set,
 * with no parsing or validation, so callers must convert dates or numbers themselves. Each getter
 * returns the stored field and each setter replaces it, and toString lists all eighteen fields in
 * declaration order.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class AchManualTemplatesResponseData {
	private String createdByUserId;

	private String batchHeaderName;

	private String institutionId;

	private String secCode;

	private String companyName;

	private String companyDescription;

	private String updatedOn;

	private String createdOn;

	/**
	 * Two separate identifiers are kept, batchHeaderId and _id; nothing here ties one to the
	 * other.
	 */
	private String batchHeaderId;

	private String createdByUserName;

	private String companyId;

	/**
	 * accountNo is text, so leading zeros survive exactly as they were set.
	 */
	private String accountNo;

	/**
	 * __v and _id keep their names as declared, and get__v, set__v, get_id and set_id follow them
	 * exactly, so renaming a field means renaming its accessors too.
	 */
	private String __v;

	private String customerId;

	/**
	 * recipientId holds several ids in one array; it stays null until set, and an empty array is
	 * stored as is.
	 */
	private String[] recipientId;

	private String _id;

	private String batchHeaderDescription;

	private String companyDiscretionaryData;

	public String getCreatedByUserId() {
		return createdByUserId;
	}

	public void setCreatedByUserId(String createdByUserId) {
		this.createdByUserId = createdByUserId;
	}

	public String getBatchHeaderName() {
		return batchHeaderName;
	}

	public void setBatchHeaderName(String batchHeaderName) {
		this.batchHeaderName = batchHeaderName;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getSecCode() {
		return secCode;
	}

	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getBatchHeaderId() {
		return batchHeaderId;
	}

	public void setBatchHeaderId(String batchHeaderId) {
		this.batchHeaderId = batchHeaderId;
	}

	public String getCreatedByUserName() {
		return createdByUserName;
	}

	public void setCreatedByUserName(String createdByUserName) {
		this.createdByUserName = createdByUserName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String get__v() {
		return __v;
	}

	public void set__v(String __v) {
		this.__v = __v;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the array itself rather than a copy, so writes to its elements change this record.
	 */
	public String[] getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(String[] recipientId) {
		this.recipientId = recipientId;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getBatchHeaderDescription() {
		return batchHeaderDescription;
	}

	public void setBatchHeaderDescription(String batchHeaderDescription) {
		this.batchHeaderDescription = batchHeaderDescription;
	}

	public String getCompanyDiscretionaryData() {
		return companyDiscretionaryData;
	}

	public void setCompanyDiscretionaryData(String companyDiscretionaryData) {
		this.companyDiscretionaryData = companyDiscretionaryData;
	}

	@Override
	public String toString() {
		// recipientId is concatenated as an array, so the output shows its type and hash code
		// instead of the ids.
		return "ClassPojo [createdByUserId = " + createdByUserId + ", batchHeaderName = " + batchHeaderName
				+ ", institutionId = " + institutionId + ", secCode = " + secCode + ", companyName = " + companyName
				+ ", companyDescription = " + companyDescription + ", updatedOn = " + updatedOn + ", createdOn = "
				+ createdOn + ", batchHeaderId = " + batchHeaderId + ", createdByUserName = " + createdByUserName
				+ ", companyId = " + companyId + ", accountNo = " + accountNo + ", __v = " + __v + ", customerId = "
				+ customerId + ", recipientId = " + recipientId + ", _id = " + _id + ", batchHeaderDescription = "
				+ batchHeaderDescription + ", companyDiscretionaryData = " + companyDiscretionaryData + "]";
	}
}
