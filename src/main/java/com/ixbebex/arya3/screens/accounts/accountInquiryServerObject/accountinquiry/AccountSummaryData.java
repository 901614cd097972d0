/*
 * Holds one account's summary as plain fields: ids and descriptive strings, numeric amounts, and
 * small nested holders for the owner, balances, dates, branch and guarantors. The class does no
 * parsing or validation, and every accessor returns or stores the field as it is. Rates, terms,
 * dates and most balance amounts stay text, so any arithmetic or date handling must parse them
 * first.
 */
package com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry;

public class AccountSummaryData {

    private String accountNo;
    private String accountType;
    private String accountTypeDesc;
    private String accountStatus;
    private String productTypeName;
    /**
     * interestRate, term, tenure and noofPendingInstallments are strings; callers must parse them
     * before comparing or computing, and a null means no value was set.
     */
    private String interestRate;
    private String term;
    private String tenure;
    private String noofPendingInstallments;
    private String nextLoanEligibleDate;
    /**
     * These doubles start at 0.0 on a new object, so an unset amount reads the same as a real
     * zero.
     */
    private double shareAmount;
    private double oldLoanPrincpal;
    private double interest;
    private double otherDeduction;
    private double netsanctionAmount;
    private PrimaryOwnerData primaryOwnerData;
    /**
     * Four balances share the Balance holder, whose amount is text. The ledger balance uses its
     * own holder with a double amount.
     */
    private Balance principleBalance;
    private Balance amountPayoff;
    private Balance loanAmount;
    private Balance amountNextPayment;
    private LedgerBalance ledgerBalance;
    private MaturityDate maturityDate;
    /**
     * Open, statement and next-payment dates share DateData, which holds the date as an unparsed
     * string. The maturity date uses a separate MaturityDate type.
     */
    private DateData openDate;
    private DateData statementDate;
    private DateData dateNextPayment;
    private Branch branch;
    /**
     * May be null when no guarantors were set. The getter returns this same array, so writing into
     * the returned array changes this object.
     */
    private Guarantors[] guarantorList;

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

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getNoofPendingInstallments() {
        return noofPendingInstallments;
    }

    public void setNoofPendingInstallments(String noofPendingInstallments) {
        this.noofPendingInstallments = noofPendingInstallments;
    }

    public String getNextLoanEligibleDate() {
        return nextLoanEligibleDate;
    }

    public void setNextLoanEligibleDate(String nextLoanEligibleDate) {
        this.nextLoanEligibleDate = nextLoanEligibleDate;
    }

    public double getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(double shareAmount) {
        this.shareAmount = shareAmount;
    }

    public double getOldLoanPrincpal() {
        return oldLoanPrincpal;
    }

    public void setOldLoanPrincpal(double oldLoanPrincpal) {
        this.oldLoanPrincpal = oldLoanPrincpal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getOtherDeduction() {
        return otherDeduction;
    }

    public void setOtherDeduction(double otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    public double getNetsanctionAmount() {
        return netsanctionAmount;
    }

    public void setNetsanctionAmount(double netsanctionAmount) {
        this.netsanctionAmount = netsanctionAmount;
    }

    public PrimaryOwnerData getPrimaryOwnerData() {
        return primaryOwnerData;
    }

    public void setPrimaryOwnerData(PrimaryOwnerData primaryOwnerData) {
        this.primaryOwnerData = primaryOwnerData;
    }

    public Balance getPrincipleBalance() {
        return principleBalance;
    }

    public void setPrincipleBalance(Balance principleBalance) {
        this.principleBalance = principleBalance;
    }

    public Balance getAmountPayoff() {
        return amountPayoff;
    }

    public void setAmountPayoff(Balance amountPayoff) {
        this.amountPayoff = amountPayoff;
    }

    public Balance getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Balance loanAmount) {
        this.loanAmount = loanAmount;
    }

    public Balance getAmountNextPayment() {
        return amountNextPayment;
    }

    public void setAmountNextPayment(Balance amountNextPayment) {
        this.amountNextPayment = amountNextPayment;
    }

    public LedgerBalance getLedgerBalance() {
        return ledgerBalance;
    }

    public void setLedgerBalance(LedgerBalance ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public MaturityDate getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(MaturityDate maturityDate) {
        this.maturityDate = maturityDate;
    }

    public DateData getOpenDate() {
        return openDate;
    }

    public void setOpenDate(DateData openDate) {
        this.openDate = openDate;
    }

    public DateData getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(DateData statementDate) {
        this.statementDate = statementDate;
    }

    public DateData getDateNextPayment() {
        return dateNextPayment;
    }

    public void setDateNextPayment(DateData dateNextPayment) {
        this.dateNextPayment = dateNextPayment;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Guarantors[] getGuarantorList() {
        return guarantorList;
    }

    public void setGuarantorList(Guarantors[] guarantorList) {
        this.guarantorList = guarantorList;
    }

    /**
     * Wraps the owner's Customer one level deep, so reaching the name is
     * getPrimaryOwnerData().getCustomer().getFullName(); either link may be null.
     */
    public static class PrimaryOwnerData {

        private Customer customer;

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
    }

    /**
     * Carries a type plus two name fields, organizationName and fullName; nothing here chooses
     * between them, so callers decide which to show.
     */
    public static class Customer {

        private String customerType;
        private String organizationName;
        private String fullName;

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }

    /**
     * amount is kept as text, while debitOrCredit is an int flag that defaults to 0 when never
     * set.
     */
    public static class Balance {

        private String amount;
        private int debitOrCredit;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getDebitOrCredit() {
            return debitOrCredit;
        }

        public void setDebitOrCredit(int debitOrCredit) {
            this.debitOrCredit = debitOrCredit;
        }
    }

    /**
     * Unlike Balance, the amount here is a double, so a missing ledger amount reads as 0.0 rather
     * than null.
     */
    public static class LedgerBalance {

        private double amount;
        private int debitOrCredit;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getDebitOrCredit() {
            return debitOrCredit;
        }

        public void setDebitOrCredit(int debitOrCredit) {
            this.debitOrCredit = debitOrCredit;
        }
    }

    /**
     * The date string is stored exactly as set, with no format check or conversion.
     */
    public static class DateData {

        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Holds only the branch name.
     */
    public static class Branch {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each entry pairs a guarantor's name with an account number, both as text.
     */
    public static class Guarantors {

        private String customerName;
        private String accountNumber;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }
}
