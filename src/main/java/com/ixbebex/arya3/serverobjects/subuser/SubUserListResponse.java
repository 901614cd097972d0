/*
 * Holds a list of sub-user records as a tree of mutable objects with paired getters and setters;
 * the only other logic is one toString method. The root carries an int status and an array of
 * SubUserListResponseData records. Each record nests privileges (monetary limits, per-account
 * access lists and per-screen view flags), contact numbers and record-level account access
 * entries. Every nested type is a non-static inner class, so each instance keeps a hidden
 * reference to its enclosing instance and must be created through one, as in response.new
 * SubUserListResponseData(). No setter validates or copies: arrays and child objects are stored
 * and returned by reference, and unset values stay null, false or 0.
 */
package com.ixbebex.arya3.serverobjects.subuser;

/**
 * Root of the tree. It relies on the implicit constructor, so a fresh instance has status 0 and
 * responseData null until the setters run.
 */
public class SubUserListResponse {
    /**
     * Numeric status of the whole response. It is separate from the String status on each record.
     * As a primitive it reads 0 when never set, so 0 cannot be told apart from an absent value.
     */
    private int status;
    /**
     * One element per sub-user record. It stays null, not empty, until set, so code that loops
     * over it must check for null first.
     */
    private SubUserListResponseData[] responseData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into one of its slots also changes
     * this response.
     */
    public SubUserListResponseData[] getResponseData() {
        return responseData;
    }

    /**
     * Keeps the caller's array reference without copying or checking it. Passing null clears the
     * list, and later writes to the caller's array show up here.
     */
    public void setResponseData(SubUserListResponseData[] responseData) {
        this.responseData = responseData;
    }

    /**
     * One sub-user record. As a non-static inner class it can only be built from an existing
     * response, as in response.new SubUserListResponseData(). Every type nested below it carries
     * the same rule relative to its own parent.
     */
    public class SubUserListResponseData {
        /**
         * Held separately from userId and customerId. Nothing here keeps these identifiers
         * related, so setting one leaves the others unchanged.
         */
        private String _id;
        private String userId;
        private String customerId;
        private String userName;
        private String emailId;
        private String customerType;
        private String defaultScreen;
        /**
         * Text status of this one record. It shares its name with the root's int status but has a
         * different type on a different object, so the two never share a value.
         */
        private String status;
        /**
         * Array of SubUserSecurityQuestions held by reference; null until set.
         */
        private SubUserSecurityQuestions[] securityQuestion;
        /**
         * Entry point to limits, per-account access and screen flags. Null until setPrivilege
         * runs, so reading privilege.getLimits() on a fresh record throws NullPointerException.
         */
        private SubUserPrivilege privilege;
        private SubUserContact contact;
        private String customerName;
        /**
         * Record-level account entries of type AccountsAccess. A field under privilege.access is
         * also named accountsAccess, but it holds SubUserAccessAccount[]. The element types
         * differ, so entries cannot be moved between the two arrays without copying field by
         * field.
         */
        private AccountsAccess[] accountsAccess;

        /**
         * The accessor keeps the field's leading underscore, giving get_id and set_id rather than
         * getId; code that finds properties by accessor name sees the name _id.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getDefaultScreen() {
            return defaultScreen;
        }

        public void setDefaultScreen(String defaultScreen) {
            this.defaultScreen = defaultScreen;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored array itself, so a caller that writes into it alters this record.
         */
        public SubUserSecurityQuestions[] getSecurityQuestion() {
            return securityQuestion;
        }

        public void setSecurityQuestion(SubUserSecurityQuestions[] securityQuestion) {
            this.securityQuestion = securityQuestion;
        }

        /**
         * Null until setPrivilege runs. Reaching a wire limit takes four steps,
         * getPrivilege().getLimits().getWireLimits().getWireLimitPerTranc(), and any of the first
         * three can return null.
         */
        public SubUserPrivilege getPrivilege() {
            return privilege;
        }

        public void setPrivilege(SubUserPrivilege privilege) {
            this.privilege = privilege;
        }

        /**
         * Null until setContact runs; nothing creates a default SubUserContact.
         */
        public SubUserContact getContact() {
            return contact;
        }

        public void setContact(SubUserContact contact) {
            this.contact = contact;
        }

        /**
         * Stored independently of customerId; setting one does not look up or change the other.
         */
        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Returns the stored AccountsAccess array by reference, so edits to its elements change
         * this record.
         */
        public AccountsAccess[] getAccountsAccess() {
            return accountsAccess;
        }

        public void setAccountsAccess(AccountsAccess[] accountsAccess) {
            this.accountsAccess = accountsAccess;
        }



        public class SubUserSecurityQuestions {
        }

        /**
         * Groups three independent parts of a sub-user's rights: monetary limits, per-account
         * access lists and screen-level view flags. It needs a record to be built: record.new
         * SubUserPrivilege().
         */
        public class SubUserPrivilege {
            /**
             * Each of the three children is a separate inner-class object and stays null until its
             * setter runs; no defaults are filled in.
             */
            private SubUserPrivilegeLimits limits;
            private SubUserPrivilegeAccess access;
            private SubUserPrivilegeUserViews userViews;

