/*
 * Holds the full set of settings submitted to edit one sub-user as plain mutable state:
 * identifiers, a contact profile, six account-access lists, money limits and per-area view flags.
 * Each member is a private field with a public getter and setter that store or return the value
 * unchanged. There are no checks, parsing or defaults beyond Java's own: null for references and
 * false for booleans. The nested types are non-static inner classes, so each instance is bound to
 * an enclosing instance: a UserProfile needs an EditSubUser, and a limit group needs a
 * SubUserLimits, as in outer.new SubUserLimits() and then limits.new SubUserACHLimits(). No call
 * order is imposed, and a field read before it is set yields its default.
 */
package com.ixbebex.arya3.serverobjects.subuser;

/**
 * The top-level object that owns the nested groups. It only stores references, so any group left
 * unset reads back as null, and callers must check before walking into it, for example
 * getUserLimits().getAchLimits().
 */
public class EditSubUser {
	/**
	 * The identifier strings are kept exactly as given; nothing here relates mainUserId,
	 * listedUserId and customerId to each other or rejects an empty value.
	 */
	private String mainUserId;
	private String mainUserName;
	private String listedUserId;
	private String customerId;
	/**
	 * The six access lists are independent arrays of the same element type. An account may appear
	 * in several of them, and nothing links the arrays or removes duplicates within one.
	 */
	private UserAccount[]	userAccountAccess;
	private UserAccount[]	userTransferAccess;
	private UserAccount[]	userWireAccess;
	private UserAccount[]	userACHAccess;
	/**
	 * The lower-case "postive" spelling carries into the accessor names getUserpostivePayAccess
	 * and setUserpostivePayAccess, so any code that binds by property name must use that spelling.
	 */
	private UserAccount[]	userpostivePayAccess;
	private UserAccount[]	userEStatementsAccess;
	private UserProfile 	userProfile;
	private SubUserLimits	userLimits;
	private SubUserViews	userViewAccess;
	/**
	 * Both flags are false until set, so a freshly built object reads as not checking transactions
	 * and not encrypted.
	 */
	private boolean 		checkTransactions;
	/**
	 * The field is named isEncrypted, but its accessors are isEncrypted() and setEncrypted, so
	 * under the JavaBeans naming convention the property is "encrypted", not "isEncrypted".
	 */
	private boolean 		isEncrypted;
	
