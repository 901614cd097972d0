/*
 * Holds the data block of a login response as a mutable bean. Each private field is exposed by a
 * getter and, for most fields, a setter that store and return the reference unchanged, with no
 * validation, defaults or copying. Many values are kept as text even where the names suggest
 * numbers, flags or times, so any parsing falls to the caller. Nested objects such as the system,
 * file system, privileges and date format settings are held by reference, so a change made through
 * a returned object is seen by every holder of this instance. Fields read null until set, or false
 * and 0 for the primitives.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class ResponseData {
	/**
	 * Held as a String, so a count arrives and leaves as text, and comparing two values as strings
	 * orders "10" before "9"; parse it before doing arithmetic or ordering.
	 */
	private String userCount;
	private String customerRole;
	private String userId;
	private String userName;
	private String customerId;
	private String message;
	private String customerName;
	private String lastLogin;
	private CheckOrder checkOrder;

	private String customerType;
	/**
	 * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
	 * zero.
	 */
	private int daysBeforeExpiry;
	private HolidayCalender holidayCalender;
	/**
	 * The Boolean wrapper fields can be null. Unboxing one into a boolean, as in an if test,
	 * throws NullPointerException, so check for null first.
	 */
	private Boolean showExpiryWarning;
	private Boolean isAccountMasked;
	private String transactionViewType;
	private String geo;
	private String OTPTimeValidator;
	private String nextStep;
	private Boolean isRdcDisclosureAccepted;
	/**
	 * Primitive booleans default to false, so an absent value and an explicit false look the same.
	 */
	private boolean showTotalBalance;
	private boolean billPayStatus;
	private String nextStepAfter;
	private DateTimeFormats dateTimeFormats;
	private NotifyTickerTime notyTickerTime;


	/**
	 * Kept as text, and nothing here parses it or checks its range, so callers must convert it
	 * before using it as a duration or time.
	 */
	private String sessionValidity;

	/**
	 * Like isSubUser, this is a String rather than a Boolean, so a test must compare text and
	 * allow for null.
	 */
	private String isSupervisor;
	private String disableUserId;
	private SystemConfiguration systemConfiguration;
	private FileSystemConfiguration fileSystemConfiguration;
	private Privileges privileges;
	private DownloadTypesConfig downloadTypesConfig;
	/**
	 * Stored as text with no unit or format enforced in this class.
	 */
	private String alertBefore;
	private String isSubUser;
	private CheckfreeBillPay checkfreeBillPay;

	public String getOTPTimeValidator() {
		return OTPTimeValidator;
	}

	public void setOTPTimeValidator(String oTPTimeValidator) {
		// The parameter is spelled oTPTimeValidator, so this bare assignment still targets the
		// field. Giving the parameter the field's exact name would turn it into a self-assignment
		// that leaves the field unchanged.
		OTPTimeValidator = oTPTimeValidator;
	}

	/**
	 * This pair and getRdcDisclosureAccepted/setRdcDisclosureAccepted further down read and write
	 * the same field, so a value set through either is returned by both getters.
	 */
	public Boolean getIsRdcDisclosureAccepted() {
		return isRdcDisclosureAccepted;
	}

	public void setIsRdcDisclosureAccepted(Boolean isRdcDisclosureAccepted) {
		this.isRdcDisclosureAccepted = isRdcDisclosureAccepted;
	}

	public String getNextStepAfter() {
		return nextStepAfter;
	}

	public void setNextStepAfter(String nextStepAfter) {
		this.nextStepAfter = nextStepAfter;
	}

	
	
	
	public SystemConfiguration getSystemConfiguration() {
		return systemConfiguration;
	}

	public void setSystemConfiguration(SystemConfiguration systemConfiguration) {
		this.systemConfiguration = systemConfiguration;
	}

	public DownloadTypesConfig getDownloadTypesConfig() {
		return downloadTypesConfig;
	}

	public void setDownloadTypesConfig(DownloadTypesConfig downloadTypesConfig) {
		this.downloadTypesConfig = downloadTypesConfig;
	}

	public String getAlertBefore() {
		return alertBefore;
	}
	public void setAlertBefore(String alertBefore) {
		this.alertBefore = alertBefore;
	}

	public String getIsSubUser() {
		return isSubUser;
	}

	public void setIsSubUser(String isSubUser) {
		this.isSubUser = isSubUser;
	}

	/**
	 * Returns the stored Privileges object itself, so edits made through the result change what
	 * this response holds.
	 */
	public Privileges getPrivileges() {
		return privileges;
	}

	public void setPrivileges(Privileges privileges) {
		this.privileges = privileges;
	}

	/**
	 * @return the checkfreeBillPay
	 */
	public CheckfreeBillPay getCheckfreeBillPay() {
		return checkfreeBillPay;
	}

	/**
	 * @param checkfreeBillPay the checkfreeBillPay to set
	 */
	public void setCheckfreeBillPay(CheckfreeBillPay checkfreeBillPay) {
		this.checkfreeBillPay = checkfreeBillPay;
	}

	/**
	 * @return the disableUserId
	 */
	public String getDisableUserId() {
		return disableUserId;
	}

	/**
	 * @param disableUserId the disableUserId to set
	 */
	public void setDisableUserId(String disableUserId) {
		this.disableUserId = disableUserId;
	}

	/**
	 * @return the customerRole
	 */
	public String getCustomerRole() {
		return customerRole;
	}

	/**
	 * @param customerRole the customerRole to set
	 */
	public void setCustomerRole(String customerRole) {
		this.customerRole = customerRole;
	}

	/**
	 * @return the geo
	 */
	public String getGeo() {
		return geo;
	}

	/**
	 * @param geo the geo to set
	 */
	public void setGeo(String geo) {
		this.geo = geo;
	}

	/**
	 * Shares its field with getAccountMasked/setAccountMasked below, so both pairs always agree
	 * and the last setter called wins.
	 */
	public Boolean getIsAccountMasked() {
		return isAccountMasked;
	}

	public void setIsAccountMasked(Boolean isAccountMasked) {
		this.isAccountMasked = isAccountMasked;
	}

	/**
	 * @return the customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * @return the isSupervisor
	 */
	public String getIsSupervisor() {
		return isSupervisor;
	}

	/**
	 * @param isSupervisor the isSupervisor to set
	 */
	public void setIsSupervisor(String isSupervisor) {
		this.isSupervisor = isSupervisor;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the sessionValidity
	 */
	public String getSessionValidity() {
		return sessionValidity;
	}

	/**
	 * @param sessionValidity the sessionValidity to set
	 */
	public void setSessionValidity(String sessionValidity) {
		this.sessionValidity = sessionValidity;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userCount
	 */
	public String getUserCount() {
		return userCount;
	}

	/**
	 * @param userCount the userCount to set
	 */
	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	/**
	 * Returns 0 both when the value was never set and when it was set to zero.
	 */
	public int getDaysBeforeExpiry() {
		return daysBeforeExpiry;
	}

	public void setDaysBeforeExpiry(int daysBeforeExpiry) {
		this.daysBeforeExpiry = daysBeforeExpiry;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	/**
	 * May return null as well as true or false, because the field is a wrapper type.
	 */
	public Boolean getShowExpiryWarning() {
		return showExpiryWarning;
	}

	public void setShowExpiryWarning(Boolean showExpiryWarning) {
		this.showExpiryWarning = showExpiryWarning;
	}

	public HolidayCalender getHolidayCalender() {
		return holidayCalender;
	}

	public void setHolidayCalender(HolidayCalender holidayCalender) {
		this.holidayCalender = holidayCalender;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	

	public CheckOrder getCheckOrder() {
		return checkOrder;
	}

	public void setCheckOrder(CheckOrder checkOrder) {
		this.checkOrder = checkOrder;
	}

	/**
	 * @return the nextStep
	 */
	public String getNextStep() {
		return nextStep;
	}

	/**
	 * @param nextStep the nextStep to set
	 */
	public void setNextStep(String nextStep) {
		this.nextStep = nextStep;
	}

	/**
	 * @return the isRdcDisclosureAccepted
	 */
	public Boolean getRdcDisclosureAccepted() {
		return isRdcDisclosureAccepted;
	}

	/**
	 * @param isRdcDisclosureAccepted the isRdcDisclosureAccepted to set
	 */
	public void setRdcDisclosureAccepted(Boolean isRdcDisclosureAccepted) {
		// Writes the field shared with setIsRdcDisclosureAccepted. If both setters are called, the
		// later call decides the value.
		this.isRdcDisclosureAccepted = isRdcDisclosureAccepted;
	}

	/**
	 * @return the fileSystemConfiguration
	 */
	public FileSystemConfiguration getFileSystemConfiguration() {
		return fileSystemConfiguration;
	}

	/**
	 * @param fileSystemConfiguration the fileSystemConfiguration to set
	 */
	public void setFileSystemConfiguration(FileSystemConfiguration fileSystemConfiguration) {
		this.fileSystemConfiguration = fileSystemConfiguration;
	}

	/**
	 * @return the transactionViewType
	 */
	public String getTransactionViewType() {
		return transactionViewType;
	}

	/**
	 * @param transactionViewType the transactionViewType to set
	 */
	public void setTransactionViewType(String transactionViewType) {
		this.transactionViewType = transactionViewType;
	}

	/**
	 * @return the isAccountMasked
	 */
	public Boolean getAccountMasked() {
		return isAccountMasked;
	}

	/**
	 * @param isAccountMasked the isAccountMasked to set
	 */
	public void setAccountMasked(Boolean isAccountMasked) {
		// Writes the same field as setIsAccountMasked.
		this.isAccountMasked = isAccountMasked;
	}

	/**
	 * Uses the is prefix because the field is a primitive boolean, so this never returns null.
	 */
	public boolean isShowTotalBalance() {
		return showTotalBalance;
	}

	public void setShowTotalBalance(boolean showTotalBalance) {
		this.showTotalBalance = showTotalBalance;
	}

	/**
	 * Like isShowTotalBalance, this reads a primitive field and returns false unless a true value
	 * has been stored.
	 */
	public boolean isBillPayStatus() {
		return billPayStatus;
	}

	/**
	 * @return the notyTickerTime
	 */
	public NotifyTickerTime getNotyTickerTime() {
		// The accessor names follow the field spelling notyTickerTime, not the type name
		// NotifyTickerTime. The method returns null until setNotyTickerTime is called.
		return notyTickerTime;
	}

	/**
	 * @param notyTickerTime the notyTickerTime to set
	 */
	public void setNotyTickerTime(NotifyTickerTime notyTickerTime) {
		this.notyTickerTime = notyTickerTime;
	}

	/**
	 * @return the dateTimeFormats
	 */
	public DateTimeFormats getDateTimeFormats() {
		// Returns the stored DateTimeFormats reference. Nothing here supplies formats when it is
		// null, so code that formats dates must handle that case.
		return dateTimeFormats;
	}

	/**
	 * @param dateTimeFormats the dateTimeFormats to set
	 */
	public void setDateTimeFormats(DateTimeFormats dateTimeFormats) {
		this.dateTimeFormats = dateTimeFormats;
	}
}
