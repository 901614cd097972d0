/*
 * Holds the request and result codes the in_payments screens exchange through activity results,
 * plus a shared static map of account types. Each pair uses result code = request code + 1: for
 * example, recipient search is 33 and 34, pending details is 41 and 42.
 */
package com.ixbebex.arya3.screens.in_payments;

import java.util.LinkedHashMap;

public class InterBankTransferUtil {
    /**
     * 01 and 02 are octal literals in Java, so their values are 1 and 2.
     */
    public static final int INTERBANKTRANSFER_ADDRECIPIENTS_REQUEST_CODE=01;
    public static final int INTERBANKTRANSFER_ADDRECIPIENTS_RESULT_CODE=02;
    public static final int INTERBANKTRANSFER_HISTORY_SEARCH_REQUEST_CODE=101;
    public static final int INTERBANKTRANSFER_HISTORY_SEARCH_RESULT_CODE=102;
    public static final int INTERBANKTRANSFER_HISTORY_DETAILS_REQUEST_CODE=103;
    public static final int INTERBANKTRANSFER_HISTORY_DETAILS_RESULT_CODE=104;
    public static final int INTERBANKTRANSFER_PENDING_REQUEST_CODE=37;
    public static final int INTERBANKTRANSFER_PENDING_RESULT_CODE=38;
    public static final int INTERBANKTRANSFER_PENDING_SEARCH_REQUEST_CODE=39;
    public static final int INTERBANKTRANSFER_PENDING_SEARCH_RESULT_CODE=40;
    public static final int INTERBANKTRANSFER_PENDING_DETAILS_REQUEST_CODE=41;
    public static final int INTERBANKTRANSFER_PENDING_DETAILS_RESULT_CODE=42;
    public static final int INTERBANKTRANSFER_RECIPIENTS_REQUEST_CODE=31;
    public static final int INTERBANKTRANSFER_RECIPIENTS_RESULT_CODE=32;
    public static final int INTERBANKTRANSFER_RECIPIENTS_SEARCH_REQUEST_CODE=33;
    public static final int INTERBANKTRANSFER_RECIPIENTS_SEARCH_RESULT_CODE=34;
    public static final int INTERBANKTRANSFER_RECIPIENT_DETAILS_REQUEST_CODE=35;
    public static final int INTERBANKTRANSFER_RECIPIENT_DETAILS_RESULT_CODE=36;

    /**
     * Static and mutable, so every screen that reads it sees the same entries. It starts empty,
     * and as a LinkedHashMap it returns keys in insertion order.
     */
    public static LinkedHashMap<String,String> accountTypes=new LinkedHashMap<>();
}
