/*
 * Flat record for one batch in the reply to submitting template details. It carries batch naming,
 * company and account fields, scheduling fields, debit and credit totals, flags and audit fields.
 * All of them are text except recipientId, which is an array of
 * TemplateDetailsInitiateBatchSubmitRecipientId objects. The accessors only store and return
 * values, so amounts, dates and flags are never parsed or checked here, and callers must convert
 * them. toString lists every field in declaration order.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class TemplateDetailsInitiateBatchSubmitResult {
	private String batchName;

	private String companyName;

	private String secCode;

	/**
	 * dateNextScheduled and dateScheduled are separate text fields; this class neither computes
	 * one from the other nor uses frequency or scheduleType to relate them.
	 */
	private String dateNextScheduled;

	/**
	 * Totals are text, so summing them needs parsing first; a value set as 12.50 comes back as the
	 * same string, in whatever format it was given.
	 */
	private String totalDebitAmount;

	/**
	 * Several identifiers sit side by side here (batchId, batchCoreId, batchHeaderId, _id); each
	 * is set on its own and none is derived from another.
	 */
	private String batchId;

	private String createdOn;

	private String batchDescription;

	private String batchHeaderId;

	/**
	 * frequency and scheduleType are free text; no set of allowed values is enforced.
	 */
	private String frequency;

	private String batchCoreId;

	private String accountNo;

	private String customerId;

	/**
	 * recipientId holds objects rather than plain id strings, unlike the String array of the same
	 * name in AchManualTemplatesResponseData.
	 */
	private TemplateDetailsInitiateBatchSubmitRecipientId[] recipientId;

	/**
	 * Held apart from totalDebitAmount; nothing in this class checks that the two agree with each
	 * other or with the recipients.
	 */
	private String totalCreditAmount;

	/**
	 * expirationDate is stored as given; nothing here compares it with dateScheduled or rejects a
	 * past date.
	 */
	private String expirationDate;

	private String createdByUserId;

	private String institutionId;

	private String companyDescription;

	private String dateScheduled;

	/**
	 * sameDayAch and isOffsetBatch are flags kept as text; test them by string comparison or parse
	 * them, since no boolean form is offered.
	 */
	private String sameDayAch;

	private String updatedOn;

	private String createdByUserName;

	private String companyId;

	private String transType;

	private String scheduleType;

	private String isOffsetBatch;

	private String _id;

	private String companyDiscretionaryData;

	/**
	 * This record's own status is a text field, distinct from the status field on
	 * TemplateDetailsInitiateBatchSubmitResponse.
	 */
	private String status;

	public String getBatchName() {
		return batchName;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getSecCode() {
		return secCode;
	}

	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}

	public String getDateNextScheduled() {
		return dateNextScheduled;
	}

	public void setDateNextScheduled(String dateNextScheduled) {
		this.dateNextScheduled = dateNextScheduled;
	}

	public String getTotalDebitAmount() {
		return totalDebitAmount;
	}

	public void setTotalDebitAmount(String totalDebitAmount) {
		this.totalDebitAmount = totalDebitAmount;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getBatchDescription() {
		return batchDescription;
	}

	public void setBatchDescription(String batchDescription) {
		this.batchDescription = batchDescription;
	}

	public String getBatchHeaderId() {
		return batchHeaderId;
	}

	public void setBatchHeaderId(String batchHeaderId) {
		this.batchHeaderId = batchHeaderId;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getBatchCoreId() {
		return batchCoreId;
	}

	public void setBatchCoreId(String batchCoreId) {
		this.batchCoreId = batchCoreId;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the stored array, not a copy, so callers that change its elements change this
	 * record.
	 */
	public TemplateDetailsInitiateBatchSubmitRecipientId[] getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(TemplateDetailsInitiateBatchSubmitRecipientId[] recipientId) {
		this.recipientId = recipientId;
	}

	public String getTotalCreditAmount() {
		return totalCreditAmount;
	}

	public void setTotalCreditAmount(String totalCreditAmount) {
		this.totalCreditAmount = totalCreditAmount;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getCreatedByUserId() {
		return createdByUserId;
	}

	public void setCreatedByUserId(String createdByUserId) {
		this.createdByUserId = createdByUserId;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}

	public String getDateScheduled() {
		return dateScheduled;
	}

	public void setDateScheduled(String dateScheduled) {
		this.dateScheduled = dateScheduled;
	}

	public String getSameDayAch() {
		return sameDayAch;
	}

	public void setSameDayAch(String sameDayAch) {
		this.sameDayAch = sameDayAch;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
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

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getIsOffsetBatch() {
		return isOffsetBatch;
	}

	public void setIsOffsetBatch(String isOffsetBatch) {
		this.isOffsetBatch = isOffsetBatch;
	}

	/**
	 * The accessor names get_id and set_id mirror the field name as written, so the field and its
	 * accessors must be renamed together.
	 */
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getCompanyDiscretionaryData() {
		return companyDiscretionaryData;
	}

	public void setCompanyDiscretionaryData(String companyDiscretionaryData) {
		this.companyDiscretionaryData = companyDiscretionaryData;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// recipientId appears as an array type and hash code, so the recipient entries themselves
		// are not shown.
		return "ClassPojo [batchName = " + batchName + ", companyName = " + companyName + ", secCode = " + secCode
				+ ", dateNextScheduled = " + dateNextScheduled + ", totalDebitAmount = " + totalDebitAmount
				+ ", batchId = " + batchId + ", createdOn = " + createdOn + ", batchDescription = " + batchDescription
				+ ", batchHeaderId = " + batchHeaderId + ", frequency = " + frequency + ", batchCoreId = " + batchCoreId
				+ ", accountNo = " + accountNo + ", customerId = " + customerId + ", recipientId = " + recipientId
				+ ", totalCreditAmount = " + totalCreditAmount + ", expirationDate = " + expirationDate
				+ ", createdByUserId = " + createdByUserId + ", institutionId = " + institutionId
				+ ", companyDescription = " + companyDescription + ", dateScheduled = " + dateScheduled
				+ ", sameDayAch = " + sameDayAch + ", updatedOn = " + updatedOn + ", createdByUserName = "
				+ createdByUserName + ", companyId = " + companyId + ", transType = " + transType + ", scheduleType = "
				+ scheduleType + ", isOffsetBatch = " + isOffsetBatch + ", _id = " + _id
				+ ", companyDiscretionaryData = " + companyDiscretionaryData + ", status = " + status + "]";
	}
}