            public SubUserPrivilegeLimits getLimits() {
                return limits;
            }

            public void setLimits(SubUserPrivilegeLimits limits) {
                this.limits = limits;
            }

            public SubUserPrivilegeAccess getAccess() {
                return access;
            }

            public void setAccess(SubUserPrivilegeAccess access) {
                this.access = access;
            }

            public SubUserPrivilegeUserViews getUserViews() {
                return userViews;
            }

            public void setUserViews(SubUserPrivilegeUserViews userViews) {
                this.userViews = userViews;
            }

            /**
             * Holds wire, funds and ACH limits side by side. Building a wire limit from the root
             * takes this chain: r = response.new SubUserListResponseData(); p = r.new
             * SubUserPrivilege(); l = p.new SubUserPrivilegeLimits(); w = l.new
             * SubUserWireLimits(). Then l.setWireLimits(w) and p.setLimits(l) attach them.
             * Creating an object does not attach it to its parent.
             */
            public class SubUserPrivilegeLimits {
                private SubUserWireLimits wireLimits;
                private SubUserFundsLimits fundsLimits;
                private SubUserACHLimits achLimits;

                /**
                 * Null until setWireLimits runs, even though a SubUserWireLimits can only be
                 * created from this object.
                 */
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
                 * Wire limits are stored as Strings with no parsing, number format or range check.
                 * "5000" and "abc" are stored alike, so any arithmetic or comparison is up to the
                 * code that reads them.
                 */
                public class SubUserWireLimits {
                    /**
                     * The per-day limit is split into one-time and recurring values. The
                     * per-transaction value below has no such split.
                     */
                    private String wireLimitPerDayOneTime;
                    private String wireLimitPerDayRecurring;
                    private String wireLimitPerTranc;
                    /**
                     * Primitive boolean, so it reads false until set. Each of the three limit
                     * groups has its own restrictEdit, and setting one does not touch the others.
                     */
                    private boolean restrictEdit;

                    /**
                     * Accessor order differs from field order, but each getter and setter reads
                     * and writes only its own field.
                     */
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
                 * Funds limits use the same String storage as wire limits: one per-day value, one
                 * per-transaction value, and no one-time or recurring split.
                 */
                public class SubUserFundsLimits {
                    private String fundsLimitPerDay;
                    private String fundsLimitPerTranc;
                    /**
                     * Independent of the restrictEdit flags in the wire and ACH limit groups;
                     * reads false when never set.
                     */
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

                /**
                 * ACH limits split credit from debit for both the recurring and the per-day
                 * values, and add one file-level per-day value. All five are Strings with no
                 * parsing.
                 */
                public class SubUserACHLimits {

                    private String achCreditLimitPerRecurring;
                    private String achDebitLimitPerRecurring;
                    private String achCreditLimitPerDay;
                    private String achDebitLimitPerDay;
                    /**
                     * This field name starts with capitals, unlike the lower-case ach fields
                     * beside it. Its accessors are getACHFileLimitPerDay and
                     * setACHFileLimitPerDay.
                     */
                    private String ACHFileLimitPerDay;
                    /**
                     * A third separate restrictEdit; false by default and unaffected by the wire
                     * and funds flags.
                     */
                    private boolean restrictEdit;

                    public String getACHFileLimitPerDay() {
                        return ACHFileLimitPerDay;
                    }

                    public void setACHFileLimitPerDay(String ACHFileLimitPerDay) {
                        this.ACHFileLimitPerDay = ACHFileLimitPerDay;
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
            }

            /**
             * Six separate account lists, five for specific features plus a general one, all with
             * element type SubUserAccessAccount. Nothing links them: an account in
             * accountsWireAccess need not appear in accountsAccess, and each array stays null
             * until set.
             */
            public class SubUserPrivilegeAccess {
                private SubUserAccessAccount[] accountsEStatementsAccess;
                private SubUserAccessAccount[] accountsACHAccess;
                private SubUserAccessAccount[] accountsPositivePayAccess;
                private SubUserAccessAccount[] accountsWireAccess;
                private SubUserAccessAccount[] accountsTransferAccess;
                private SubUserAccessAccount[] accountsAccess;

                /**
                 * Each getter here returns its stored array itself, so writes through the result
                 * change this object.
                 */
                public SubUserAccessAccount[] getAccountsEStatementsAccess() {
                    return accountsEStatementsAccess;
                }

                /**
                 * Each setter here keeps the given array reference with no copy and no null check.
                 * The same array may be passed to several setters, and then they share it.
                 */
                public void setAccountsEStatementsAccess(SubUserAccessAccount[] accountsEStatementsAccess) {
                    this.accountsEStatementsAccess = accountsEStatementsAccess;
                }

                public SubUserAccessAccount[] getAccountsACHAccess() {
                    return accountsACHAccess;
                }

