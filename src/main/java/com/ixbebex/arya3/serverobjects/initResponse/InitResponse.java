/*
 * Holds the fields of an init response as a mutable bean with no logic of its own. Every field
 * starts at its Java default: null for objects, false for the boolean and 0 for the int. Each
 * field changes only through its setter. Nested settings objects such as the captcha, branding and
 * MPIN config are kept by reference, so a getter returns the instance its setter received. Several
 * yes/no and numeric values are kept as strings, and interpreting them is left to the caller.
 */
package com.ixbebex.arya3.serverobjects.initResponse;

public class InitResponse
{
	private VirtualKerboard virtualKerboard;

	private Captcha captcha;

	private MPinConfig mPinConfig;

	private Branding branding;

	private RestrictedCharSet restrictedCharSet;

	/**
	 * Stored as a String, not a boolean, so readers compare its text; it is null until set and
	 * nothing here converts it.
	 */
	private String isChatbotAvailable;

	/**
	 * Primitive, so it reads false until set, unlike the String flags. Its accessors are
	 * isMFAEnabledInClient() and setMFAEnabledInClient(), so the bean property is
	 * MFAEnabledInClient rather than the field name.
	 */
	private boolean isMFAEnabledInClient;
	
	private Currency currency;

	public boolean isMFAEnabledInClient() {
		return isMFAEnabledInClient;
	}

	public void setMFAEnabledInClient(boolean mFAEnabledInClient) {
		isMFAEnabledInClient = mFAEnabledInClient;
	}

	private NotyTickerTime notyTickerTime;

	private String showHelpIcon;

	private String bankName;

	private String status;

	/**
	 * Kept as text while OTPTimeValidator below is an int; a caller that needs the length as a
	 * number must parse it, and Integer.parseInt throws NumberFormatException on null or non-digit
	 * text.
	 */
	private String otpLength;

	/**
	 * An unset value reads as 0, so 0 cannot be told apart from a value that was never supplied.
	 */
	private int OTPTimeValidator;

	public int getOTPTimeValidator() {
		return OTPTimeValidator;
	}

	public void setOTPTimeValidator(int OTPTimeValidator) {
		this.OTPTimeValidator = OTPTimeValidator;
	}

	public VirtualKerboard getVirtualKerboard() {
		return virtualKerboard;
	}

	public void setVirtualKerboard(VirtualKerboard virtualKerboard) {
		this.virtualKerboard = virtualKerboard;
	}

	public String getIsChatbotAvailable() {
		return isChatbotAvailable;
	}

	public void setIsChatbotAvailable(String isChatbotAvailable) {
		this.isChatbotAvailable = isChatbotAvailable;
	}

	public Branding getBranding() {
		return branding;
	}

	public void setBranding(Branding branding) {
		this.branding = branding;
	}

	public NotyTickerTime getNotyTickerTime() {
		return notyTickerTime;
	}

	public void setNotyTickerTime(NotyTickerTime notyTickerTime) {
		this.notyTickerTime = notyTickerTime;
	}

	public String getShowHelpIcon() {
		return showHelpIcon;
	}

	public void setShowHelpIcon(String showHelpIcon) {
		this.showHelpIcon = showHelpIcon;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOtpLength() {
		return otpLength;
	}

	public void setOtpLength(String otpLength) {
		this.otpLength = otpLength;
	}

	private String message;
	private String phoneNoInputMask;
	private String siteCustomisedOn;

	/**
	 * Both getmPinConfig/setmPinConfig and getMPinConfig/setMPinConfig below read and write the
	 * same mPinConfig field, so a value set through either pair is returned by both.
	 */
	public MPinConfig getmPinConfig() {
		return mPinConfig;
	}

	public void setmPinConfig(MPinConfig mPinConfig) {
		this.mPinConfig = mPinConfig;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPhoneNoInputMask() {
		return phoneNoInputMask;
	}

	public void setPhoneNoInputMask(String phoneNoInputMask) {
		this.phoneNoInputMask = phoneNoInputMask;
	}

	public String getSiteCustomisedOn() {
		return siteCustomisedOn;
	}

	public void setSiteCustomisedOn(String siteCustomisedOn) {
		this.siteCustomisedOn = siteCustomisedOn;
	}

	public Captcha getCaptcha() {
		return captcha;
	}

	public void setCaptcha(Captcha captcha) {
		this.captcha = captcha;
	}
	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public RestrictedCharSet getRestrictedCharSet() {
		return restrictedCharSet;
	}

	public void setRestrictedCharSet(RestrictedCharSet restrictedCharSet) {
		this.restrictedCharSet = restrictedCharSet;
	}

	public MPinConfig getMPinConfig() {
		return mPinConfig;
	}

	public void setMPinConfig(MPinConfig mPinConfig) {
		this.mPinConfig = mPinConfig;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints fourteen of the seventeen fields and leaves out isMFAEnabledInClient, otpLength and
	 * OTPTimeValidator. Nested objects appear through their own toString, and unset ones appear as
	 * "null".
	 */
	@Override
	public String toString() {
		return "ClassPojo [virtualKerboard = "+virtualKerboard+", isChatbotAvailable = "+isChatbotAvailable+", branding = "+branding+", notyTickerTime = "+notyTickerTime+", showHelpIcon = "+showHelpIcon+", bankName = "+bankName+", message = "+message+", phoneNoInputMask = "+phoneNoInputMask+", siteCustomisedOn = "+siteCustomisedOn+", captcha = "+captcha+", currency = "+currency+", restrictedCharSet = "+restrictedCharSet+", mPinConfig = "+mPinConfig+", status = "+status+"]";
	}
}
