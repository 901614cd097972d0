/*
 * Groups, for one user, a set of access-detail objects from the subuseraccessdetailsresponse
 * package together with a user type string, as a plain mutable bean with a getter and setter for
 * each field. Each setter stores the given reference and each getter returns it as is, with no
 * defaults or checks, so every section reads null until it is set.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.Accounts;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AdministrativeToolsUserManagement;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.BusinessServices;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.BusinessServicesACH;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.BusinessServicesPositivePay;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.BusinessServicesWireTransfer;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.CheckDeposit;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.OtherServices;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.Payments;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.PaymentsWireTransfer;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.ProfileManagement;

public class UserViews {

	/**
	 * Each field has the same name as its type. Within this class a bare name such as
	 * BusinessServices in an expression resolves to the field, because Java prefers a variable
	 * over a type when a name could be either. Reaching a static member of one of these types here
	 * therefore needs the fully qualified class name.
	 */
	private BusinessServicesPositivePay BusinessServicesPositivePay;
	private BusinessServices BusinessServices;
	private CheckDeposit CheckDeposit;
	private Payments Payments;
	private AdministrativeToolsUserManagement AdministrativeToolsUserManagement;
	private ProfileManagement ProfileManagement;
	private PaymentsWireTransfer PaymentsWireTransfer;
	private BusinessServicesWireTransfer BusinessServicesWireTransfer;
	private OtherServices OtherServices;
	private BusinessServicesACH BusinessServicesACH;
	/**
	 * Unlike the other fields, this is a String rather than an imported type, and nothing here
	 * limits which values it takes.
	 */
	private String UserType;
	private Accounts Accounts;

	public BusinessServicesPositivePay getBusinessServicesPositivePay() {
		return BusinessServicesPositivePay;
	}

	public void setBusinessServicesPositivePay(BusinessServicesPositivePay businessServicesPositivePay) {
		// No this prefix is needed because the parameter starts lower-case and the field
		// upper-case. Renaming the parameter to match the field would make this a self-assignment
		// and leave the field unchanged.
		BusinessServicesPositivePay = businessServicesPositivePay;
	}

	public BusinessServices getBusinessServices() {
		return BusinessServices;
	}

	public void setBusinessServices(BusinessServices businessServices) {
		BusinessServices = businessServices;
	}

	public CheckDeposit getCheckDeposit() {
		return CheckDeposit;
	}

	public void setCheckDeposit(CheckDeposit checkDeposit) {
		CheckDeposit = checkDeposit;
	}

	public Payments getPayments() {
		return Payments;
	}

	public void setPayments(Payments payments) {
		Payments = payments;
	}

	public AdministrativeToolsUserManagement getAdministrativeToolsUserManagement() {
		return AdministrativeToolsUserManagement;
	}

	public void setAdministrativeToolsUserManagement(
			AdministrativeToolsUserManagement administrativeToolsUserManagement) {
		// Same pattern as the other setters: the field is reached by its capitalised name alone.
		AdministrativeToolsUserManagement = administrativeToolsUserManagement;
	}

	public ProfileManagement getProfileManagement() {
		return ProfileManagement;
	}

	public void setProfileManagement(ProfileManagement profileManagement) {
		ProfileManagement = profileManagement;
	}

	/**
	 * @return the paymentsWireTransfer
	 */
	public PaymentsWireTransfer getPaymentsWireTransfer() {
		return PaymentsWireTransfer;
	}

	/**
	 * @param paymentsWireTransfer the paymentsWireTransfer to set
	 */
	public void setPaymentsWireTransfer(PaymentsWireTransfer paymentsWireTransfer) {
		PaymentsWireTransfer = paymentsWireTransfer;
	}

	/**
	 * @return the businessServicesWireTransfer
	 */
	public BusinessServicesWireTransfer getBusinessServicesWireTransfer() {
		return BusinessServicesWireTransfer;
	}

	/**
	 * @param businessServicesWireTransfer the businessServicesWireTransfer to set
	 */
	public void setBusinessServicesWireTransfer(BusinessServicesWireTransfer businessServicesWireTransfer) {
		BusinessServicesWireTransfer = businessServicesWireTransfer;
	}

	/**
	 * @return the otherServices
	 */
	public OtherServices getOtherServices() {
		return OtherServices;
	}

	/**
	 * @param otherServices the otherServices to set
	 */
	public void setOtherServices(OtherServices otherServices) {
		OtherServices = otherServices;
	}

	/**
	 * @return the businessServicesACH
	 */
	public BusinessServicesACH getBusinessServicesACH() {
		return BusinessServicesACH;
	}

	/**
	 * @param businessServicesACH the businessServicesACH to set
	 */
	public void setBusinessServicesACH(BusinessServicesACH businessServicesACH) {
		BusinessServicesACH = businessServicesACH;
	}

	/**
	 * @return the userType
	 */
	public String getUserType() {
		return UserType;
	}

	/**
	 * @param userType the userType to set
	 */
	public void setUserType(String userType) {
		// Assigns the upper-case UserType field. The parameter userType differs only in case,
		// which Java treats as a distinct name.
		UserType = userType;
	}

	/**
	 * @return the accounts
	 */
	public Accounts getAccounts() {
		return Accounts;
	}

	/**
	 * @param accounts the accounts to set
	 */
	public void setAccounts(Accounts accounts) {
		// Stores the reference itself, so later changes to the Accounts object passed in show
		// through getAccounts.
		Accounts = accounts;
	}

}