                public void setAccountsACHAccess(SubUserAccessAccount[] accountsACHAccess) {
                    this.accountsACHAccess = accountsACHAccess;
                }

                public SubUserAccessAccount[] getAccountsPositivePayAccess() {
                    return accountsPositivePayAccess;
                }

                public void setAccountsPositivePayAccess(SubUserAccessAccount[] accountsPositivePayAccess) {
                    this.accountsPositivePayAccess = accountsPositivePayAccess;
                }

                public SubUserAccessAccount[] getAccountsWireAccess() {
                    return accountsWireAccess;
                }

                public void setAccountsWireAccess(SubUserAccessAccount[] accountsWireAccess) {
                    this.accountsWireAccess = accountsWireAccess;
                }

                public SubUserAccessAccount[] getAccountsTransferAccess() {
                    return accountsTransferAccess;
                }

                public void setAccountsTransferAccess(SubUserAccessAccount[] accountsTransferAccess) {
                    this.accountsTransferAccess = accountsTransferAccess;
                }

                public SubUserAccessAccount[] getAccountsAccess() {
                    return accountsAccess;
                }

                /**
                 * Takes SubUserAccessAccount[], not the AccountsAccess[] accepted by the
                 * record-level setter of the same name, so the two setters are not
                 * interchangeable.
                 */
                public void setAccountsAccess(SubUserAccessAccount[] accountsAccess) {
                    this.accountsAccess = accountsAccess;
                }

                /**
                 * One account inside an access list. Its five feature fields (positivePay,
                 * eStatements, wireTransfer, fundTransfer, ACHTransfer) are Strings. The
                 * record-level AccountsAccess keeps the same five names as booleans, so converting
                 * between them means parsing text.
                 */
                public class SubUserAccessAccount {
                    /**
                     * The account identifiers here are plain Strings with no format check; bankId,
                     * accountNo and branchName are stored as given.
                     */
                    private String accountNo;
                    private String accountType;
                    private String bankId;
                    private String branchName;
                    /**
                     * Held as text. No check limits it to any set of values, and it is null when
                     * unset rather than false.
                     */
                    private String positivePay;
                    /**
                     * Accessors are geteStatements and seteStatements, keeping the lower-case e of
                     * the field name eStatements.
                     */
                    private String eStatements;
                    private String wireTransfer;
                    private String fundTransfer;
                    /**
                     * Field and accessors keep the upper-case ACH prefix: getACHTransfer and
                     * setACHTransfer.
                     */
                    private String ACHTransfer;

                    public String getAccountNo() {
                        return accountNo;
                    }

                    public void setAccountNo(String accountNo) {
                        this.accountNo = accountNo;
                    }

                    public String getAccountType() {
                        return accountType;
                    }

                    public void setAccountType(String accountType) {
                        this.accountType = accountType;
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

                    public String getFundTransfer() {
                        return fundTransfer;
                    }

                    public void setFundTransfer(String fundTransfer) {
                        this.fundTransfer = fundTransfer;
                    }

                    public String getWireTransfer() {
                        return wireTransfer;
                    }

                    public void setWireTransfer(String wireTransfer) {
                        this.wireTransfer = wireTransfer;
                    }

                    public String getACHTransfer() {
                        return ACHTransfer;
                    }

                    public void setACHTransfer(String ACHTransfer) {
                        this.ACHTransfer = ACHTransfer;
                    }

                    public String getPositivePay() {
                        return positivePay;
                    }

                    public void setPositivePay(String positivePay) {
                        this.positivePay = positivePay;
                    }

                    public String geteStatements() {
                        return eStatements;
                    }

                    public void seteStatements(String eStatements) {
                        this.eStatements = eStatements;
                    }
                }
            }

            /**
             * Screen-level permissions grouped by menu area into thirteen child objects plus a
             * UserType string. Each child holds primitive boolean flags, so a child that exists
             * but was never filled reports false for every screen, while a child that was never
             * set is null.
             */
            public class SubUserPrivilegeUserViews {
                /**
                 * Field names here start with upper-case letters while accessors use the usual
                 * prefixes. For example, the field BusinessServices pairs with
                 * getBusinessServices, and renaming a field does not rename its accessor.
                 */
                private SubUserBusinessServices BusinessServices;
                private SubUserProfileManagement ProfileManagement;
                private SubUserAccounts Accounts;
                private SubUserPayments Payments;
                private SubUserOtherServices OtherServices;
                private SubUserPaymentsWireTransfer PaymentsWireTransfer;
                private SubUserBusinessServicesPositivePay BusinessServicesPositivePay;
                private SubUserCalculators Calculators;
                private SubUserAdministrativeToolsUserManagement AdministrativeToolsUserManagement;
                private SubUserCheckDeposit CheckDeposit;
                private SubUserAdministrativeTools AdministrativeTools;
                private SubUserBusinessServicesWireTransfer BusinessServicesWireTransfer;
                private SubUserBusinessServicesACH BusinessServicesACH;
                /**
                 * Free text. Nothing here ties its value to which flag objects are set or to their
                 * values.
                 */
                private String UserType;

