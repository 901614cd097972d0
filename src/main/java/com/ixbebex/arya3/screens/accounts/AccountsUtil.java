/*
 * Shared constants and state for the accounts screens: codes for exchanging results with a filters
 * screen, string keys for the filter values passed between screens, two account-kind codes, and
 * one static customer-accounts reference.
 */
package com.ixbebex.arya3.screens.accounts;

import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.CustomerAccounts;

public class AccountsUtil {

    /**
     * Package-private, so only classes in this package can use this request/result pair.
     */
    static final int FILTERS_REQUEST_CODE = 100;
    static final int FILTERS_RESULT_CODE = 200;

    public static final String FROM_FILTERS_ACTIVITY = "fromFiltersActivity";

    /**
     * Integer codes that tell investment accounts (0) from loan accounts (1).
     */
    public static final int INVESTMENT_ACCOUNT = 0;
    public static final int LOAN_ACCOUNT = 1;

    /**
     * Each key names one filter value: check range, amount range, date range, category, rate,
     * statement date, type, product, account number and balance.
     */
    public static final String FILTERS_FROM_CHECK = "fromCheck";
    public static final String FILTERS_TO_CHECK = "toCheck";
    public static final String FILTERS_FROM_AMOUNT = "fromAmount";
    public static final String FILTERS_TO_AMOUNT = "toAmount";
    public static final String FILTERS_FROM_DATE = "fromDate";
    public static final String FILTERS_TO_DATE = "toDate";
    public static final String FILTERS_ACCOUNT_CATEGORY = "accCategory";
    public static final String FILTERS_INTERESTRATE = "interestRate";
    public static final String FILTERS_LAST_STATEMENT = "lastStatementDate";
    public static final String FILTERS_ACCOUNT_TYPE = "accType";
    public static final String FILTERS_PRODUCT_NAME = "productName";
    public static final String FILTERS_ACC_NO = "accNo";
    public static final String FILTERS_AVAILABLE_BALANCE = "availableBalance";

    /**
     * One mutable static instance is shared by every class in the process and stays null until
     * something assigns it.
     */
    public static CustomerAccounts customerAccounts;

}
