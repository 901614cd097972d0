/*
 * Holds shared constants for the manual batch screens: paired request and result codes for
 * activity results, the two transaction type labels, and the ordered frequency choices for
 * initiating a batch.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import java.util.LinkedHashMap;

public class AchManualBatchesUtil {
    /**
     * Codes come in request/result pairs; for requests 1 to 9 the result repeats the digit, e.g. 4
     * and 44, while the link and template pairs use consecutive numbers from 12.
     */
    public static final int MANUAL_RECIPIENTS_REQUEST_CODE = 1;
    public static final int MANUAL_RECIPIENTS_RESULT_CODE = 11;
    public static final int MANUAL_RECIPIENTDETAILS_REQUEST_CODE = 2;
    public static final int MANUAL_RECIPIENTDETAILS_RESULT_CODE = 22;
    public static final int MANUAL_ADDNEWRECIPIENT_REQUEST_CODE = 3;
    public static final int MANUAL_ADDNEWRECIPIENT_RESULT_CODE = 33;
    public static final int MANUAL_APPROVAL_REQUEST_CODE = 4;
    public static final int MANUAL_APPROVAL_RESULT_CODE = 44;
    public static final int MANUAL_APPROVALSEARCH_REQUEST_CODE = 5;
    public static final int MANUAL_APPROVALSEARCH_RESULT_CODE = 55;
    public static final int MANUAL_APPROVAL_BATCHDETAILS_REQUEST_CODE = 6;
    public static final int MANUAL_APPROVAL_BATCHDETAILS_RESULT_CODE = 66;
    public static final int MANUAL_TEMPLATES_REQUEST_CODE = 7;
    public static final int MANUAL_TEMPLATES_RESULT_CODE = 77;
    public static final int MANUAL_BATCH_TEMPLATE_DETAILS_REQUEST_CODE = 8;
    public static final int MANUAL_BATCH_TEMPLATE_DETAILS_RESULT_CODE = 88;
    public static final int BATCH_TEMPLATE_EDIT_REQUEST_CODE = 9;
    public static final int BATCH_TEMPLATE_EDIT_RESULT_CODE = 99;
    /**
     * The link screen returns 13 or 14 depending on whether a recipient was linked, writing them
     * there as bare numbers.
     */
    public static final int LINK_RECIPIENT_REQUEST_CODE = 12;
    public static final int LINK_RECIPIENT_RESULT_CODE = 13;
    public static final int LINK_RECIPIENT_LINKED_RESULT_CODE = 14;
    public static final int TEMPLATE_INITIATEBATCH_REQUEST_CODE = 15;
    public static final int TEMPLATE_INITIATEBATCH_RESULT_CODE = 16;
    public static final int TEMPLATE_RECIPIENTDETAILS_REQUEST_CODE = 17;
    public static final int TEMPLATE_RECIPIENTDETAILS_RESULT_CODE = 18;

    /**
     * Public, static and not final, so any class can reassign or change the entries.
     */
    public static  String transactionTypes[]= {"Credit","Debit"};
    /**
     * LinkedHashMap keeps insertion order, so iterating the keys gives the labels in the order put
     * here, starting with the "Select Frequency" placeholder. Each label maps to a second string,
     * e.g. "One Time" to "OneTime" and "Semi Annually" to "Semi-Annually"; the double-brace
     * initializer fills an anonymous subclass when the class loads.
     */
    public static  LinkedHashMap<String , String> frequencyInitiateBatch=new LinkedHashMap<String , String>(){{
        put("Select Frequency","Select Frequency");
        put("One Time","OneTime");
        put("Daily","Daily");
        put("Weekly","Weekly");
        put("By-Weekly","By-Weekly");
        put("Monthly","Monthly");
        put("Quarterly","Quarterly");
        put("Semi Annually","Semi-Annually");
        put("Annually","Annually");
    }};
}
