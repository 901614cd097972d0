/*
 * Holds alert settings as Boolean flags. The top level has switches for email and SMS and for
 * which account types to show. Two inner classes, Visibility and Module, group further per-alert
 * and per-module flags. Every flag is a Boolean wrapper, so each is null until its setter runs,
 * and unboxing it to a primitive boolean in that state throws NullPointerException. Visibility and
 * Module are non-static inner classes, so each instance is bound to an enclosing Alerts object and
 * must be created from outside as alerts.new Visibility().
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class Alerts
{
    private Module module;

    private Visibility visibility;

    /**
     * The accessors drop the field's "is" prefix: getEmailAlwaysEnabled reads
     * isEmailAlwaysEnabled, and the two pairs below do the same for their fields.
     */
    public Boolean getEmailAlwaysEnabled() {
        return isEmailAlwaysEnabled;
    }

    /**
     * This setter and most others in the file assign without this. because the parameter name
     * differs from the field name. Renaming a parameter to match its field would make the
     * assignment set only the parameter.
     */
    public void setEmailAlwaysEnabled(Boolean emailAlwaysEnabled) {
        isEmailAlwaysEnabled = emailAlwaysEnabled;
    }

    private Boolean isEmailAlwaysEnabled;

    public Boolean getInfoMessageAvailableForSms() {
        return isInfoMessageAvailableForSms;
    }

    public void setInfoMessageAvailableForSms(Boolean infoMessageAvailableForSms) {
        isInfoMessageAvailableForSms = infoMessageAvailableForSms;
    }

    private Boolean isInfoMessageAvailableForSms;

    public Boolean getSMSAvailable() {
        return isSMSAvailable;
    }

    public void setSMSAvailable(Boolean SMSAvailable) {
        isSMSAvailable = SMSAvailable;
    }

    private Boolean isSMSAvailable;

    /**
     * Five independent account-type flags; nothing here requires any of them to be true or stops
     * them all from being null.
     */
    private Boolean showSavingsAcc;

    private Boolean showCheckingsAcc;

    private Boolean showCDAcc;

    private Boolean showLoanAcc;

    private Boolean showInvestmentAcc;

    public Boolean getShowSavingsAcc() {
        return showSavingsAcc;
    }

    public void setShowSavingsAcc(Boolean showSavingsAcc) {
        this.showSavingsAcc = showSavingsAcc;
    }

    public Boolean getShowCheckingsAcc() {
        return showCheckingsAcc;
    }

    public void setShowCheckingsAcc(Boolean showCheckingsAcc) {
        this.showCheckingsAcc = showCheckingsAcc;
    }

    public Boolean getShowCDAcc() {
        return showCDAcc;
    }

    public void setShowCDAcc(Boolean showCDAcc) {
        this.showCDAcc = showCDAcc;
    }

    public Boolean getShowLoanAcc() {
        return showLoanAcc;
    }

    public void setShowLoanAcc(Boolean showLoanAcc) {
        this.showLoanAcc = showLoanAcc;
    }

    public Boolean getShowInvestmentAcc() {
        return showInvestmentAcc;
    }

    public void setShowInvestmentAcc(Boolean showInvestmentAcc) {
        this.showInvestmentAcc = showInvestmentAcc;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    /**
     * One Boolean per alert type with upper-case field names. Getters and setters keep that case,
     * as in getCURRENT_BALANCE, while setter parameters use camelCase. Each instance holds a
     * reference to the Alerts that created it.
     */
    public class Visibility {
        private Boolean CURRENT_BALANCE;

        private Boolean BALANCE_GREATER_THAN;

        private Boolean BALANCE_LESS_THAN;

        private Boolean WITHDRAWL_GREATER_THAN;

        private Boolean DEPOSIT_GREATER_THAN;

        private Boolean ACCOUNT_TRANSFER;

        private Boolean UNPROCESSED_RECURRING_TRANSFER;

        private Boolean CHECK_NUMBER_CLEARING;

        private Boolean CHECK_REORDERING;

        private Boolean LOGIN_RESET;

        private Boolean USER_LOCKED;

        public Boolean getCURRENT_BALANCE() {
            return CURRENT_BALANCE;
        }

        public void setCURRENT_BALANCE(Boolean currentBalance) {
            CURRENT_BALANCE = currentBalance;
        }

        public Boolean getBALANCE_GREATER_THAN() {
            return BALANCE_GREATER_THAN;
        }

        public void setBALANCE_GREATER_THAN(Boolean balanceGreaterThan) {
            BALANCE_GREATER_THAN = balanceGreaterThan;
        }

        public Boolean getBALANCE_LESS_THAN() {
            return BALANCE_LESS_THAN;
        }

        public void setBALANCE_LESS_THAN(Boolean balanceLessThan) {
            BALANCE_LESS_THAN = balanceLessThan;
        }

        public Boolean getWITHDRAWL_GREATER_THAN() {
            return WITHDRAWL_GREATER_THAN;
        }

        public void setWITHDRAWL_GREATER_THAN(Boolean withdrawlGreaterThan) {
            WITHDRAWL_GREATER_THAN = withdrawlGreaterThan;
        }

        public Boolean getDEPOSIT_GREATER_THAN() {
            return DEPOSIT_GREATER_THAN;
        }

        public void setDEPOSIT_GREATER_THAN(Boolean depositGreaterThan) {
            DEPOSIT_GREATER_THAN = depositGreaterThan;
        }

        public Boolean getACCOUNT_TRANSFER() {
            return ACCOUNT_TRANSFER;
        }

        public void setACCOUNT_TRANSFER(Boolean accountTransfer) {
            ACCOUNT_TRANSFER = accountTransfer;
        }

        public Boolean getUNPROCESSED_RECURRING_TRANSFER() {
            return UNPROCESSED_RECURRING_TRANSFER;
        }

        public void setUNPROCESSED_RECURRING_TRANSFER(Boolean unprocessedRecurringTransfer) {
            UNPROCESSED_RECURRING_TRANSFER = unprocessedRecurringTransfer;
        }

        public Boolean getCHECK_NUMBER_CLEARING() {
            return CHECK_NUMBER_CLEARING;
        }

        public void setCHECK_NUMBER_CLEARING(Boolean checkNumberClearing) {
            CHECK_NUMBER_CLEARING = checkNumberClearing;
        }

        public Boolean getCHECK_REORDERING() {
            return CHECK_REORDERING;
        }

        public void setCHECK_REORDERING(Boolean checkReordering) {
            CHECK_REORDERING = checkReordering;
        }

        public Boolean getLOGIN_RESET() {
            return LOGIN_RESET;
        }

        public void setLOGIN_RESET(Boolean loginReset) {
            LOGIN_RESET = loginReset;
        }

        public Boolean getUSER_LOCKED() {
            return USER_LOCKED;
        }

        public void setUSER_LOCKED(Boolean userLocked) {
            USER_LOCKED = userLocked;
        }
    }

    /**
     * Groups three flags, Accounts, User and ACH. Their capitalised field names carry into
     * getAccounts, getUser and getACH. Like Visibility, an instance needs an enclosing Alerts
     * object.
     */
    public class Module {
        private Boolean Accounts;

        private Boolean User;

        public Boolean getAccounts() {
            return Accounts;
        }

        public void setAccounts(Boolean accounts) {
            Accounts = accounts;
        }

        public Boolean getUser() {
            return User;
        }

        public void setUser(Boolean user) {
            User = user;
        }

        public Boolean getACH() {
            return ACH;
        }

        /**
         * Here the parameter has the same name as the field, ACH, so this. is required; without it
         * the assignment would set the parameter and leave the field unchanged.
         */
        public void setACH(Boolean ACH) {
            this.ACH = ACH;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of declaration order, so
         * moving this line changes nothing.
         */
        private Boolean ACH;
    }
}