                public String getUserType() {
                    return UserType;
                }

                public void setUserType(String UserType) {
                    this.UserType = UserType;
                }

                /**
                 * Each getter in this class returns its child object or null, and never creates a
                 * default child.
                 */
                public SubUserCalculators getCalculators() {
                    return Calculators;
                }

                public void setCalculators(SubUserCalculators Calculators) {
                    this.Calculators = Calculators;
                }

                public SubUserAdministrativeToolsUserManagement getAdministrativeToolsUserManagement() {
                    return AdministrativeToolsUserManagement;
                }

                public void setAdministrativeToolsUserManagement(SubUserAdministrativeToolsUserManagement AdministrativeToolsUserManagement) {
                    this.AdministrativeToolsUserManagement = AdministrativeToolsUserManagement;
                }

                public SubUserAdministrativeTools getAdministrativeTools() {
                    return AdministrativeTools;
                }

                public void setAdministrativeTools(SubUserAdministrativeTools AdministrativeTools) {
                    this.AdministrativeTools = AdministrativeTools;
                }

                public SubUserProfileManagement getProfileManagement() {
                    return ProfileManagement;
                }

                public void setProfileManagement(SubUserProfileManagement ProfileManagement) {
                    this.ProfileManagement = ProfileManagement;
                }

                public SubUserOtherServices getOtherServices() {
                    return OtherServices;
                }

                public void setOtherServices(SubUserOtherServices OtherServices) {
                    this.OtherServices = OtherServices;
                }

                public SubUserBusinessServices getBusinessServices() {
                    return BusinessServices;
                }

                public void setBusinessServices(SubUserBusinessServices BusinessServices) {
                    this.BusinessServices = BusinessServices;
                }

                public SubUserBusinessServicesPositivePay getBusinessServicesPositivePay() {
                    return BusinessServicesPositivePay;
                }

                public void setBusinessServicesPositivePay(SubUserBusinessServicesPositivePay BusinessServicesPositivePay) {
                    this.BusinessServicesPositivePay = BusinessServicesPositivePay;
                }

                public SubUserBusinessServicesWireTransfer getBusinessServicesWireTransfer() {
                    return BusinessServicesWireTransfer;
                }

                public void setBusinessServicesWireTransfer(SubUserBusinessServicesWireTransfer BusinessServicesWireTransfer) {
                    this.BusinessServicesWireTransfer = BusinessServicesWireTransfer;
                }

                public SubUserBusinessServicesACH getBusinessServicesACH() {
                    return BusinessServicesACH;
                }

                public void setBusinessServicesACH(SubUserBusinessServicesACH BusinessServicesACH) {
                    this.BusinessServicesACH = BusinessServicesACH;
                }

                public SubUserPaymentsWireTransfer getPaymentsWireTransfer() {
                    return PaymentsWireTransfer;
                }

                public void setPaymentsWireTransfer(SubUserPaymentsWireTransfer PaymentsWireTransfer) {
                    this.PaymentsWireTransfer = PaymentsWireTransfer;
                }

                public SubUserPayments getPayments() {
                    return Payments;
                }

                public void setPayments(SubUserPayments Payments) {
                    this.Payments = Payments;
                }

                public SubUserCheckDeposit getCheckDeposit() {
                    return CheckDeposit;
                }

                public void setCheckDeposit(SubUserCheckDeposit CheckDeposit) {
                    this.CheckDeposit = CheckDeposit;
                }

                public SubUserAccounts getAccounts() {
                    return Accounts;
                }

                public void setAccounts(SubUserAccounts Accounts) {
                    this.Accounts = Accounts;
                }

                /**
                 * Three independent calculator flags, each false until set.
                 */
                public class SubUserCalculators {
                    private boolean Savings;
                    private boolean Bond;
                    private boolean Loan;

                    public boolean isLoan() {
                        return Loan;
                    }

                    public void setLoan(boolean Loan) {
                        this.Loan = Loan;
                    }

                    public boolean isSavings() {
                        return Savings;
                    }

                    public void setSavings(boolean Savings) {
                        this.Savings = Savings;
                    }

                    public boolean isBond() {
                        return Bond;
                    }

                    public void setBond(boolean Bond) {
                        this.Bond = Bond;
                    }
                }

                /**
                 * Flags for user-management screens. CreateNewUsers and Users are separate fields,
                 * so granting one does not imply the other.
                 */
                public class SubUserAdministrativeToolsUserManagement {
                    private boolean Users;
                    private boolean ActivityReport;
                    private boolean CreateNewUsers;

                    public boolean isUsers() {
                        return Users;
                    }

                    public void setUsers(boolean Users) {
                        this.Users = Users;
                    }

                    public boolean isActivityReport() {
                        return ActivityReport;
                    }

                    public void setActivityReport(boolean ActivityReport) {
                        this.ActivityReport = ActivityReport;
                    }

                    public boolean isCreateNewUsers() {
                        return CreateNewUsers;
                    }

                    public void setCreateNewUsers(boolean CreateNewUsers) {
                        this.CreateNewUsers = CreateNewUsers;
                    }
                }

