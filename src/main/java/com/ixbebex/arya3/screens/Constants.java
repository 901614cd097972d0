/*
 * Holds application-wide mutable state as public static fields that any class can read or
 * overwrite directly. A value set in one place stays visible everywhere until it is assigned
 * again, because nothing here resets it. Every static String starts as "" and every static number
 * as 0, so reads before the first assignment never give null. The class also holds fixed lookup
 * maps and arrays built from the literals listed below.
 */
package com.ixbebex.arya3.screens;

import java.util.LinkedHashMap;

public class Constants {

    public static String accountName = "", Last_Statement_Date = "";

    public static String remainingLimit = "";
    /**
     * A separate double next to the String remainingLimit. Nothing keeps the two in step, so
     * assigning one leaves the other unchanged.
     */
    public static double remainingLimit_one;
    public static String transferAmount = "";
    public static String acntTrnsfrSchdlrecpientName = "";
    public static String transferFromAmount = "";
    public static String transferToAmount = "";


    public static String alert_bal_from_time = "";
    public static String alert_bal_to_time = "";
    public static String alert_check_from_time = "";
    public static String alert_check_to_time = "";
    public static String alert_trns_from_time = "";
    public static String alert_trns_to_time = "";


    public static String accountBalance = "";
    public static String currentDate = "", dueDate = "";
    public static String from_Filters = "";

    public static String accountNumber = "";
    /**
     * These floats start at 0.0f. From 131,072 upward the gap between adjacent float values is
     * 0.015625, more than one cent, so not every cent amount can be stored exactly.
     */
    public static float installmentAmount;
    public static float availableBalanceDepositChecks;
    public static float availableBalanceToDepositChecks;


    public static String Account = "";
    public static String AccountNoSecondary = "";
    public static String ACNT_NMBR = "";

    public static String AccountNumber = "";
    public static String ToAccountNumber = "";

    public static String msg_cntr_time = "";
    public static String msg_cntr_time_one = "";
    public static String msg_cntr_time_two = "";
    public static String msg_cntr_date_and_time_last_pos = "";
    public static String msg_cntr_date_and_time_final = "";
    /**
     * Defaults to 0, so a read before any assignment looks the same as a real position 0.
     */
    public static int msg_cntr_pos;

    public static String less = "";
    public static String more = "";
    public static String mailInboxAdapter = "";

    public static String accCategory = "";
    public static String debitFromAccountType = "";
    public static String creditToAccountType = "";
    public static String debitFromAccountId = "";
    public static String creditToAccountId = "";


    public static String transferDetailsDate = "";
    public static String transferDetailsFrequency = "";


    public static String accounts = "";
    public static String enteredAmountFinal = "";


    public static String selectedLoanPaymentSpinner = "";
    public static String selectedFromAccountSpinner = "";


    public static String limitAvailable = "";


    /**
     * Builds an anonymous LinkedHashMap subclass whose initializer block runs when Constants is
     * first initialized. LinkedHashMap keeps insertion order, so iteration yields the label entry
     * first and the numbers after it, and each key maps to an identical value. Putting an existing
     * key again replaces its value but keeps its original position.
     */
    public static LinkedHashMap<String, String> account_number = new LinkedHashMap<String, String>() {
        {
            put("Account Number", "Account Number");
            put("2622842791010000", "2622842791010000");
            put("2622842791010002", "2622842791010002");
            put("2622842791010003", "2622842791010003");
            put("2622842791010004", "2622842791010004");
            put("2622842791010005", "2622842791010005");
        }
    };
    /**
     * Uses the same pattern, with the label entry first and each key mapped to itself. The map is
     * static and mutable, so any put elsewhere changes it for every reader.
     */
    public static LinkedHashMap<String, String> issue_date = new LinkedHashMap<String, String>() {
        {
            put("Issue Date", "Issue Date");
            put("10/04/19", "10/04/19");
            put("11/04/19", "11/04/19");
            put("12/04/19", "12/04/19");
            put("13/04/19", "13/04/19");
            put("14/04/19", "14/04/19");
        }
    };

    /**
     * Insertion order is kept here too, so the label comes first and the five entries follow in
     * the order listed.
     */
    public static LinkedHashMap<String, String> trnsactn_type = new LinkedHashMap<String, String>() {
        {
            put("Transaction Type", "Transaction Type");
            put("Add", "Add");
            put("Update", "Update");
            put("Remove", "Remove");
            put("Filter", "Filter");
            put("Search", "Search");
        }
    };
    /**
     * These two are instance fields, not static, so they start as null and each Constants object
     * holds its own copy.
     */
    public String getDetails;
    public String getLable;

    /**
     * This array and the five that follow each hold five entries. Indexes 0 to 4 are valid in all
     * of them, and index 5 throws ArrayIndexOutOfBoundsException. None of them is final, so an
     * element or the whole array can be replaced at runtime.
     */
    public static String[] acnt_nmbr_array = {"2622842791010000", "2622842791010001", "2622842791010002", "2622842791010003",
            "2622842791010004"};

    public static String[] chq_nmbr_array = {"2540", "2541", "2542", "2543", "2544"};
    public static String[] issue_date_array = {"11/20/2017", "11/21/2017", "11/22/2017", "11/23/2017", "11/24/2017"};
    public static String[] payee_name_array = {"Jane Doe", "Doe", "Jane Doe", "Jane",
            "Jane Doe"};
    public static String[] amount_array = {"1,000.00", "2,000.00", "3,000.00", "4,000.00", "5,000.00"};
    public static String[] status_array = {"Paid", "Returned", "Outstanding", "Paid",
            "Returned"};


    public static String instId = "", recipientName = "", recipients = "";
    public static String coreBankId = "";

    public static String phoneNumber = "";

    /**
     * Defaults to 0 until some code assigns it.
     */
    public static int List_Size;

}
