/*
 * Holds the account-transfer screens' intent extra keys, the request and result codes used in
 * startActivityForResult round trips, and option lists for the pickers. selectedRecipient and
 * accountTransferType are mutable statics shared across the process. MainAccountTransferActivity
 * writes selectedRecipient when a send-money result arrives.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.enums.AccountTransferType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AccountTransferUtil {
    public static final String ERROR_TRANSFER = "errorTransfer";
    public static final String SUCCESS_TRANSFER = "succesTransfer";
    public static final int RECIPIENT_SEARCH_RESULT_CODE = 800;
    public static final String ADD_RECIPIENT_MESSAGE = "addRecipientMessage";
    public static final String ACCOUNTRANSFER_SUCCESSMESSAGE = "accountTransferSuccessMessage";
    /**
     * Set by MainAccountTransferActivity from the BENEFICIARYACCOUNT extra of a send-money result.
     * It stays set until overwritten.
     */
    public static AccountTransferRecipientsData selectedRecipient;
    public static AccountTransferType accountTransferType = AccountTransferType.MYACCOUNTS;


    /**
     * LinkedHashMap keeps insertion order, so the "Select Frequency" placeholder stays first. Keys
     * are display labels and values are the codes sent, for example "One Time" maps to "OneTime"
     * and "Semi Annually" to "Semi-Annually".
     */
    public static LinkedHashMap<String, String> frequencies = new LinkedHashMap<String, String>() {
        {
            put("Select Frequency", "Select Frequency");
            put("One Time", "OneTime");
            put("Daily", "Daily");
            put("Weekly", "Weekly");
            put("Bi-Weekly", "Bi-Weekly");
            put("Monthly", "Monthly");
            put("Quarterly", "Quarterly");
            put("Semi Annually", "Semi-Annually");
            put("Annually", "Annually");
        }
    };

    /**
     * Same label-to-code layout with the placeholder first. Here every currency code maps to
     * itself.
     */
    public static LinkedHashMap<String, String> internationalCurrency = new LinkedHashMap<String, String>() {
        {
            put("Select Currency", "Select Currency");
            put("USD", "USD");
            put("EUR", "EUR");
            put("GBP", "GBP");
            put("INR", "INR");
            put("AUD", "AUD");
            put("CAD", "CAD");
            put("SGD", "SGD");
            put("CHF", "CHF");
            put("MYR", "MYR");
            put("JPY", "JPY");
            put("CNY", "CNY");
        }
    };


    /**
     * Holds only USD and has no placeholder entry.
     */
    public static LinkedHashMap<String, String> domesticCurrency = new LinkedHashMap<String, String>() {
        {
            put("USD", "USD");

        }
    };


    /**
     * A plain list of labels. Index 0 is the "Select One" placeholder, so real choices start at
     * index 1.
     */
    public static ArrayList<String> loanPaymentTypes = new ArrayList<String>() {
        {
            add("Select One");
            add("Regular");
            add("Principal  – No Due Date Change");
            add("Curtailment");
            add("LoanPayOff");
            add("Interest");
            add("LateCharge");
            add("Escrow");


        }
    };

    /**
     * The same labels as frequencies but with single-letter codes: "One Time" maps to "d",
     * "Weekly" to "w" and "Monthly" to "m".
     */
    public static LinkedHashMap<String, String> InterBankTransferFrequencies = new LinkedHashMap<String, String>() {
        {
            put("Select Frequency", "Select Frequency");
            put("One Time", "d");
            put("Weekly", "w");
            put("Monthly", "m");
        }
    };



    /**
     * The constants from here on are package-private, so only classes in this package can read
     * them.
     */
    static final String BENEFICIARYACCOUNT = "beneficiaryAccount";
    static final String CHECK_THIRD_PARTY_BENEFICIARY_NAME= "checkThirdPartyBeneficiaryName";
    /**
     * MainAccountTransferActivity compares these codes against each request code. Both 1000
     * (delete) and 9000 (back) from the details screen lead to tab 1.
     */
    static final int ACCOUNT_TRANSFER_DETAILS_DELETE_RESULT_CODE = 1000;
    static final int ACCOUNT_TRANSFER_DETAILS_RESULT_CODE = 9000;
    static final String ADAPTERPOSITION="adapterPostion";
    static final String ADDRECIPIENTSUCCESS="addRecipientSuccess";
    static final int ADD_RECIPIENT_REQUEST_CODE = 500;
    static final int ADD_RECIPIENT_RESULT_CODE = 600;
    static final String DELETERECIPIENTSUCCESS="deleteRecipientSuccess";
    static final String DELETE_RECIPIENT_MESSAGE = "deleteRecipientMessage";
    static final int RECIPIENT_ADAPTER_REQUEST_CODE = 99;
    static final int ACCOUNT_TRANSFER_DETAILS_REQUEST_CODE = 900;
    static final int RECIPIENT_DELETE_RESULT_CODE = 200;
    static final int RECIPIENT_DETAILS_REQUEST_CODE = 100;
    static final int RECIPIENT_SEND_MONEY_RESULT_CODE = 300;
    static final int RECIPIENT_SEARCH_REQUEST_CODE = 700;
    static final int ADD_RECIPIENT_SOMEONEELSE_REQUEST_CODE = 5000;
    static final int RECIPIENT_DETAILS_BACK_RESULT_CODE = 400;




}