                /**
                 * Holds only the sessions-report flag. The user-management flags live in the
                 * separate AdministrativeToolsUserManagement object, so each of the two has its
                 * own setter on the parent.
                 */
                public class SubUserAdministrativeTools {
                    private boolean SessionsReport;

                    public boolean isSessionsReport() {
                        return SessionsReport;
                    }

                    public void setSessionsReport(boolean SessionsReport) {
                        this.SessionsReport = SessionsReport;
                    }
                }

                /**
                 * viewEnrollments starts lower-case while its siblings start upper-case; its
                 * accessors are still isViewEnrollments and setViewEnrollments.
                 * StatementsEnrollment here is independent of the field with the same name in
                 * SubUserAccounts.
                 */
                public class SubUserProfileManagement {
                    private boolean viewEnrollments;
                    private boolean StatementsEnrollment;
                    private boolean Reminders;
                    private boolean ViewPersonalInfo;
                    private boolean ChangeSecurityQuestion;
                    private boolean ChangePassword;

                    public boolean isViewEnrollments() {
                        return viewEnrollments;
                    }

                    public void setViewEnrollments(boolean viewEnrollments) {
                        this.viewEnrollments = viewEnrollments;
                    }

                    public boolean isStatementsEnrollment() {
                        return StatementsEnrollment;
                    }

                    public void setStatementsEnrollment(boolean StatementsEnrollment) {
                        this.StatementsEnrollment = StatementsEnrollment;
                    }

                    public boolean isReminders() {
                        return Reminders;
                    }

                    public void setReminders(boolean Reminders) {
                        this.Reminders = Reminders;
                    }

                    public boolean isViewPersonalInfo() {
                        return ViewPersonalInfo;
                    }

                    public void setViewPersonalInfo(boolean ViewPersonalInfo) {
                        this.ViewPersonalInfo = ViewPersonalInfo;
                    }

                    public boolean isChangeSecurityQuestion() {
                        return ChangeSecurityQuestion;
                    }

                    public void setChangeSecurityQuestion(boolean ChangeSecurityQuestion) {
                        this.ChangeSecurityQuestion = ChangeSecurityQuestion;
                    }

                    public boolean isChangePassword() {
                        return ChangePassword;
                    }

                    public void setChangePassword(boolean ChangePassword) {
                        this.ChangePassword = ChangePassword;
                    }
                }

                /**
                 * Four independent flags for other services, each false until set.
                 */
                public class SubUserOtherServices {
                    private boolean StopPayments;
                    private boolean BankMail;
                    private boolean Alerts;
                    private boolean OrderChecks;

                    public boolean isStopPayments() {
                        return StopPayments;
                    }

                    public void setStopPayments(boolean StopPayments) {
                        this.StopPayments = StopPayments;
                    }

                    public boolean isBankMail() {
                        return BankMail;
                    }

                    public void setBankMail(boolean BankMail) {
                        this.BankMail = BankMail;
                    }

                    public boolean isAlerts() {
                        return Alerts;
                    }

                    public void setAlerts(boolean Alerts) {
                        this.Alerts = Alerts;
                    }

                    public boolean isOrderChecks() {
                        return OrderChecks;
                    }

                    public void setOrderChecks(boolean OrderChecks) {
                        this.OrderChecks = OrderChecks;
                    }
                }

                /**
                 * BillPay here is a different field from SubUserPayments.BillPay, so changing one
                 * leaves the other as it was. PositivePay here is likewise separate from the
                 * detailed flags in SubUserBusinessServicesPositivePay.
                 */
                public class SubUserBusinessServices {
                    private boolean PositivePay;
                    private boolean BusinessThirdPartyTransfer;
                    private boolean BillPay;
                    private boolean BusinessFundsTransfer;

                    public boolean isBillPay() {
                        return BillPay;
                    }

                    public void setBillPay(boolean BillPay) {
                        this.BillPay = BillPay;
                    }

                    public boolean isPositivePay() {
                        return PositivePay;
                    }

                    public void setPositivePay(boolean PositivePay) {
                        this.PositivePay = PositivePay;
                    }

                    public boolean isBusinessThirdPartyTransfer() {
                        return BusinessThirdPartyTransfer;
                    }

                    public void setBusinessThirdPartyTransfer(boolean BusinessThirdPartyTransfer) {
                        this.BusinessThirdPartyTransfer = BusinessThirdPartyTransfer;
                    }

                    public boolean isBusinessFundsTransfer() {
                        return BusinessFundsTransfer;
                    }

                    public void setBusinessFundsTransfer(boolean BusinessFundsTransfer) {
                        this.BusinessFundsTransfer = BusinessFundsTransfer;
                    }
                }

                /**
                 * Detailed positive-pay screen flags. The coarse PositivePay flag sits in
                 * SubUserBusinessServices, and nothing here keeps the two consistent, so
                 * ExceptionReview can be true while that flag is false.
                 */
                public class SubUserBusinessServicesPositivePay {
                    private boolean ExceptionReview;
                    private boolean IssueInput;
                    private boolean IssueFileImport;

