/*
 * Holds the fields of one customer account and lets them pass between Android components as a
 * Parcelable. Plain text fields go into the Parcel as strings. The balance, payoff and date
 * objects go through Java serialization, and the hide flag goes through writeValue. The private
 * constructor reads the fields back in the same order that writeToParcel writes them, and CREATOR
 * is the hook Android uses to rebuild an instance, so the write list and the read list must always
 * be changed together.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry.MaturityDate;
import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.DueDate;

/**
 * The only declared constructor is private and takes a Parcel, so outside this class the shown way
 * to get an instance is through CREATOR.
 */
public class customerAccounts implements Parcelable
{
    /**
     * Kept as the raw text that was received; nothing here parses or checks the date format.
     */
    private String nextInstallmentDate;


    public String getNextInstallmentDate() {
        return nextInstallmentDate;
    }

    public void setNextInstallmentDate(String nextInstallmentDate) {
        this.nextInstallmentDate = nextInstallmentDate;
    }

    public LedgerBalance getLedgerBalance() {
        return ledgerBalance;
    }

    public void setLedgerBalance(LedgerBalance ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public String getResponsibilityType() {
        return responsibilityType;
    }

    public void setResponsibilityType(String responsibilityType) {
        this.responsibilityType = responsibilityType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public AvailableBalance getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(AvailableBalance availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getIrsPlanNumber() {
        return irsPlanNumber;
    }

    public void setIrsPlanNumber(String irsPlanNumber) {
        this.irsPlanNumber = irsPlanNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    /**
     * This is a String rather than a boolean, so callers test its text; any value, including null,
     * round-trips unchanged through the Parcel.
     */
    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public AmountPayoff getAmountPayoff() {
        return amountPayoff;
    }

    public void setAmountPayoff(AmountPayoff amountPayoff) {
        this.amountPayoff = amountPayoff;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public PrincipleBalance getPrincipleBalance() {
        return principleBalance;
    }

    public void setPrincipleBalance(PrincipleBalance principleBalance) {
        this.principleBalance = principleBalance;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    /**
     * This is a boxed Boolean, so it can be null as well as true or false. The Parcel code keeps
     * that null, because writeValue records a type tag.
     */
    public java.lang.Boolean getIsHideStatus() {
        return isHideStatus;
    }

    public void setIsHideStatus(java.lang.Boolean isHideStatus) {
        this.isHideStatus = isHideStatus;
    }

    private LedgerBalance ledgerBalance;

    private  String accountNo;

    private AvailableBalance availableBalance;

    private  String irsPlanNumber;

    private  String bankId;

    private  String statusCode;

    private  String nickName;

    private  String productTypeName;

    private  String isFavourite;

   private  AmountPayoff amountPayoff;

    private  String branchName;

   private String accountType;

   private  String accountString;


   private  PrincipleBalance principleBalance;

   private  String productName;

   private java.lang.Boolean isHideStatus;

    public MaturityDate getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(MaturityDate maturityDate) {
        this.maturityDate = maturityDate;
    }

    private  MaturityDate maturityDate;

    public DueDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(DueDate dueDate) {
        this.dueDate = dueDate;
    }

    private  DueDate dueDate;

    private String responsibilityType;

    /**
     * The fields are read in the same order writeToParcel wrote them, because a Parcel is
     * positional and has no field names. For example, swapping the reads of accountNo and
     * irsPlanNumber would still run without error, since both are strings, but each value would
     * land in the other field.
     */
    private customerAccounts(Parcel in) {
        responsibilityType = in.readString();
        accountNo = in.readString();
        irsPlanNumber = in.readString();
        bankId = in.readString();
        statusCode = in.readString();
        nickName = in.readString();
        productTypeName = in.readString();
        branchName = in.readString();
        accountType = in.readString();
        accountString = in.readString();
        productName = in.readString();
        isFavourite = in.readString();
        nextInstallmentDate = in.readString();
        // These casts require that the same object types were written at these positions. A null
        // written by writeSerializable comes back as null here, so absent balances stay absent.
        ledgerBalance = (LedgerBalance) in.readSerializable();
        availableBalance = (AvailableBalance) in.readSerializable();
        amountPayoff = (AmountPayoff) in.readSerializable();
        principleBalance = (PrincipleBalance) in.readSerializable();
        // This read pairs with writeValue, and the Boolean class loader is passed to resolve the
        // stored value. A null isHideStatus comes back null rather than false.
        isHideStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        maturityDate = (MaturityDate) in.readSerializable();
        dueDate = (DueDate) in.readSerializable();

    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(responsibilityType);
        parcel.writeString(accountNo);
        parcel.writeString(irsPlanNumber);
        parcel.writeString(bankId);
        parcel.writeString(statusCode);
        parcel.writeString(nickName);
        parcel.writeString(productTypeName);
        parcel.writeString(branchName);
        parcel.writeString(accountType);
        parcel.writeString(accountString);
        parcel.writeString(productName);
        parcel.writeString(isFavourite);
        parcel.writeString(nextInstallmentDate);
        parcel.writeSerializable(ledgerBalance);
        parcel.writeSerializable(availableBalance);
        parcel.writeSerializable(amountPayoff);
        parcel.writeSerializable(principleBalance);
        parcel.writeValue(isHideStatus);
        parcel.writeSerializable(maturityDate);
        parcel.writeSerializable(dueDate);

    }

    @Override
    public int describeContents()
    {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this by reflection, so it must stay public, static and final, and keep the
     * name CREATOR.
     */
    public static final Creator<customerAccounts> CREATOR = new Creator<customerAccounts>() {
        @Override
        public customerAccounts createFromParcel(Parcel in) {
            // This delegates to the private constructor, which consumes exactly the values
            // writeToParcel produced for one account.
            return new customerAccounts(in);
        }

        @Override
        public customerAccounts[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Android fills when it
            // unparcels arrays of accounts.
            return new customerAccounts[size];
        }
    };


}
