/*
 * Holds one response body of a transfer call describing a remitter account, a beneficiary account
 * and the outcome, as read by Gson. Each private field is bound to a JSON key through
 * @SerializedName. @Expose marks the field for a Gson instance that skips fields lacking that
 * annotation. Every value except response arrives as a String, so amounts, flags and codes are
 * left for callers to parse. The getters and setters only read and write the matching field with
 * no checks, so any key absent from the payload leaves its field null.
 */
package com.ixbebex.arya3.screens.in_payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IMPSResponseData {
    @SerializedName("AdditionalData")
    @Expose
    private String AdditionalData;

    /**
     * Kept as text rather than a number, so a value such as "1500.00" reaches callers unparsed;
     * formatting and arithmetic are their job.
     */
    @SerializedName("BalanceAmount")
    @Expose
    private String BalanceAmount;

    @SerializedName("Ministatement")
    @Expose
    private String Ministatement;
    /**
     * Status, description and the response codes that follow are separate strings; nothing in this
     * class relates them or checks that they agree.
     */
    @SerializedName("TransactionStatus")
    @Expose
    private String TransactionStatus;

    @SerializedName("ResponseDescription")
    @Expose
    private String ResponseDescription;
    @SerializedName("ReversalResponseCode")
    @Expose
    private String ReversalResponseCode;
    @SerializedName("NfsResponseCode")
    @Expose
    private String NfsResponseCode;

    @SerializedName("HostResponseCode")
    @Expose
    private String HostResponseCode;
    @SerializedName("BeneficiaryName")
    @Expose
    private String BeneficiaryName;
    @SerializedName("TransactionAmount")
    @Expose
    private String TransactionAmount;

    /**
     * The key must match the payload's spelling exactly. The Java field can be renamed freely as
     * long as this annotation keeps the same key.
     */
    @SerializedName("BenficiaryMobileNo")
    @Expose
    private String BenficiaryMobileNo;
    @SerializedName("BeneficiaryIfsc")
    @Expose
    private String BeneficiaryIfsc;
    @SerializedName("BeneficiaryAccountNo")
    @Expose
    private String BeneficiaryAccountNo;

    /**
     * The remitter fields mirror the beneficiary fields above, holding IFSC, account number and
     * mobile number for the other side of the transfer.
     */
    @SerializedName("RemitterIfsc")
    @Expose
    private String RemitterIfsc;
    @SerializedName("RemitterAccountNo")
    @Expose
    private String RemitterAccountNo;
    @SerializedName("RemitterMobileNo")
    @Expose
    private String RemitterMobileNo;

    @SerializedName("CustomerReferenceNumber")
    @Expose
    private String CustomerReferenceNumber;
    @SerializedName("PaymentChannel")
    @Expose
    private String PaymentChannel;

    /**
     * IsMobile and IsBranch are strings, not booleans, so whoever reads them compares their values
     * as text.
     */
    @SerializedName("IsMobile")
    @Expose
    private String IsMobile;
    @SerializedName("IsBranch")
    @Expose
    private String IsBranch;

    @SerializedName("AggregatorCode")
    @Expose
    private String AggregatorCode;
    @SerializedName("AgentCode")
    @Expose
    private String AgentCode;
    @SerializedName("RequestType")
    @Expose
    private String RequestType;
    /**
     * Unlike the fields above, the keys message, nextStep and response start in lower case, so
     * they bind only to lower-case JSON properties.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("nextStep")
    @Expose
    private String nextStep;
    /**
     * The only non-String field. Gson builds an OTPResponse from the nested JSON object under
     * "response" and leaves this null when that key is absent.
     */
    @SerializedName("response")
    @Expose
    private OTPResponse response;


    /**
     * Every accessor returns the stored reference as is, which may be null for any key the payload
     * lacked.
     */
    public String getAdditionalData() {
        return AdditionalData;
    }

    public void setAdditionalData(String additionalData) {
        AdditionalData = additionalData;
    }

    public String getBalanceAmount() {
        return BalanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        BalanceAmount = balanceAmount;
    }

    public String getMinistatement() {
        return Ministatement;
    }

    public void setMinistatement(String ministatement) {
        Ministatement = ministatement;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getResponseDescription() {
        return ResponseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        ResponseDescription = responseDescription;
    }

    public String getReversalResponseCode() {
        return ReversalResponseCode;
    }

    public void setReversalResponseCode(String reversalResponseCode) {
        ReversalResponseCode = reversalResponseCode;
    }

    public String getNfsResponseCode() {
        return NfsResponseCode;
    }

    public void setNfsResponseCode(String nfsResponseCode) {
        NfsResponseCode = nfsResponseCode;
    }

    public String getHostResponseCode() {
        return HostResponseCode;
    }

    public void setHostResponseCode(String hostResponseCode) {
        HostResponseCode = hostResponseCode;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getBenficiaryMobileNo() {
        return BenficiaryMobileNo;
    }

    public void setBenficiaryMobileNo(String benficiaryMobileNo) {
        BenficiaryMobileNo = benficiaryMobileNo;
    }

    public String getBeneficiaryIfsc() {
        return BeneficiaryIfsc;
    }

    public void setBeneficiaryIfsc(String beneficiaryIfsc) {
        BeneficiaryIfsc = beneficiaryIfsc;
    }

    public String getBeneficiaryAccountNo() {
        return BeneficiaryAccountNo;
    }

    public void setBeneficiaryAccountNo(String beneficiaryAccountNo) {
        BeneficiaryAccountNo = beneficiaryAccountNo;
    }

    public String getRemitterIfsc() {
        return RemitterIfsc;
    }

    public void setRemitterIfsc(String remitterIfsc) {
        RemitterIfsc = remitterIfsc;
    }

    public String getRemitterAccountNo() {
        return RemitterAccountNo;
    }

    public void setRemitterAccountNo(String remitterAccountNo) {
        RemitterAccountNo = remitterAccountNo;
    }

    public String getRemitterMobileNo() {
        return RemitterMobileNo;
    }

    public void setRemitterMobileNo(String remitterMobileNo) {
        RemitterMobileNo = remitterMobileNo;
    }

    public String getCustomerReferenceNumber() {
        return CustomerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        CustomerReferenceNumber = customerReferenceNumber;
    }

    public String getPaymentChannel() {
        return PaymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        PaymentChannel = paymentChannel;
    }

    /**
     * Reads IsMobile; the accessor drops the Is prefix that the field and its JSON key carry, and
     * getBranch does the same for IsBranch.
     */
    public String getMobile() {
        return IsMobile;
    }

    public void setMobile(String mobile) {
        IsMobile = mobile;
    }

    public String getBranch() {
        return IsBranch;
    }

    public void setBranch(String branch) {
        IsBranch = branch;
    }

    public String getAggregatorCode() {
        return AggregatorCode;
    }

    public void setAggregatorCode(String aggregatorCode) {
        AggregatorCode = aggregatorCode;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    /**
     * Returns the nested object itself rather than a copy, so changes made through it show up in
     * this instance.
     */
    public OTPResponse getResponse() {
        return response;
    }

    public void setResponse(OTPResponse response) {
        this.response = response;
    }
}