                    public boolean isExceptionReview() {
                        return ExceptionReview;
                    }

                    public void setExceptionReview(boolean ExceptionReview) {
                        this.ExceptionReview = ExceptionReview;
                    }

                    public boolean isIssueInput() {
                        return IssueInput;
                    }

                    public void setIssueInput(boolean IssueInput) {
                        this.IssueInput = IssueInput;
                    }

                    public boolean isIssueFileImport() {
                        return IssueFileImport;
                    }

                    public void setIssueFileImport(boolean IssueFileImport) {
                        this.IssueFileImport = IssueFileImport;
                    }
                }

                /**
                 * Has the same five flags as SubUserPaymentsWireTransfer, but the two are distinct
                 * classes. An instance of one cannot be passed where the other is expected;
                 * copying means setting each of the five flags.
                 */
                public class SubUserBusinessServicesWireTransfer {
                    private boolean WireTransferInstruction;
                    private boolean ListBeneficiary;
                    private boolean WireTransferRequest;
                    private boolean WireTransferAuthorization;
                    private boolean WireTransferHistory;

                    public boolean isListBeneficiary() {
                        return ListBeneficiary;
                    }

                    public void setListBeneficiary(boolean ListBeneficiary) {
                        this.ListBeneficiary = ListBeneficiary;
                    }

                    public boolean isWireTransferInstruction() {
                        return WireTransferInstruction;
                    }

                    public void setWireTransferInstruction(boolean WireTransferInstruction) {
                        this.WireTransferInstruction = WireTransferInstruction;
                    }

                    public boolean isWireTransferRequest() {
                        return WireTransferRequest;
                    }

                    public void setWireTransferRequest(boolean WireTransferRequest) {
                        this.WireTransferRequest = WireTransferRequest;
                    }

                    public boolean isWireTransferHistory() {
                        return WireTransferHistory;
                    }

                    public void setWireTransferHistory(boolean WireTransferHistory) {
                        this.WireTransferHistory = WireTransferHistory;
                    }

                    public boolean isWireTransferAuthorization() {
                        return WireTransferAuthorization;
                    }

                    public void setWireTransferAuthorization(boolean WireTransferAuthorization) {
                        this.WireTransferAuthorization = WireTransferAuthorization;
                    }
                }

                /**
                 * Eight independent ACH screen flags. None implies another; for example,
                 * ACHFileImport can be true while ACHFileImportAuthorization stays false.
                 */
                public class SubUserBusinessServicesACH {
                    private boolean ACHFileImportOrphan;
                    private boolean ACHAddNewRecipients;
                    private boolean CreateNewBatch;
                    private boolean ACHFileImport;
                    private boolean ACHBatchAuthorization;
                    private boolean AddBatchHeader;
                    private boolean AddBatchOrphan;
                    private boolean ACHFileImportAuthorization;

                    /**
                     * Accessor order differs from field order here; each method touches only its
                     * own field.
                     */
                    public boolean isAddBatchOrphan() {
                        return AddBatchOrphan;
                    }

                    public void setAddBatchOrphan(boolean AddBatchOrphan) {
                        this.AddBatchOrphan = AddBatchOrphan;
                    }

                    public boolean isACHFileImportOrphan() {
                        return ACHFileImportOrphan;
                    }

                    public void setACHFileImportOrphan(boolean ACHFileImportOrphan) {
                        this.ACHFileImportOrphan = ACHFileImportOrphan;
                    }

                    public boolean isAddBatchHeader() {
                        return AddBatchHeader;
                    }

                    public void setAddBatchHeader(boolean AddBatchHeader) {
                        this.AddBatchHeader = AddBatchHeader;
                    }

                    public boolean isCreateNewBatch() {
                        return CreateNewBatch;
                    }

                    public void setCreateNewBatch(boolean CreateNewBatch) {
                        this.CreateNewBatch = CreateNewBatch;
                    }

                    public boolean isACHAddNewRecipients() {
                        return ACHAddNewRecipients;
                    }

                    public void setACHAddNewRecipients(boolean ACHAddNewRecipients) {
                        this.ACHAddNewRecipients = ACHAddNewRecipients;
                    }

                    public boolean isACHBatchAuthorization() {
                        return ACHBatchAuthorization;
                    }

                    public void setACHBatchAuthorization(boolean ACHBatchAuthorization) {
                        this.ACHBatchAuthorization = ACHBatchAuthorization;
                    }

                    public boolean isACHFileImport() {
                        return ACHFileImport;
                    }

                    public void setACHFileImport(boolean ACHFileImport) {
                        this.ACHFileImport = ACHFileImport;
                    }

                    public boolean isACHFileImportAuthorization() {
                        return ACHFileImportAuthorization;
                    }

                    public void setACHFileImportAuthorization(boolean ACHFileImportAuthorization) {
                        this.ACHFileImportAuthorization = ACHFileImportAuthorization;
                    }
                }