	public String getMainUserId() {
		return mainUserId;
	}
	public void setMainUserId(String mainUserId) {
		this.mainUserId = mainUserId;
	}
	public String getMainUserName() {
		return mainUserName;
	}
	public void setMainUserName(String mainUserName) {
		this.mainUserName = mainUserName;
	}
	public String getListedUserId() {
		return listedUserId;
	}
	public void setListedUserId(String listedUserId) {
		this.listedUserId = listedUserId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public boolean isCheckTransactions() {
		return checkTransactions;
	}
	public void setCheckTransactions(boolean checkTransactions) {
		this.checkTransactions = checkTransactions;
	}
	public SubUserViews getUserViewAccess() {
		return userViewAccess;
	}
	public void setUserViewAccess(SubUserViews userViewAccess) {
		this.userViewAccess = userViewAccess;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into one of its slots changes what
	 * this object holds.
	 */
	public UserAccount[] getUserAccountAccess() {
		return userAccountAccess;
	}
	/**
	 * Keeps the caller's array reference. Later changes the caller makes to that array stay
	 * visible here, and a null argument is stored as null, not as an empty array.
	 */
	public void setUserAccountAccess(UserAccount[] userAccountAccess) {
		this.userAccountAccess = userAccountAccess;
	}
	public UserAccount[] getUserTransferAccess() {
		return userTransferAccess;
	}
	public void setUserTransferAccess(UserAccount[] userTransferAccess) {
		this.userTransferAccess = userTransferAccess;
	}
	public UserAccount[] getUserWireAccess() {
		return userWireAccess;
	}
	public void setUserWireAccess(UserAccount[] userWireAccess) {
		this.userWireAccess = userWireAccess;
	}
	public UserAccount[] getUserACHAccess() {
		return userACHAccess;
	}
	public void setUserACHAccess(UserAccount[] userACHAccess) {
		this.userACHAccess = userACHAccess;
	}
	public UserAccount[] getUserpostivePayAccess() {
		return userpostivePayAccess;
	}
	public void setUserpostivePayAccess(UserAccount[] userpostivePayAccess) {
		this.userpostivePayAccess = userpostivePayAccess;
	}
	public UserAccount[] getUserEStatementsAccess() {
		return userEStatementsAccess;
	}
	public void setUserEStatementsAccess(UserAccount[] userEStatementsAccess) {
		this.userEStatementsAccess = userEStatementsAccess;
	}
	public SubUserLimits getUserLimits() {
		return userLimits;
	}
	public void setUserLimits(SubUserLimits userLimits) {
		this.userLimits = userLimits;
	}
	/**
	 * Reports the stored flag directly; it performs no encryption or decryption of any other
	 * field.
	 */
	public boolean isEncrypted() {
		return isEncrypted;
	}
	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	public UserProfile getUserProfile() {
		return userProfile;
	}
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}
	
	/**
	 * Contact details for the sub-user. Each of the three strings is stored as given, with no
	 * check of email or phone format. As an inner class, it can only be created through an
	 * EditSubUser instance, as in outer.new UserProfile().
	 */
	public class UserProfile {
		private String custName;
		private String emailId;
		private String mobileNo;
		public String getMobileNo() {
			return mobileNo;
		}
		public void setMobileNo(String mobileNo) {
			this.mobileNo = mobileNo;
		}
		public String getEmailId() {
			return emailId;
		}
		public void setEmailId(String emailId) {
			this.emailId = emailId;
		}
		public String getCustName() {
			return custName;
		}
		public void setCustName(String custName) {
			this.custName = custName;
		}
	}
	
	/**
	 * The single element type for all six access arrays. Because it is an inner class, each
	 * element keeps a hidden reference to the EditSubUser used to create it, and that need not be
	 * the object whose array it is later placed in.
	 */
	public class UserAccount {
		/**
		 * The account type, number, bank id and branch name are free strings; nothing here parses
		 * the number or checks the bank id against any list.
		 */
		private String accountType;
		private String accountNo;
		private String bankId;
		private String branchName;
		public String getAccountType() {
			return accountType;
		}
		public void setAccountType(String accountType) {
			this.accountType = accountType;
		}
		public String getAccountNo() {
			return accountNo;
		}
		public void setAccountNo(String accountNo) {
			this.accountNo = accountNo;
		}
		public String getBankId() {
			return bankId;
		}
		public void setBankId(String bankId) {
			this.bankId = bankId;
		}
		public String getBranchName() {
			return branchName;
		}
		public void setBranchName(String branchName) {
			this.branchName = branchName;
		}
		
	}
	
	/**
	 * Groups the three kinds of limits, each null until set. The nested limit classes are inner
	 * classes of this one, so each needs a SubUserLimits instance to be created, not just an
	 * EditSubUser.
	 */
	public class SubUserLimits {
		private SubUserFundsLimits fundsLimits;
		private SubUserWireLimits wireLimits;
		private SubUserACHLimits achLimits;
		
		public SubUserWireLimits getWireLimits() {
			return wireLimits;
		}
		public void setWireLimits(SubUserWireLimits wireLimits) {
			this.wireLimits = wireLimits;
		}
		public SubUserFundsLimits getFundsLimits() {
			return fundsLimits;
		}
		public void setFundsLimits(SubUserFundsLimits fundsLimits) {
			this.fundsLimits = fundsLimits;
		}
		public SubUserACHLimits getAchLimits() {
			return achLimits;
		}
		public void setAchLimits(SubUserACHLimits achLimits) {
			this.achLimits = achLimits;
		}
		
		/**
		 * ACH amount limits kept as strings, so their number format and units are whatever the
		 * caller supplies. Nothing compares the per-day values with the per-recurring ones or with
		 * the file limit.
		 */
		public class SubUserACHLimits {
			/**
			 * This field alone starts with capitals, so its setter parameter is named
			 * aCHFileLimitPerDay and the assignment works without "this"; the accessors still
			 * follow the usual getX and setX pattern.
			 */
			private String ACHFileLimitPerDay;
			private String achDebitLimitPerDay; 
			private String achDebitLimitPerRecurring;
			private String achCreditLimitPerRecurring; 
			private String achCreditLimitPerDay;
			/**
			 * Each limit group has its own restrictEdit flag, false by default. Setting it here
			 * has no effect on the matching flags in the wire or funds groups.
			 */
			private boolean restrictEdit;
			public String getACHFileLimitPerDay() {
				return ACHFileLimitPerDay;
			}
			public void setACHFileLimitPerDay(String aCHFileLimitPerDay) {
				ACHFileLimitPerDay = aCHFileLimitPerDay;
			}
			public String getAchCreditLimitPerRecurring() {
				return achCreditLimitPerRecurring;
			}
			public void setAchCreditLimitPerRecurring(String achCreditLimitPerRecurring) {
				this.achCreditLimitPerRecurring = achCreditLimitPerRecurring;
			}
			public String getAchDebitLimitPerRecurring() {
				return achDebitLimitPerRecurring;
			}
			public void setAchDebitLimitPerRecurring(String achDebitLimitPerRecurring) {
				this.achDebitLimitPerRecurring = achDebitLimitPerRecurring;
			}
			public String getAchCreditLimitPerDay() {
				return achCreditLimitPerDay;
			}
			public void setAchCreditLimitPerDay(String achCreditLimitPerDay) {
				this.achCreditLimitPerDay = achCreditLimitPerDay;
			}
			public boolean isRestrictEdit() {
				return restrictEdit;
			}
			public void setRestrictEdit(boolean restrictEdit) {
				this.restrictEdit = restrictEdit;
			}
			public String getAchDebitLimitPerDay() {
				return achDebitLimitPerDay;
			}
			public void setAchDebitLimitPerDay(String achDebitLimitPerDay) {
				this.achDebitLimitPerDay = achDebitLimitPerDay;
			}
		}
		
		/**
		 * Wire limits, stored as unparsed strings: one per transaction and two per-day figures
		 * split into recurring and one-time. Nothing checks that the per-transaction value stays
		 * within either daily value.
		 */
		public class SubUserWireLimits {
			private String wireLimitPerTranc;
			private String wireLimitPerDayRecurring;  
			private String wireLimitPerDayOneTime;
			/**
			 * Independent of the restrictEdit flags in the other two limit groups.
			 */
			private boolean restrictEdit;
			
			public String getWireLimitPerTranc() {
				return wireLimitPerTranc;
			}
			public void setWireLimitPerTranc(String wireLimitPerTranc) {
				this.wireLimitPerTranc = wireLimitPerTranc;
			}
			public String getWireLimitPerDayOneTime() {
				return wireLimitPerDayOneTime;
			}
			public void setWireLimitPerDayOneTime(String wireLimitPerDayOneTime) {
				this.wireLimitPerDayOneTime = wireLimitPerDayOneTime;
			}
			public String getWireLimitPerDayRecurring() {
				return wireLimitPerDayRecurring;
			}
			public void setWireLimitPerDayRecurring(String wireLimitPerDayRecurring) {
				this.wireLimitPerDayRecurring = wireLimitPerDayRecurring;
			}
			public boolean isRestrictEdit() {
				return restrictEdit;
			}
			public void setRestrictEdit(boolean restrictEdit) {
				this.restrictEdit = restrictEdit;
			}
		}
		
		/**
		 * Funds-transfer limits with one per-transaction and one per-day string. As in the other
		 * groups, the values are not parsed and their relative sizes are not checked.
		 */
		public class SubUserFundsLimits {
			private String fundsLimitPerTranc;
			private String fundsLimitPerDay;  
			private boolean restrictEdit;
			
			public String getFundsLimitPerTranc() {
				return fundsLimitPerTranc;
			}
			public void setFundsLimitPerTranc(String fundsLimitPerTranc) {
				this.fundsLimitPerTranc = fundsLimitPerTranc;
			}
			public String getFundsLimitPerDay() {
				return fundsLimitPerDay;
			}
			public void setFundsLimitPerDay(String fundsLimitPerDay) {
				this.fundsLimitPerDay = fundsLimitPerDay;
			}
			public boolean isRestrictEdit() {
				return restrictEdit;
			}
			public void setRestrictEdit(boolean restrictEdit) {
				this.restrictEdit = restrictEdit;
			}
		}
	}
	
	/**
	 * One sub-object per menu area, each null until set. The fields start with capitals, but the
	 * accessors use standard bean names, so a property found through getUserType is "userType"
	 * while the field itself is UserType.
	 */
	public class SubUserViews {
		/**
		 * The only string in the view tree; it is stored as given, and nothing here limits it to a
		 * fixed set of values.
		 */
		private String UserType;
		/**
		 * Every area field below holds an instance of an inner class of SubUserViews, so those
		 * instances must be created through a SubUserViews object, as in views.new
		 * SubUserAccounts().
		 */
		private SubUserAccounts Accounts;
		private SubUserCheckDeposit CheckDeposit;
		private SubUserPayments Payments;
		private SubUserPaymentsWireTransfer PaymentsWireTransfer;
		private SubUserBusinessServices  BusinessServices;
		private SubUserBusinessServicesACH  BusinessServicesACH;
		private SubUserBusinessServicesWireTransfer  BusinessServicesWireTransfer;
		private SubUserBusinessServicesPositivePay  BusinessServicesPositivePay; 
		private SubUserOtherServices  OtherServices; 
		private SubUserProfileManagement ProfileManagement;
		private SubUserAdministrativeTools AdministrativeTools;
		private SubUserAdministrativeToolsUserManagement  AdministrativeToolsUserManagement;
		private SubUserCalculators Calculators;
		public String getUserType() {
			return UserType;
		}
		public void setUserType(String userType) {
			UserType = userType;
		}
		
		/**
		 * Like every setter in this class, it replaces the whole area object; no flag of the old
		 * and new objects is merged.
		 */
		public SubUserCalculators getCalculators() {
			return Calculators;
		}
		public void setCalculators(SubUserCalculators calculators) {
			Calculators = calculators;
		}
		
		public SubUserAdministrativeToolsUserManagement getAdministrativeToolsUserManagement() {
			return AdministrativeToolsUserManagement;
		}
		public void setAdministrativeToolsUserManagement(SubUserAdministrativeToolsUserManagement administrativeToolsUserManagement) {
			AdministrativeToolsUserManagement = administrativeToolsUserManagement;
		}
		public SubUserAdministrativeTools getAdministrativeTools() {
			return AdministrativeTools;
		}
		public void setAdministrativeTools(SubUserAdministrativeTools administrativeTools) {
			AdministrativeTools = administrativeTools;
		}
		public SubUserProfileManagement getProfileManagement() {
			return ProfileManagement;
		}
		public void setProfileManagement(SubUserProfileManagement profileManagement) {
			ProfileManagement = profileManagement;
		}
		public SubUserOtherServices getOtherServices() {
			return OtherServices;
		}
		public void setOtherServices(SubUserOtherServices otherServices) {
			OtherServices = otherServices;
		}
		public SubUserBusinessServices getBusinessServices() {
			return BusinessServices;
		}
		public void setBusinessServices(SubUserBusinessServices businessServices) {
			BusinessServices = businessServices;
		}
		public SubUserBusinessServicesPositivePay getBusinessServicesPositivePay() {
			return BusinessServicesPositivePay;
		}
		public void setBusinessServicesPositivePay(SubUserBusinessServicesPositivePay businessServicesPositivePay) {
			BusinessServicesPositivePay = businessServicesPositivePay;
		}
		public SubUserBusinessServicesWireTransfer getBusinessServicesWireTransfer() {
			return BusinessServicesWireTransfer;
		}
		public void setBusinessServicesWireTransfer(SubUserBusinessServicesWireTransfer businessServicesWireTransfer) {
			BusinessServicesWireTransfer = businessServicesWireTransfer;
		}
		public SubUserBusinessServicesACH getBusinessServicesACH() {
			return BusinessServicesACH;
		}
		public void setBusinessServicesACH(SubUserBusinessServicesACH businessServicesACH) {
			BusinessServicesACH = businessServicesACH;
		}
		public SubUserPaymentsWireTransfer getPaymentsWireTransfer() {
			return PaymentsWireTransfer;
		}
		public void setPaymentsWireTransfer(SubUserPaymentsWireTransfer paymentsWireTransfer) {
			PaymentsWireTransfer = paymentsWireTransfer;
		}
		public SubUserPayments getPayments() {
			return Payments;
		}
		public void setPayments(SubUserPayments payments) {
			Payments = payments;
		}
		public SubUserCheckDeposit getCheckDeposit() {
			return CheckDeposit;
		}
		public void setCheckDeposit(SubUserCheckDeposit checkDeposit) {
			CheckDeposit = checkDeposit;
		}
		public SubUserAccounts getAccounts() {
			return Accounts;
		}
		public void setAccounts(SubUserAccounts accounts) {
			Accounts = accounts;
		}
		
		/**
		 * Three on/off switches, one per calculator type, all false until set.
		 */
		public class SubUserCalculators {
			private boolean Loan;
			private boolean Savings;
			private boolean Bond;
			public boolean isLoan() {
				return Loan;
			}
			public void setLoan(boolean loan) {
				Loan = loan;
			}
			public boolean isSavings() {
				return Savings;
			}
			public void setSavings(boolean savings) {
				Savings = savings;
			}
			public boolean isBond() {
				return Bond;
			}
			public void setBond(boolean bond) {
				Bond = bond;
			}
		}
		
		/**
		 * The user-management flags under administrative tools. This is kept apart from
		 * SubUserAdministrativeTools, so enabling SessionsReport there grants none of these three
		 * flags.
		 */
		public class SubUserAdministrativeToolsUserManagement {
			private boolean ActivityReport;
			private boolean CreateNewUsers;
			private boolean Users;
			public boolean isUsers() {
				return Users;
			}
			public void setUsers(boolean users) {
				Users = users;
			}
			public boolean isActivityReport() {
				return ActivityReport;
			}
			public void setActivityReport(boolean activityReport) {
				ActivityReport = activityReport;
			}
			public boolean isCreateNewUsers() {
				return CreateNewUsers;
			}
			public void setCreateNewUsers(boolean createNewUsers) {
				CreateNewUsers = createNewUsers;
			}
		}
		
		/**
		 * Holds only the sessions-report flag. The user-management switches live in their own
		 * sibling object set through setAdministrativeToolsUserManagement.
		 */
		public class SubUserAdministrativeTools {
			private boolean SessionsReport;

			public boolean isSessionsReport() {
				return SessionsReport;
			}

			public void setSessionsReport(boolean sessionsReport) {
				SessionsReport = sessionsReport;
			}
			
		}

		/**
		 * The profile-area flags. The field viewEnrollments starts lower-case, unlike its
		 * siblings, but its accessors follow the same isX and setX pattern.
		 */
		public class SubUserProfileManagement {
			private boolean ChangePassword;
			private boolean ChangeSecurityQuestion;
			private boolean ViewPersonalInfo;
			private boolean Reminders;
			/**
			 * This flag is separate from the StatementsEnrollment flag in SubUserAccounts; the two
			 * are set and read independently.
			 */
			private boolean StatementsEnrollment;
			private boolean viewEnrollments;
			public boolean isViewEnrollments() {
				return viewEnrollments;
			}
			public void setViewEnrollments(boolean viewEnrollments) {
				this.viewEnrollments = viewEnrollments;
			}
			public boolean isStatementsEnrollment() {
				return StatementsEnrollment;
			}
			public void setStatementsEnrollment(boolean statementsEnrollment) {
				StatementsEnrollment = statementsEnrollment;
			}
			public boolean isReminders() {
				return Reminders;
			}
			public void setReminders(boolean reminders) {
				Reminders = reminders;
			}
			public boolean isViewPersonalInfo() {
				return ViewPersonalInfo;
			}
			public void setViewPersonalInfo(boolean viewPersonalInfo) {
				ViewPersonalInfo = viewPersonalInfo;
			}
			public boolean isChangeSecurityQuestion() {
				return ChangeSecurityQuestion;
			}
			public void setChangeSecurityQuestion(boolean changeSecurityQuestion) {
				ChangeSecurityQuestion = changeSecurityQuestion;
			}
			public boolean isChangePassword() {
				return ChangePassword;
			}
			public void setChangePassword(boolean changePassword) {
				ChangePassword = changePassword;
			}
		}

		/**
		 * Four independent switches for miscellaneous services, each false by default.
		 */
		public class SubUserOtherServices {
			private boolean OrderChecks;
			private boolean Alerts;
			private boolean BankMail;
			private boolean StopPayments;
			public boolean isStopPayments() {
				return StopPayments;
			}
			public void setStopPayments(boolean stopPayments) {
				StopPayments = stopPayments;
			}
			public boolean isBankMail() {
				return BankMail;
			}
			public void setBankMail(boolean bankMail) {
				BankMail = bankMail;
			}
			public boolean isAlerts() {
				return Alerts;
			}
			public void setAlerts(boolean alerts) {
				Alerts = alerts;
			}
			public boolean isOrderChecks() {
				return OrderChecks;
			}
			public void setOrderChecks(boolean orderChecks) {
				OrderChecks = orderChecks;
			}
		}

		/**
		 * The BillPay flag here is separate from the BillPay flag in SubUserPayments. PositivePay
		 * here is a single switch, while the detailed positive-pay rights sit in
		 * SubUserBusinessServicesPositivePay; nothing keeps the two consistent.
		 */
		public class SubUserBusinessServices {
			private boolean BillPay;
			private boolean PositivePay;
			private boolean BusinessThirdPartyTransfer;
			private boolean BusinessFundsTransfer;
			public boolean isBillPay() {
				return BillPay;
			}
			public void setBillPay(boolean billPay) {
				BillPay = billPay;
			}
			public boolean isPositivePay() {
				return PositivePay;
			}
			public void setPositivePay(boolean positivePay) {
				PositivePay = positivePay;
			}
			public boolean isBusinessThirdPartyTransfer() {
				return BusinessThirdPartyTransfer;
			}
			public void setBusinessThirdPartyTransfer(boolean businessThirdPartyTransfer) {
				BusinessThirdPartyTransfer = businessThirdPartyTransfer;
			}
			public boolean isBusinessFundsTransfer() {
				return BusinessFundsTransfer;
			}
			public void setBusinessFundsTransfer(boolean businessFundsTransfer) {
				BusinessFundsTransfer = businessFundsTransfer;
			}
		}

		/**
		 * The positive-pay rights split into issue entry, issue file import and exception review.
		 * These flags are read on their own and are not gated by the PositivePay switch in
		 * SubUserBusinessServices.
		 */
		public class SubUserBusinessServicesPositivePay {
			private boolean IssueInput;
			private boolean IssueFileImport;
			private boolean ExceptionReview;
			public boolean isExceptionReview() {
				return ExceptionReview;
			}
			public void setExceptionReview(boolean exceptionReview) {
				ExceptionReview = exceptionReview;
			}
			public boolean isIssueInput() {
				return IssueInput;
			}
			public void setIssueInput(boolean issueInput) {
				IssueInput = issueInput;
			}
			public boolean isIssueFileImport() {
				return IssueFileImport;
			}
			public void setIssueFileImport(boolean issueFileImport) {
				IssueFileImport = issueFileImport;
			}
		}

		/**
		 * Has the same five wire flags as SubUserPaymentsWireTransfer, but it is a distinct type.
		 * An instance of one cannot be passed where the other is expected, and values must be
		 * copied flag by flag.
		 */
		public class SubUserBusinessServicesWireTransfer {
			private boolean WireTransferRequest;
			private boolean WireTransferAuthorization;
			private boolean ListBeneficiary;
			private boolean WireTransferHistory;
			private boolean WireTransferInstruction;
			public boolean isListBeneficiary() {
				return ListBeneficiary;
			}
			public void setListBeneficiary(boolean listBeneficiary) {
				ListBeneficiary = listBeneficiary;
			}
			public boolean isWireTransferInstruction() {
				return WireTransferInstruction;
			}
			public void setWireTransferInstruction(boolean wireTransferInstruction) {
				WireTransferInstruction = wireTransferInstruction;
			}
			public boolean isWireTransferRequest() {
				return WireTransferRequest;
			}
			public void setWireTransferRequest(boolean wireTransferRequest) {
				WireTransferRequest = wireTransferRequest;
			}
			public boolean isWireTransferHistory() {
				return WireTransferHistory;
			}
			public void setWireTransferHistory(boolean wireTransferHistory) {
				WireTransferHistory = wireTransferHistory;
			}
			public boolean isWireTransferAuthorization() {
				return WireTransferAuthorization;
			}
			public void setWireTransferAuthorization(boolean wireTransferAuthorization) {
				WireTransferAuthorization = wireTransferAuthorization;
			}
		}

		/**
		 * The ACH rights, eight independent flags. The orphan variants of file import and add
		 * batch are separate from the plain ones, so granting ACHFileImport leaves
		 * ACHFileImportOrphan false.
		 */
		public class SubUserBusinessServicesACH {
			private boolean ACHFileImport;
			private boolean CreateNewBatch;
			private boolean ACHFileImportOrphan;
			private boolean AddBatchHeader;
			private boolean AddBatchOrphan;
			/**
			 * The two authorization flags, for batches and for imported files, are independent;
			 * each must be set on its own.
			 */
			private boolean ACHBatchAuthorization;
			private boolean ACHFileImportAuthorization;
			private boolean ACHAddNewRecipients;
			
			
			public boolean isAddBatchOrphan() {
				return AddBatchOrphan;
			}
			public void setAddBatchOrphan(boolean addBatchOrphan) {
				AddBatchOrphan = addBatchOrphan;
			}
			public boolean isACHFileImportOrphan() {
				return ACHFileImportOrphan;
			}
			/**
			 * The parameter name aCHFileImportOrphan comes from the capitalised field name; the
			 * field is assigned without "this" because the two names differ in case.
			 */
			public void setACHFileImportOrphan(boolean aCHFileImportOrphan) {
				ACHFileImportOrphan = aCHFileImportOrphan;
			}
			public boolean isAddBatchHeader() {
				return AddBatchHeader;
			}
			public void setAddBatchHeader(boolean addBatchHeader) {
				AddBatchHeader = addBatchHeader;
			}
			public boolean isCreateNewBatch() {
				return CreateNewBatch;
			}
			public void setCreateNewBatch(boolean createNewBatch) {
				CreateNewBatch = createNewBatch;
			}
			public boolean isACHAddNewRecipients() {
				return ACHAddNewRecipients;
			}
			public void setACHAddNewRecipients(boolean aCHAddNewRecipients) {
				ACHAddNewRecipients = aCHAddNewRecipients;
			}
			public boolean isACHBatchAuthorization() {
				return ACHBatchAuthorization;
			}
			public void setACHBatchAuthorization(boolean aCHBatchAuthorization) {
				ACHBatchAuthorization = aCHBatchAuthorization;
			}
			public boolean isACHFileImport() {
				return ACHFileImport;
			}
			public void setACHFileImport(boolean aCHFileImport) {
				ACHFileImport = aCHFileImport;
			}
			public boolean isACHFileImportAuthorization() {
				return ACHFileImportAuthorization;
			}
			public void setACHFileImportAuthorization(boolean aCHFileImportAuthorization) {
				ACHFileImportAuthorization = aCHFileImportAuthorization;
			}
		}

		/**
		 * The wire rights under the payments area. This object is set through
		 * setPaymentsWireTransfer and is separate from the business-services wire object, so the
		 * same flag can differ between the two.
		 */
		public class SubUserPaymentsWireTransfer {
			private boolean WireTransferRequest;
			private boolean WireTransferAuthorization;
			private boolean ListBeneficiary;
			private boolean WireTransferHistory;
			private boolean WireTransferInstruction;
			public boolean isListBeneficiary() {
				return ListBeneficiary;
			}
			public void setListBeneficiary(boolean listBeneficiary) {
				ListBeneficiary = listBeneficiary;
			}
			public boolean isWireTransferRequest() {
				return WireTransferRequest;
			}
			public void setWireTransferRequest(boolean wireTransferRequest) {
				WireTransferRequest = wireTransferRequest;
			}
			public boolean isWireTransferInstruction() {
				return WireTransferInstruction;
			}
			public void setWireTransferInstruction(boolean wireTransferInstruction) {
				WireTransferInstruction = wireTransferInstruction;
			}
			public boolean isWireTransferHistory() {
				return WireTransferHistory;
			}
			public void setWireTransferHistory(boolean wireTransferHistory) {
				WireTransferHistory = wireTransferHistory;
			}
			public boolean isWireTransferAuthorization() {
				return WireTransferAuthorization;
			}
			public void setWireTransferAuthorization(boolean wireTransferAuthorization) {
				WireTransferAuthorization = wireTransferAuthorization;
			}
		}

		/**
		 * The payment rights, six independent flags. FundsTransfer, ThirdPartyTransfer and
		 * TransferMoneyAtOtherFI are separate switches, so enabling one sets none of the others.
		 */
		public class SubUserPayments {
			private boolean BillPay;
			private boolean FundsTransfer;
			private boolean PayOtherPeople;
			private boolean PendingTransfer;
			private boolean ThirdPartyTransfer;
			private boolean TransferMoneyAtOtherFI;
			public boolean isPayOtherPeople() {
				return PayOtherPeople;
			}
			public void setPayOtherPeople(boolean payOtherPeople) {
				PayOtherPeople = payOtherPeople;
			}
			public boolean isThirdPartyTransfer() {
				return ThirdPartyTransfer;
			}
			public void setThirdPartyTransfer(boolean thirdPartyTransfer) {
				ThirdPartyTransfer = thirdPartyTransfer;
			}
			public boolean isTransferMoneyAtOtherFI() {
				return TransferMoneyAtOtherFI;
			}
			public void setTransferMoneyAtOtherFI(boolean transferMoneyAtOtherFI) {
				TransferMoneyAtOtherFI = transferMoneyAtOtherFI;
			}
			public boolean isFundsTransfer() {
				return FundsTransfer;
			}
			public void setFundsTransfer(boolean fundsTransfer) {
				FundsTransfer = fundsTransfer;
			}
			public boolean isPendingTransfer() {
				return PendingTransfer;
			}
			public void setPendingTransfer(boolean pendingTransfer) {
				PendingTransfer = pendingTransfer;
			}
			public boolean isBillPay() {
				return BillPay;
			}
			public void setBillPay(boolean billPay) {
				BillPay = billPay;
			}
		}

		/**
		 * Two flags for the check-deposit area, one for making a deposit and one for viewing
		 * deposit history, each false until set.
		 */
		public class SubUserCheckDeposit {
			private boolean DepositCheck;
			private boolean DepositHistory;
			public boolean isDepositHistory() {
				return DepositHistory;
			}
			public void setDepositHistory(boolean depositHistory) {
				DepositHistory = depositHistory;
			}
			public boolean isDepositCheck() {
				return DepositCheck;
			}
			public void setDepositCheck(boolean depositCheck) {
				DepositCheck = depositCheck;
			}
		}

		/**
		 * The account-area flags. StatementsEnrollment here is independent of the flag with the
		 * same name in SubUserProfileManagement, so each area must be set on its own.
		 */
		public class SubUserAccounts {
			private boolean Overview;
			private boolean DetailsHistory;
			private boolean Statements;
			private boolean StatementsEnrollment;
			
			public boolean isStatementsEnrollment() {
				return StatementsEnrollment;
			}
			public void setStatementsEnrollment(boolean statementsEnrollment) {
				StatementsEnrollment = statementsEnrollment;
			}
			public boolean isStatements() {
				return Statements;
			}
			public void setStatements(boolean statements) {
				Statements = statements;
			}
			public boolean isDetailsHistory() {
				return DetailsHistory;
			}
			public void setDetailsHistory(boolean detailsHistory) {
				DetailsHistory = detailsHistory;
			}
			public boolean isOverview() {
				return Overview;
			}
			public void setOverview(boolean overview) {
				Overview = overview;
			}
			
		}
	}
}
