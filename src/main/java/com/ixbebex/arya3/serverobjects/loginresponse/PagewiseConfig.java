/*
 * Holds per-page feature settings from the login response as a tree of plain data holders. The
 * outer object keeps one reference per page section, and each inner class carries the switches and
 * limits for that section. Nothing is computed or validated here: values come in through setters
 * and go out through getters, so every rule about what a flag means lives in the code that reads
 * it. The inner classes are non-static, so each instance has to be created through an existing
 * outer instance, as in config.new StopPay(). Unset sections stay null, unset primitive flags read
 * false or 0, and unset Boolean flags read null.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class PagewiseConfig {

    /**
     * Stays null until setFundTransfer is called, so readers must check it before dereferencing.
     */
    private FundTransfer fundTransfer;

    /**
     * The setter for this section is named setInterBiankTransfer, so code that writes it must call
     * that exact name, since this class has no setInterBankTransfer.
     */
    private InterBankTransfer interBankTransfer;

    public InterBankTransfer getInterBankTransfer() {
        return interBankTransfer;
    }

    /**
     * Stores the given reference as is, including null, and replaces any section set before. No
     * copy is taken, so later changes to the passed object show through getInterBankTransfer.
     */
    public void setInterBiankTransfer(InterBankTransfer interBiankTransfer) {
        this.interBankTransfer = interBiankTransfer;
    }

    /**
     * Switches for transfers to other banks: three transfer-type flags (neft, rtgs, imps), two
     * scheduling flags, two field-display flags and the array of recipient account types. Every
     * flag is a primitive, so a value that was never set reads as false, never null.
     */
    public class InterBankTransfer {
        private boolean neft;
        private boolean rtgs;
        private boolean imps;
        /**
         * The field keeps an is prefix, but its accessors are isRecurringTransferAvailable and
         * setRecurringTransferAvailable. By JavaBeans naming, the property seen through them is
         * therefore recurringTransferAvailable.
         */
        private boolean isRecurringTransferAvailable;
        private boolean isFutureDateTransferAvailable;
        /**
         * These two fields start with a capital letter while their accessors are isShowMMID,
         * setShowMMID, isShowIFSC and setShowIFSC. Tools that read fields directly will see
         * ShowMMID, and tools that go through the accessors will see showMMID.
         */
        private boolean ShowMMID;
        private boolean ShowIFSC;

        public boolean isShowMMID() {
            return ShowMMID;
        }

        /**
         * Assigns without a this prefix. The parameter differs from the field only in the case of
         * its first letter, so it does not shadow it.
         */
        public void setShowMMID(boolean showMMID) {
            ShowMMID = showMMID;
        }

        public boolean isShowIFSC() {
            return ShowIFSC;
        }

        public void setShowIFSC(boolean showIFSC) {
            ShowIFSC = showIFSC;
        }

        public boolean isNeft() {
            return neft;
        }

        public void setNeft(boolean neft) {
            this.neft = neft;
        }

        public boolean isRtgs() {
            return rtgs;
        }

        public void setRtgs(boolean rtgs) {
            this.rtgs = rtgs;
        }

        public boolean isImps() {
            return imps;
        }

        public void setImps(boolean imps) {
            this.imps = imps;
        }

        public boolean isFutureDateTransferAvailable() {
            return isFutureDateTransferAvailable;
        }

        public void setFutureDateTransferAvailable(boolean futureDateTransferAvailable) {
            // Works without this because the field is isFutureDateTransferAvailable and the
            // parameter is futureDateTransferAvailable, so the two names do not collide.
            isFutureDateTransferAvailable = futureDateTransferAvailable;
        }

        public boolean isRecurringTransferAvailable() {
            return isRecurringTransferAvailable;
        }

        public void setRecurringTransferAvailable(boolean recurringTransferAvailable) {
            isRecurringTransferAvailable = recurringTransferAvailable;
        }

        /**
         * Returns the stored array itself, so a caller that replaces an element changes this
         * object too. Returns null if no array has been set.
         */
        public RecipientAccountType[] getRecipientAccountTypes() {
            return recipientAccountTypes;
        }

        /**
         * Keeps a reference to the caller's array rather than a copy. An empty array and null are
         * both accepted and stay distinct, so readers must handle both.
         */
        public void setRecipientAccountTypes(RecipientAccountType[] recipientAccountTypes) {
            this.recipientAccountTypes = recipientAccountTypes;
        }

        /**
         * Declared after its accessors, which Java allows. Each element pairs a code string with a
         * value string.
         */
        private RecipientAccountType[] recipientAccountTypes;

        /**
         * Nested two levels deep and non-static, so an instance needs an enclosing
         * InterBankTransfer, which in turn needs a PagewiseConfig, for example config.new
         * InterBankTransfer().new RecipientAccountType().
         */
        public class RecipientAccountType {
            /**
             * Neither string is checked, so null or duplicate codes across elements of the array
             * are kept as given.
             */
            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
    /**
     * Null until setPositivePay is called.
     */
    private PositivePay positivePay;

    public PositivePay getPositivePay() {
        return positivePay;
    }

    public void setPositivePay(PositivePay positivePay) {
        this.positivePay = positivePay;
    }

    /**
     * Five account-type display flags plus three integer settings, all primitive. A 0 length
     * therefore cannot be told apart from one that was never sent.
     */
    public class PositivePay {
        private boolean showSavingsAcc;
        private boolean showCheckingsAcc;
        private boolean showCDAcc;
        private boolean showLoanAcc;
        private boolean showCheckLink;
        /**
         * No range check is made. Zero or negative values are stored as given, so any reader that
         * uses these as lengths, for padding or truncation, must guard against them.
         */
        private int checkNoLength;
        private int paddedAccountNoLength;
        /**
         * Stored unchecked, like the two lengths above, so a value of 0 reaches readers unchanged.
         */
        private int defaultRangeInMonth;

        public boolean isShowSavingsAcc() {
            return showSavingsAcc;
        }

        public void setShowSavingsAcc(boolean showSavingsAcc) {
            this.showSavingsAcc = showSavingsAcc;
        }

        public boolean isShowCheckingsAcc() {
            return showCheckingsAcc;
        }

        public void setShowCheckingsAcc(boolean showCheckingsAcc) {
            this.showCheckingsAcc = showCheckingsAcc;
        }

        public boolean isShowCDAcc() {
            return showCDAcc;
        }

        public void setShowCDAcc(boolean showCDAcc) {
            this.showCDAcc = showCDAcc;
        }

        public boolean isShowLoanAcc() {
            return showLoanAcc;
        }

        public void setShowLoanAcc(boolean showLoanAcc) {
            this.showLoanAcc = showLoanAcc;
        }

        public boolean isShowCheckLink() {
            return showCheckLink;
        }

        public void setShowCheckLink(boolean showCheckLink) {
            this.showCheckLink = showCheckLink;
        }

        public int getCheckNoLength() {
            return checkNoLength;
        }

        public void setCheckNoLength(int checkNoLength) {
            this.checkNoLength = checkNoLength;
        }

        public int getPaddedAccountNoLength() {
            return paddedAccountNoLength;
        }

        public void setPaddedAccountNoLength(int paddedAccountNoLength) {
            this.paddedAccountNoLength = paddedAccountNoLength;
        }

        public int getDefaultRangeInMonth() {
            return defaultRangeInMonth;
        }

        public void setDefaultRangeInMonth(int defaultRangeInMonth) {
            this.defaultRangeInMonth = defaultRangeInMonth;
        }

    }

    public AccountActivitiesDetails getAccountActivitiesDetails() {
        return accountActivitiesDetails;
    }

    public void setAccountActivitiesDetails(AccountActivitiesDetails accountActivitiesDetails) {
        this.accountActivitiesDetails = accountActivitiesDetails;
    }

    /**
     * Declared below its accessors and null until setAccountActivitiesDetails is called.
     */
    private AccountActivitiesDetails accountActivitiesDetails;

    /**
     * Returned through getCheckOrder with an explicit this, which behaves the same as the bare
     * field name used by the other getters.
     */
    private CheckOrder checkOrder;

    public CheckOrder getCheckOrder() {
        return this.checkOrder;
    }

    public void setCheckOrder(CheckOrder checkOrder) {
        this.checkOrder = checkOrder;
    }

    public Alerts getAlerts() {
        return alerts;
    }

    public void setAlerts(Alerts alerts) {
        this.alerts = alerts;
    }

    /**
     * Null until setAlerts is called.
     */
    private Alerts alerts;

    private CheckCapture checkCapture;

    public CheckCapture getCheckCapture() {
        return checkCapture;
    }

    public void setCheckCapture(CheckCapture checkCapture) {
        this.checkCapture = checkCapture;
    }

    public ViewPersonalInfo getViewPersonalInfo() {
        return viewPersonalInfo;
    }

    public void setViewPersonalInfo(ViewPersonalInfo viewPersonalInfo) {
        this.viewPersonalInfo = viewPersonalInfo;
    }

    private ViewPersonalInfo viewPersonalInfo;

    public FundTransfer getFundTransfer() {
        return fundTransfer;
    }

    public void setFundTransfer(FundTransfer fundTransfer) {
        this.fundTransfer = fundTransfer;
    }

    public WireTransfer getWireTransfer() {
        return wireTransfer;
    }

    public void setWireTransfer(WireTransfer wireTransfer) {
        this.wireTransfer = wireTransfer;
    }

    private WireTransfer wireTransfer;

    private StopPay stopPay;

    public StopPay getStopPay() {
        return stopPay;
    }

    public void setStopPay(StopPay stopPay) {
        this.stopPay = stopPay;
    }

    public InMail getInMail() {
        return inMail;
    }

    public void setInMail(InMail inMail) {
        this.inMail = inMail;
    }

    private InMail inMail;

    /**
     * Account-type display flags held as boxed Boolean, so each has three states: true, false, and
     * null when never set. Writing if (order.getShowLoanAcc()) on a null flag throws
     * NullPointerException during unboxing, so readers should compare with Boolean.TRUE or check
     * for null first.
     */
    public class CheckOrder {
        private Boolean showCheckingsAcc;

        public Boolean getShowSBAcc() {
            return showSBAcc;
        }

        public void setShowSBAcc(Boolean showSBAcc) {
            this.showSBAcc = showSBAcc;
        }

        public Boolean getShowCRAcc() {
            return showCRAcc;
        }

        public void setShowCRAcc(Boolean showCRAcc) {
            this.showCRAcc = showCRAcc;
        }

        /**
         * Fields are declared between the accessors. Their position has no effect on behaviour.
         */
        private Boolean showSBAcc;

        public Boolean getShowODAcc() {
            return showODAcc;
        }

        public void setShowODAcc(Boolean showODAcc) {
            this.showODAcc = showODAcc;
        }

        private Boolean showCRAcc;
        private Boolean showODAcc;

        public Boolean getShowLoanAcc() {
            return showLoanAcc;
        }

        public void setShowLoanAcc(Boolean showLoanAcc) {
            this.showLoanAcc = showLoanAcc;
        }

        private Boolean showLoanAcc;

        public Boolean getShowSavingsAcc() {
            return showSavingsAcc;
        }

        public void setShowSavingsAcc(Boolean showSavingsAcc) {
            this.showSavingsAcc = showSavingsAcc;
        }

        public Boolean getShowCDAcc() {
            return showCDAcc;
        }

        public void setShowCDAcc(Boolean showCDAcc) {
            this.showCDAcc = showCDAcc;
        }

        private Boolean showSavingsAcc;
        private Boolean showCDAcc;

        public Boolean getShowCheckingsAcc() {
            return showCheckingsAcc;
        }

        public void setShowCheckingsAcc(Boolean showCheckingsAcc) {
            this.showCheckingsAcc = showCheckingsAcc;
        }

        /**
         * Builds its text from four of the six fields: showCheckingsAcc, showLoanAcc,
         * showSavingsAcc and showCDAcc, in that order. A null flag prints as the word null, so
         * with all four unset the result is ClassPojo [showCheckingsAcc = null, showLoanAcc =
         * null, showSavingsAcc = null, showCDAcc = null].
         */
        @Override
        public String toString() {
            return "ClassPojo [showCheckingsAcc = " + showCheckingsAcc + ", showLoanAcc = " + showLoanAcc + ", showSavingsAcc = "
                    + showSavingsAcc + ", showCDAcc = " + showCDAcc + "]";
        }
    }

    /**
     * Uses the same boxed Boolean convention as CheckOrder, with its null-unboxing risk, plus a
     * check count held as text.
     */
    public class CheckCapture {
        private Boolean showCheckingsAcc;

        public String getMaxNoOfCheck() {
            return maxNoOfCheck;
        }

        public void setMaxNoOfCheck(String maxNoOfCheck) {
            this.maxNoOfCheck = maxNoOfCheck;
        }

        /**
         * A String rather than a number. Anyone using it as a count must parse it and handle null
         * or non-digit text: Integer.parseInt("abc") throws NumberFormatException, and
         * Integer.parseInt(null) throws as well.
         */
        private String maxNoOfCheck;

        public Boolean getShowLoanAcc() {
            return showLoanAcc;
        }

        public void setShowLoanAcc(Boolean showLoanAcc) {
            this.showLoanAcc = showLoanAcc;
        }

        private Boolean showLoanAcc;

        public Boolean getShowSavingsAcc() {
            return showSavingsAcc;
        }

        public void setShowSavingsAcc(Boolean showSavingsAcc) {
            this.showSavingsAcc = showSavingsAcc;
        }

        public Boolean getShowCDAcc() {
            return showCDAcc;
        }

        public void setShowCDAcc(Boolean showCDAcc) {
            this.showCDAcc = showCDAcc;
        }

        private Boolean showSavingsAcc;
        private Boolean showCDAcc;

        public Boolean getShowCheckingsAcc() {
            return showCheckingsAcc;
        }

        public void setShowCheckingsAcc(Boolean showCheckingsAcc) {
            this.showCheckingsAcc = showCheckingsAcc;
        }

        /**
         * Places maxNoOfCheck between the checkings and loan flags. A null count prints as null,
         * the same as a null flag.
         */
        @Override
        public String toString() {
            return "ClassPojo [showCheckingsAcc = " + showCheckingsAcc + ", maxNoOfCheck = " + maxNoOfCheck + ", showLoanAcc = " + showLoanAcc + ", showSavingsAcc = "
                    + showSavingsAcc + ", showCDAcc = " + showCDAcc + "]";
        }
    }

    /**
     * Eleven primitive boolean flags, each with an is getter and a setter. Any flag that was never
     * set reads false.
     */
    public class ViewPersonalInfo {
        private boolean zip;
        private boolean city;
        private boolean emailId;
        private boolean state;
        private boolean userName;
        private boolean homePhone;

        public boolean isUserName() {
            return userName;
        }

        public void setUserName(boolean userName) {
            this.userName = userName;
        }

        /**
         * Declared after the userName accessors, which does not affect behaviour.
         */
        private boolean addressLine2;
        private boolean addressLine1;
        private boolean country;
        private boolean workPhone;
        private boolean cellPhone;

        public boolean isAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(boolean addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public boolean isAddressLine2() {
            return addressLine2;
        }

        public void setAddressLine2(boolean addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public boolean isCity() {
            return city;
        }

        public void setCity(boolean city) {
            this.city = city;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public boolean isZip() {
            return zip;
        }

        public void setZip(boolean zip) {
            this.zip = zip;
        }

        public boolean isCountry() {
            return country;
        }

        public void setCountry(boolean country) {
            this.country = country;
        }

        public boolean isHomePhone() {
            return homePhone;
        }

        public void setHomePhone(boolean homePhone) {
            this.homePhone = homePhone;
        }

        public boolean isWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(boolean workPhone) {
            this.workPhone = workPhone;
        }

        public boolean isCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(boolean cellPhone) {
            this.cellPhone = cellPhone;
        }

        public boolean isEmailId() {
            return emailId;
        }

        public void setEmailId(boolean emailId) {
            this.emailId = emailId;
        }

    }

    /**
     * Four integer limits and three boolean flags, all primitive, so missing values read 0 or
     * false and cannot be told apart from an explicit 0 or false.
     */
    public class WireTransfer {
        public int getMaxDaysAllowedForFutureTransfers() {
            return maxDaysAllowedForFutureTransfers;
        }

        public void setMaxDaysAllowedForFutureTransfers(int maxDaysAllowedForFutureTransfers) {
            this.maxDaysAllowedForFutureTransfers = maxDaysAllowedForFutureTransfers;
        }

        public int getDateMaxRangeInMonth() {
            return dateMaxRangeInMonth;
        }

        public void setDateMaxRangeInMonth(int dateMaxRangeInMonth) {
            this.dateMaxRangeInMonth = dateMaxRangeInMonth;
        }

        /**
         * Nothing here keeps dateRangeInMonth within dateMaxRangeInMonth. For example, 12 and 6
         * are both stored unchanged, so a reader that relies on their order must check it.
         */
        private int dateMaxRangeInMonth;

        public int getDateRangeInMonth() {
            return dateRangeInMonth;
        }

        public void setDateRangeInMonth(int dateRangeInMonth) {
            this.dateRangeInMonth = dateRangeInMonth;
        }

        public boolean isCheckerMaker() {
            return checkerMaker;
        }

        public void setCheckerMaker(boolean checkerMaker) {
            this.checkerMaker = checkerMaker;
        }

        /**
         * Read through isCheckerMaker, so its JavaBeans property name is checkerMaker.
         */
        private boolean checkerMaker;

        public int getMaxLengthForSpecialInstruction() {
            return maxLengthForSpecialInstruction;
        }

        public void setMaxLengthForSpecialInstruction(int maxLengthForSpecialInstruction) {
            this.maxLengthForSpecialInstruction = maxLengthForSpecialInstruction;
        }

        /**
         * No bound check is made. Zero or negative values are kept, so readers that use this as a
         * maximum length must decide how to treat them.
         */
        private int maxLengthForSpecialInstruction;

        public boolean isShowSavingsAcc() {
            return showSavingsAcc;
        }

        public void setShowSavingsAcc(boolean showSavingsAcc) {
            this.showSavingsAcc = showSavingsAcc;
        }

        public boolean isShowCheckingsAcc() {
            return showCheckingsAcc;
        }

        public void setShowCheckingsAcc(boolean showCheckingsAcc) {
            this.showCheckingsAcc = showCheckingsAcc;
        }

        private boolean showSavingsAcc;
        private boolean showCheckingsAcc;
        /**
         * These two fields are declared at the end of the class, away from their accessors.
         */
        private int maxDaysAllowedForFutureTransfers;
        private int dateRangeInMonth;
    }

    /**
     * Twenty-one boxed Boolean settings: ten account-type flags, overrideCheck, and five flags
     * each under the SingleCheck and Multi/Multiple prefixes. Any of them may be null when not
     * sent, so unboxing without a null check throws NullPointerException.
     */
    public class StopPay {
        public Boolean getShowODAcc() {
            return showODAcc;
        }

        public void setShowODAcc(Boolean showODAcc) {
            this.showODAcc = showODAcc;
        }

        public Boolean getShowCRAcc() {
            return showCRAcc;
        }

        public void setShowCRAcc(Boolean showCRAcc) {
            this.showCRAcc = showCRAcc;
        }

        public Boolean getShowSBAcc() {
            return showSBAcc;
        }

        public void setShowSBAcc(Boolean showSBAcc) {
            this.showSBAcc = showSBAcc;
        }

        public Boolean getShowFDAcc() {
            return showFDAcc;
        }

        public void setShowFDAcc(Boolean showFDAcc) {
            this.showFDAcc = showFDAcc;
        }

        public Boolean getShowPGAcc() {
            return showPGAcc;
        }

        public void setShowPGAcc(Boolean showPGAcc) {
            this.showPGAcc = showPGAcc;
        }

        public Boolean getShowRDAcc() {
            return showRDAcc;
        }

        public void setShowRDAcc(Boolean showRDAcc) {
            this.showRDAcc = showRDAcc;
        }

        private Boolean showODAcc;
        private Boolean showCRAcc;
        private Boolean showSBAcc;
        private Boolean showFDAcc;
        private Boolean showPGAcc;
        private Boolean showRDAcc;

        public Boolean getShowSingleCheckCheckNo() {
            return showSingleCheckCheckNo;
        }

        public void setShowSingleCheckCheckNo(Boolean showSingleCheckCheckNo) {
            this.showSingleCheckCheckNo = showSingleCheckCheckNo;
        }

        public Boolean getShowSingleCheckAmount() {
            return showSingleCheckAmount;
        }

        public void setShowSingleCheckAmount(Boolean showSingleCheckAmount) {
            this.showSingleCheckAmount = showSingleCheckAmount;
        }

        public Boolean getShowSingleCheckReason() {
            return showSingleCheckReason;
        }

        public void setShowSingleCheckReason(Boolean showSingleCheckReason) {
            this.showSingleCheckReason = showSingleCheckReason;
        }

        public Boolean getShowSingleCheckPayee() {
            return showSingleCheckPayee;
        }

        public void setShowSingleCheckPayee(Boolean showSingleCheckPayee) {
            this.showSingleCheckPayee = showSingleCheckPayee;
        }

        public Boolean getShowSingleCheckComments() {
            return showSingleCheckComments;
        }

        public void setShowSingleCheckComments(Boolean showSingleCheckComments) {
            this.showSingleCheckComments = showSingleCheckComments;
        }

        /**
         * The multiple-check accessors mix the prefixes Multi and Multiple. Callers must use each
         * name as written, for example getShowMultiCheckAmount beside getShowMultipleCheckReason.
         */
        public Boolean getShowMultiCheckNo() {
            return showMultiCheckNo;
        }

        public void setShowMultiCheckNo(Boolean showMultiCheckNo) {
            this.showMultiCheckNo = showMultiCheckNo;
        }

        public Boolean getShowMultiCheckAmount() {
            return showMultiCheckAmount;
        }

        public void setShowMultiCheckAmount(Boolean showMultiCheckAmount) {
            this.showMultiCheckAmount = showMultiCheckAmount;
        }

        public Boolean getShowMultipleCheckReason() {
            return showMultipleCheckReason;
        }

        public void setShowMultipleCheckReason(Boolean showMultipleCheckReason) {
            this.showMultipleCheckReason = showMultipleCheckReason;
        }

        public Boolean getShowMultipleCheckPayee() {
            return showMultipleCheckPayee;
        }

        public void setShowMultipleCheckPayee(Boolean showMultipleCheckPayee) {
            this.showMultipleCheckPayee = showMultipleCheckPayee;
        }

        public Boolean getShowMultipleCheckComments() {
            return showMultipleCheckComments;
        }

        public void setShowMultipleCheckComments(Boolean showMultipleCheckComments) {
            this.showMultipleCheckComments = showMultipleCheckComments;
        }

        private Boolean showSingleCheckCheckNo;
        private Boolean showSingleCheckAmount;
        private Boolean showSingleCheckReason;
        private Boolean showSingleCheckPayee;
        private Boolean showSingleCheckComments;
        private Boolean showMultiCheckNo;
        private Boolean showMultiCheckAmount;
        private Boolean showMultipleCheckReason;
        private Boolean showMultipleCheckPayee;
        private Boolean showMultipleCheckComments;

        public Boolean getShowCheckingsAcc() {
            return showCheckingsAcc;
        }

        public void setShowCheckingsAcc(Boolean showCheckingsAcc) {
            this.showCheckingsAcc = showCheckingsAcc;
        }

        public Boolean getShowLoanAcc() {
            return showLoanAcc;
        }

        public void setShowLoanAcc(Boolean showLoanAcc) {
            this.showLoanAcc = showLoanAcc;
        }

        /**
         * Not tied to any account flag in this class. Null, true and false are all kept exactly as
         * given.
         */
        public Boolean getOverrideCheck() {
            return overrideCheck;
        }

        public void setOverrideCheck(Boolean overrideCheck) {
            this.overrideCheck = overrideCheck;
        }

        public Boolean getShowSavingsAcc() {
            return showSavingsAcc;
        }

        public void setShowSavingsAcc(Boolean showSavingsAcc) {
            this.showSavingsAcc = showSavingsAcc;
        }

        public Boolean getShowCDAcc() {
            return showCDAcc;
        }

        public void setShowCDAcc(Boolean showCDAcc) {
            this.showCDAcc = showCDAcc;
        }

        private Boolean showCheckingsAcc;
        private Boolean showLoanAcc;
        private Boolean overrideCheck;
        private Boolean showSavingsAcc;
        private Boolean showCDAcc;
    }

    /**
     * Two int limits, stored unchecked. An unset value reads 0, which a reader cannot tell from a
     * limit of zero.
     */
    public class InMail {
        public int getFileCountLimit() {
            return fileCountLimit;
        }

        public void setFileCountLimit(int fileCountLimit) {
            this.fileCountLimit = fileCountLimit;
        }

        /**
         * No unit is recorded for this size, so readers and writers must agree on one outside this
         * class.
         */
        public int getFileSizeLimit() {
            return fileSizeLimit;
        }

        public void setFileSizeLimit(int fileSizeLimit) {
            this.fileSizeLimit = fileSizeLimit;
        }

        private int fileCountLimit;
        private int fileSizeLimit;
    }
}