                /**
                 * Same flag set as the business-services wire-transfer class, stored separately.
                 * The parent keeps one object of each in PaymentsWireTransfer and
                 * BusinessServicesWireTransfer.
                 */
                public class SubUserPaymentsWireTransfer {
                    private boolean ListBeneficiary;
                    private boolean WireTransferInstruction;
                    private boolean WireTransferRequest;
                    private boolean WireTransferAuthorization;
                    private boolean WireTransferHistory;

                    public boolean isListBeneficiary() {
                        return ListBeneficiary;
                    }

                    public void setListBeneficiary(boolean ListBeneficiary) {
                        this.ListBeneficiary = ListBeneficiary;
                    }

                    public boolean isWireTransferRequest() {
                        return WireTransferRequest;
                    }

                    public void setWireTransferRequest(boolean WireTransferRequest) {
                        this.WireTransferRequest = WireTransferRequest;
                    }

                    public boolean isWireTransferInstruction() {
                        return WireTransferInstruction;
                    }

                    public void setWireTransferInstruction(boolean WireTransferInstruction) {
                        this.WireTransferInstruction = WireTransferInstruction;
                    }

                    public boolean isWireTransferHistory() {
                        return WireTransferHistory;
                    }

                    public void setWireTransferHistory(boolean WireTransferHistory) {
                        this.WireTransferHistory = WireTransferHistory;
                    }

                    public boolean isWireTransferAuthorization() {
                        return WireTransferAuthorization;
                    }

                    public void setWireTransferAuthorization(boolean WireTransferAuthorization) {
                        this.WireTransferAuthorization = WireTransferAuthorization;
                    }
                }

                /**
                 * Six payment screen flags. BillPay here does not affect
                 * SubUserBusinessServices.BillPay.
                 */
                public class SubUserPayments {
                    private boolean PayOtherPeople;
                    private boolean ThirdPartyTransfer;
                    private boolean TransferMoneyAtOtherFI;
                    private boolean FundsTransfer;
                    private boolean PendingTransfer;
                    private boolean BillPay;

                    public boolean isPayOtherPeople() {
                        return PayOtherPeople;
                    }

                    public void setPayOtherPeople(boolean PayOtherPeople) {
                        this.PayOtherPeople = PayOtherPeople;
                    }

                    public boolean isThirdPartyTransfer() {
                        return ThirdPartyTransfer;
                    }

                    public void setThirdPartyTransfer(boolean ThirdPartyTransfer) {
                        this.ThirdPartyTransfer = ThirdPartyTransfer;
                    }

                    public boolean isTransferMoneyAtOtherFI() {
                        return TransferMoneyAtOtherFI;
                    }

                    public void setTransferMoneyAtOtherFI(boolean TransferMoneyAtOtherFI) {
                        this.TransferMoneyAtOtherFI = TransferMoneyAtOtherFI;
                    }

                    public boolean isFundsTransfer() {
                        return FundsTransfer;
                    }

                    public void setFundsTransfer(boolean FundsTransfer) {
                        this.FundsTransfer = FundsTransfer;
                    }

                    public boolean isPendingTransfer() {
                        return PendingTransfer;
                    }

                    public void setPendingTransfer(boolean PendingTransfer) {
                        this.PendingTransfer = PendingTransfer;
                    }

                    public boolean isBillPay() {
                        return BillPay;
                    }

                    public void setBillPay(boolean BillPay) {
                        this.BillPay = BillPay;
                    }
                }

                /**
                 * Two check-deposit flags, each false until set.
                 */
                public class SubUserCheckDeposit {
                    private boolean DepositHistory;
                    private boolean DepositCheck;

                    public boolean isDepositHistory() {
                        return DepositHistory;
                    }

                    public void setDepositHistory(boolean DepositHistory) {
                        this.DepositHistory = DepositHistory;
                    }

                    public boolean isDepositCheck() {
                        return DepositCheck;
                    }

                    public void setDepositCheck(boolean DepositCheck) {
                        this.DepositCheck = DepositCheck;
                    }
                }

                /**
                 * Account screen flags. StatementsEnrollment duplicates a name in
                 * SubUserProfileManagement, but the two are separate fields on separate objects.
                 */
                public class SubUserAccounts {
                    private boolean StatementsEnrollment;
                    private boolean Statements;
                    private boolean DetailsHistory;
                    private boolean Overview;

                    public boolean isStatementsEnrollment() {
                        return StatementsEnrollment;
                    }

                    public void setStatementsEnrollment(boolean StatementsEnrollment) {
                        this.StatementsEnrollment = StatementsEnrollment;
                    }

                    public boolean isStatements() {
                        return Statements;
                    }

                    public void setStatements(boolean Statements) {
                        this.Statements = Statements;
                    }

                    public boolean isDetailsHistory() {
                        return DetailsHistory;
                    }

                    public void setDetailsHistory(boolean DetailsHistory) {
                        this.DetailsHistory = DetailsHistory;
                    }

                    public boolean isOverview() {
                        return Overview;
                    }

