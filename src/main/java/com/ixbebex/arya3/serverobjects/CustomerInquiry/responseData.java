/*
 * Models the customer inquiry response as strings for totals, user and contact fields, and several
 * arrays of accounts grouped by kind, each with a getter and setter. As a Parcelable it carries
 * userName, the customerAccounts array and twelve total and id strings. writeToParcel and the
 * protected Parcel constructor use the same order, and CREATOR calls that constructor. The
 * driver's license, phone, address and transfer, positive pay, ACH and wire account fields are
 * never parceled, so a rebuilt copy has null there. The nested account and date classes are
 * non-static, so each instance is tied to an enclosing responseData.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

import android.os.Parcel;
import android.os.Parcelable;

public class responseData implements Parcelable {

    /**
     * Each element is parceled through customerAccounts' own writeToParcel, so only that class's
     * twelve strings survive a round trip.
     */
    private customerAccounts[] customerAccounts;

    private String emailAddress;

    /**
     * Totals are kept as strings exactly as received. Nothing in this class parses them or adds
     * them up.
     */
    private String totalINAssets;

    private String totalINLiability;

    private String totalLoan;

    private String totalTimeDeposits;

    public customerAccounts[] getCustomerAccounts() {
        return customerAccounts;
    }

    public void setCustomerAccounts(customerAccounts[] customerAccounts) {
        this.customerAccounts = customerAccounts;
    }

    private String totalAssets;

    private String totalLiability;

    private String totalSaving;

    private String totalChecking;

    /**
     * Written first in the parcel, ahead of the account array.
     */
    private String userName;

    /**
     * This field and the account arrays, phone data and default address below it are held only in
     * memory. Neither parcel method touches them.
     */
    private DriversLicenseData driversLicenseData;

    private CustomerTransferAccounts[] customerTransferAccounts;

    private CellPhoneNumberData cellPhoneNumberData;

    private CustomerPositivePayAccounts[] customerPositivePayAccounts;

    private CustomerAchAccounts[] customerAchAccounts;

    private CustomerWireAccounts[] customerWireAccounts;

    private DefaultAddress defaultAddress;

    /**
     * Parceled after totalChecking and before totalOverDue.
     */
    private String totalINShares;

    private String totalOverDue;
    /**
     * The last value in the parcel order. Each customerAccounts element also carries its own
     * bankId, set independently of this one.
     */
    private String bankId;

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<responseData> CREATOR = new Creator<responseData>() {
        @Override
        public responseData createFromParcel(Parcel in) {
            return new responseData(in);
        }

        @Override
        public responseData[] newArray(int size) {
            return new responseData[size];
        }
    };

    /**
     * Builds an instance field by field through the setters. Every field starts null until set.
     */
    public responseData() {


    }

    public CustomerWireAccounts[] getCustomerWireAccounts() {
        return customerWireAccounts;
    }

    public void setCustomerWireAccounts(CustomerWireAccounts[] customerWireAccounts) {
        this.customerWireAccounts = customerWireAccounts;
    }

    /**
     * Must read in the same order writeToParcel writes: userName, then the account array, then
     * twelve strings from emailAddress to bankId. Moving any one read shifts every value after it.
     */
    protected responseData(Parcel in) {
        userName = in.readString();
        // Passes customerAccounts' class loader so the Parcel can find that class and its CREATOR.
        // The result is typed Parcelable[], which cannot be cast to customerAccounts[], so the
        // elements are copied into a new typed array below.
        Parcelable[] parcelables = in.readParcelableArray(customerAccounts.class.getClassLoader());
        // When a null array was written, this reads back as null. In that case customerAccounts
        // stays null rather than becoming an empty array.
        if(parcelables != null)
        {
            // Creates the typed array, assigns it to the field and fills it in one call. For
            // example, three parcelables give a customerAccounts[3] holding the same three
            // objects. An element of any other class would make arraycopy throw
            // ArrayStoreException.
            System.arraycopy(parcelables, 0, this.customerAccounts = new customerAccounts[parcelables.length], 0, parcelables.length);
        }
        // The twelve strings follow in the same sequence as the writes from emailAddress onward.
        emailAddress = in.readString();
        totalINAssets = in.readString();
        totalINLiability = in.readString();
        totalLoan = in.readString();
        totalTimeDeposits = in.readString();
        totalAssets = in.readString();
        totalLiability = in.readString();
        totalSaving = in.readString();
        totalChecking = in.readString();
        totalINShares = in.readString();
        totalOverDue = in.readString();
        bankId = in.readString();
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTotalINAssets() {
        return totalINAssets;
    }

    public void setTotalINAssets(String totalINAssets) {
        this.totalINAssets = totalINAssets;
    }

    public String getTotalINLiability() {
        return totalINLiability;
    }

    public void setTotalINLiability(String totalINLiability) {
        this.totalINLiability = totalINLiability;
    }

    public String getTotalLoan() {
        return totalLoan;
    }

    public void setTotalLoan(String totalLoan) {
        this.totalLoan = totalLoan;
    }

    public String getTotalTimeDeposits() {
        return totalTimeDeposits;
    }

    public void setTotalTimeDeposits(String totalTimeDeposits) {
        this.totalTimeDeposits = totalTimeDeposits;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTotalLiability() {
        return totalLiability;
    }

    public void setTotalLiability(String totalLiability) {
        this.totalLiability = totalLiability;
    }

    public String getTotalSaving() {
        return totalSaving;
    }

    public void setTotalSaving(String totalSaving) {
        this.totalSaving = totalSaving;
    }

    public String getTotalChecking() {
        return totalChecking;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        // Each element writes itself with the same flags. A null array is written as a marker that
        // the reading side turns back into null.
        dest.writeParcelableArray(this.customerAccounts,flags);
        dest.writeString(this.emailAddress);
        dest.writeString(this.totalINAssets);
        dest.writeString(this.totalINLiability);
        dest.writeString(this.totalLoan);
        dest.writeString(this.totalTimeDeposits);
        dest.writeString(this.totalAssets);
        dest.writeString(this.totalLiability);
        dest.writeString(this.totalSaving);
        dest.writeString(this.totalChecking);
        dest.writeString(this.totalINShares);
        dest.writeString(this.totalOverDue);
        dest.writeString(this.bankId);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    public DriversLicenseData getDriversLicenseData() {
        return driversLicenseData;
    }

    public void setDriversLicenseData(DriversLicenseData driversLicenseData) {
        this.driversLicenseData = driversLicenseData;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public CustomerTransferAccounts[] getCustomerTransferAccounts() {
        return customerTransferAccounts;
    }

    public void setCustomerTransferAccounts(CustomerTransferAccounts[] customerTransferAccounts) {
        this.customerTransferAccounts = customerTransferAccounts;
    }

    public CellPhoneNumberData getCellPhoneNumberData() {
        return cellPhoneNumberData;
    }

    public CustomerPositivePayAccounts[] getCustomerPositivePayAccounts() {
        return customerPositivePayAccounts;
    }

    public void setCustomerPositivePayAccounts(CustomerPositivePayAccounts[] customerPositivePayAccounts) {
        this.customerPositivePayAccounts = customerPositivePayAccounts;
    }

    public void setTotalChecking(String totalChecking) {
        this.totalChecking = totalChecking;
    }

    public void setCellPhoneNumberData(CellPhoneNumberData cellPhoneNumberData) {
        this.cellPhoneNumberData = cellPhoneNumberData;
    }

    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddress defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public CustomerAchAccounts[] getCustomerAchAccounts() {
        return customerAchAccounts;
    }

    public void setCustomerAchAccounts(CustomerAchAccounts[] customerAchAccounts) {
        this.customerAchAccounts = customerAchAccounts;
    }

    public String getTotalINShares() {
        return totalINShares;
    }

    /**
     * The setter spells the name with "In" while the getter uses "IN"; both reach the same
     * totalINShares field.
     */
    public void setTotalInShares(String totalINShares) {
        this.totalINShares = totalINShares;
    }

    public String getTotalOverDue() {
        return totalOverDue;
    }

    public void setTotalOverDue(String totalOverDue) {
        this.totalOverDue = totalOverDue;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in data.new
     * CustomerAchAccounts(). Its MaturityDate and DueDate resolve to the empty classes nested in
     * responseData, not the imported types customerAccounts uses, so values of the two are not
     * interchangeable.
     */
    public class CustomerAchAccounts {
        private String nickName;
        private String accountType;
        private String accountNo;
        private String accountString;
        private String accountTypeDesc;
        private String bankId;
        private String productTypeName;
        private String branchName;
        private String accountNoSecondary;
        private String isFavourite;
        private String responsibilityType;
        /**
         * isHideStatus is a String here, unlike the Boolean of the same name in customerAccounts.
         */
        private String isHideStatus;
        private LastInterestPostedDate lastInterestPostedDate;
        private LedgerBalance ledgerBalance;
        private String irsPlanNumber;
        private String openDate;
        private String statusCode;
        /**
         * installmentAmount stays a raw string, like the totals in the enclosing class.
         */
        public String getInstallmentAmount() {
            return installmentAmount;
        }

        public void setInstallmentAmount(String installmentAmount) {
            this.installmentAmount = installmentAmount;
        }

        private String installmentAmount;

        public YtdInterest getYtdInterest() {
            return ytdInterest;
        }

        public void setYtdInterest(YtdInterest ytdInterest) {
            this.ytdInterest = ytdInterest;
        }

        /**
         * YtdInterest and LastInterestPostedDate are the member-less classes nested in
         * responseData.
         */
        private YtdInterest ytdInterest;


        private DueDate dueDate;

        private AmountPayoff amountPayoff;

        public DueDate getDueDate() {
            return dueDate;
        }

        public void setDueDate(DueDate dueDate) {
            this.dueDate = dueDate;
        }



        public AmountPayoff getAmountPayoff() {
            return amountPayoff;
        }

        public void setAmountPayoff(AmountPayoff amountPayoff) {
            this.amountPayoff = amountPayoff;
        }

        public String getRateOfInterest() {
            return rateOfInterest;
        }

        public void setRateOfInterest(String rateOfInterest) {
            this.rateOfInterest = rateOfInterest;
        }

        /**
         * rateOfInterest is a String here but a primitive int in CustomerPositivePayAccounts.
         */
        private String rateOfInterest;

        public String getAccountTypeDesc() {
            return accountTypeDesc;
        }

        public void setAccountTypeDesc(String accountTypeDesc) {
            this.accountTypeDesc = accountTypeDesc;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        private String productName;

        public String getIsHideStatus() {
            return isHideStatus;
        }

        public void setIsHideStatus(String isHideStatus) {
            this.isHideStatus = isHideStatus;
        }


        /**
         * AvailableBalance, LedgerBalance, PrincipleBalance and AmountPayoff name the same
         * package-level types that customerAccounts uses.
         */
        private AvailableBalance availableBalance;

        public AvailableBalance getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(AvailableBalance availableBalance) {
            this.availableBalance = availableBalance;
        }

        public MaturityDate getMaturityDate() {
            return maturityDate;
        }

        public void setMaturityDate(MaturityDate maturityDate) {
            this.maturityDate = maturityDate;
        }

        private  MaturityDate maturityDate;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getResponsibilityType() {
            return responsibilityType;
        }

        public void setResponsibilityType(String responsibilityType) {
            this.responsibilityType = responsibilityType;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(String isFavourite) {
            this.isFavourite = isFavourite;
        }

        private  PrincipleBalance principleBalance;

        public PrincipleBalance getPrincipleBalance() {
            return principleBalance;
        }

        public void setPrincipleBalance(PrincipleBalance principleBalance) {
            this.principleBalance = principleBalance;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAccountString() {
            return accountString;
        }

        public void setAccountString(String accountString) {
            this.accountString = accountString;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getAccountNoSecondary() {
            return accountNoSecondary;
        }

        public void setAccountNoSecondary(String accountNoSecondary) {
            this.accountNoSecondary = accountNoSecondary;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public LastInterestPostedDate getLastInterestPostedDate() {
            return lastInterestPostedDate;
        }

        public void setLastInterestPostedDate(LastInterestPostedDate lastInterestPostedDate) {
            this.lastInterestPostedDate = lastInterestPostedDate;
        }

        public LedgerBalance getLedgerBalance() {
            return ledgerBalance;
        }

        public void setLedgerBalance(LedgerBalance ledgerBalance) {
            this.ledgerBalance = ledgerBalance;
        }

        public String getIrsPlanNumber() {
            return irsPlanNumber;
        }

        public void setIrsPlanNumber(String irsPlanNumber) {
            this.irsPlanNumber = irsPlanNumber;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        @Override
        public String toString()
        {
            // Joins every field into one "ClassPojo [...]" text. Null fields print as null, and
            // set values of the member-less nested classes print in Object's class-name-at-hash
            // form.
            return "ClassPojo [installmentAmount = "+installmentAmount+", ytdInterest = "+ytdInterest+", dueDate = "+dueDate+", amountPayoff = "+amountPayoff+", rateOfInterest = "+rateOfInterest+", accountTypeDesc = "+accountTypeDesc+", productName = "+productName+", isHideStatus = "+isHideStatus+", availableBalance = "+availableBalance+", maturityDate = "+maturityDate+", accountNo = "+accountNo+", responsibilityType = "+responsibilityType+", productTypeName = "+productTypeName+", isFavourite = "+isFavourite+", principleBalance = "+principleBalance+", nickName = "+nickName+", accountType = "+accountType+", accountString = "+accountString+", branchName = "+branchName+", accountNoSecondary = "+accountNoSecondary+", bankId = "+bankId+", lastInterestPostedDate = "+lastInterestPostedDate+", ledgerBalance = "+ledgerBalance+", irsPlanNumber = "+irsPlanNumber+", openDate = "+openDate+", statusCode = "+statusCode+"]";
        }
    }

    /**
     * Declares no members, so an instance carries nothing beyond its link to the enclosing
     * responseData. The three classes below are the same.
     */
    public class LastInterestPostedDate {
    }

    public class YtdInterest {
    }

    public class MaturityDate {
    }

    public class DueDate {
    }

    /**
     * A smaller account record than CustomerAchAccounts, with no toString override. Printing it
     * gives Object's default text.
     */
    public class CustomerPositivePayAccounts {
        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        private String accountNo;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        private String bankId;

        public String getAccountNoSecondary() {
            return accountNoSecondary;
        }

        public void setAccountNoSecondary(String accountNoSecondary) {
            this.accountNoSecondary = accountNoSecondary;
        }

        private String accountNoSecondary;

        public String getAccountTypeDesc() {
            return accountTypeDesc;
        }

        public void setAccountTypeDesc(String accountTypeDesc) {
            this.accountTypeDesc = accountTypeDesc;
        }

        private String accountTypeDesc;

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        private String openDate;

        public int getRateOfInterest() {
            return rateOfInterest;
        }

        public void setRateOfInterest(int rateOfInterest) {
            this.rateOfInterest = rateOfInterest;
        }

        /**
         * Primitive int, so a record whose rate was never set reads as 0 rather than null.
         */
        private int rateOfInterest;
    }

}