                    public void setOverview(boolean Overview) {
                        this.Overview = Overview;
                    }
                }

            }
        }


        /**
         * Two phone numbers kept as Strings with no format check; each is null until set.
         */
        public class SubUserContact {
            private String mobileNo;
            private String phoneNo;

            public String getMobileNo() {
                return mobileNo;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }
        }

        /**
         * Record-level account entry that mixes primitive booleans with Boolean wrappers. It is
         * also the only class here with a toString.
         */
        public class AccountsAccess {
            /**
             * Boolean wrapper, so it can be null. Its accessors are getSelect and setSelect,
             * dropping the is prefix of the field name.
             */
            private  Boolean isSelect;
            private String bankId;
            /**
             * Boolean wrapper with three states: null, true or false. A null value unboxed into
             * boolean throws NullPointerException.
             */
            private Boolean accountAccess;
            private String accountNo;
            private String accountType;
            private String branchName;
            /**
             * The five feature flags from here on are primitives and default to false. By
             * contrast, the enable fields below are Boolean wrappers that default to null, so code
             * like if (entry.getFundenable()) throws NullPointerException on a fresh entry.
             */
            private boolean positivePay;
            private boolean eStatements;
            private boolean wireTransfer;
            private boolean fundTransfer;
            private boolean ACHTransfer;
            /**
             * One wrapper flag each: fundenable, wireenable, achenable, positivepayenable and
             * estatementsenable. No method in this class reads or updates any of them from the
             * primitive feature flags, so the two sets can disagree.
             */
            private Boolean fundenable;
            private Boolean wireenable;
            private Boolean achenable;
            private Boolean positivepayenable;
            private Boolean estatementsenable;


            public Boolean getAccountAccess() {
                return accountAccess;
            }

            public void setAccountAccess(Boolean accountAccess) {
                this.accountAccess = accountAccess;
            }

            /**
             * May return null; compare with Boolean.TRUE.equals(...) if null must count as false.
             */
            public Boolean getFundenable() {
                return fundenable;
            }

            public void setFundenable(Boolean fundenable) {
                this.fundenable = fundenable;
            }

            public Boolean getWireenable() {
                return wireenable;
            }

            public void setWireenable(Boolean wireenable) {
                this.wireenable = wireenable;
            }

            public Boolean getAchenable() {
                return achenable;
            }

            public void setAchenable(Boolean achenable) {
                this.achenable = achenable;
            }

            public Boolean getPositivepayenable() {
                return positivepayenable;
            }

            public void setPositivepayenable(Boolean positivepayenable) {
                this.positivepayenable = positivepayenable;
            }

            public Boolean getEstatementsenable() {
                return estatementsenable;
            }

            public void setEstatementsenable(Boolean estatementsenable) {
                this.estatementsenable = estatementsenable;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public boolean isPositivePay() {
                return positivePay;
            }

            public void setPositivePay(boolean positivePay) {
                this.positivePay = positivePay;
            }

            /**
             * Accessor for the primitive eStatements is iseStatements, with the lower-case e kept
             * from the field name.
             */
            public boolean iseStatements() {
                return eStatements;
            }

            public void seteStatements(boolean eStatements) {
                this.eStatements = eStatements;
            }

            public boolean isWireTransfer() {
                return wireTransfer;
            }

            public void setWireTransfer(boolean wireTransfer) {
                this.wireTransfer = wireTransfer;
            }

            public boolean isFundTransfer() {
                return fundTransfer;
            }

            public void setFundTransfer(boolean fundTransfer) {
                this.fundTransfer = fundTransfer;
            }

            public boolean isACHTransfer() {
                return ACHTransfer;
            }

            public void setACHTransfer(boolean ACHTransfer) {
                this.ACHTransfer = ACHTransfer;
            }

            /**
             * Builds one line from nine fields: bankId, positivePay, eStatements, accountNo,
             * accountType, wireTransfer, branchName, fundTransfer and ACHTransfer. It omits
             * isSelect, accountAccess and the five enable wrappers. Unset Strings print as null.
             * For an entry with only accountNo "123" set, the result is ClassPojo [bankId = null,
             * positivePay = false, eStatements = false, accountNo = 123, accountType = null,
             * wireTransfer = false, branchName = null, fundTransfer = false, ACHTransfer = false].
             */
            @Override
            public String toString() {
                return "ClassPojo [bankId = " + bankId + ", positivePay = " + positivePay + ", eStatements = " + eStatements + ", accountNo = " + accountNo + ", accountType = " + accountType + ", wireTransfer = " + wireTransfer + ", branchName = " + branchName + ", fundTransfer = " + fundTransfer + ", ACHTransfer = " + ACHTransfer + "]";
            }
            /**
             * Returns the wrapper as stored, so null comes back unchanged when setSelect was never
             * called.
             */
            public Boolean getSelect() {
                return isSelect;
            }

            /**
             * Assigns without this because the parameter is named select, not isSelect, so it does
             * not shadow the field.
             */
            public void setSelect(Boolean select) {
                isSelect = select;
            }
        }
    }
}
