/*
 * Holds constants and static, process-wide state shared by the positive-pay screens: request and
 * result codes for activity results, the current origin-type filter and history date range, the
 * lists behind the spinners, and flags for CSV import. The filter screen writes ISSUE_INPUT_TYPE
 * and the history dates, and other screens can read them because they are static. The date
 * defaults are worked out when the class is first loaded, which reads LoginActivity.loginResponse,
 * so that response must already be set before any member of this class is first used.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.net.Uri;

import com.ixbebex.arya3.screens.enums.PositivePayIssueInputType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;

public class PositivePayUtil {
    /**
     * Key for passing a selected position between screens as an intent extra.
     */
    public static final String SELECTED_INDEX = "selectedIndex";
    /**
     * Each request code goes with its matching result code.
     */
    public static final int FILE_IMPORT_REQUEST_CODE = 0;
    public static final int ISSUE_INPUT_DETAILS_REQUEST_CODE = 100;
    public static final int ISSUE_INPUT_DETAILS_RESULT_CODE = 1000;
    public static final int HISTORY_FILTERS_REQUEST_CODE = 200;
    public static final int HISTORY_FILTERS_RESULT_CODE = 2000;
    public static final int HISTORY_DETAILS_REQUEST_CODE = 300;
    public static final int HISTORY_DETAILS_RESULT_CODE = 3000;
    public static final int EXCEPTION_REVIEW_DETAILS_REQUEST_CODE = 400;
    public static final int EXCEPTION_REVIEW_DETAILS_RESULT_CODE = 4000;
    public static final int EXCEPTION_REVIEW_SEARCH_REQUEST_CODE = 500;
    public static final int EXCEPTION_REVIEW_SEARCH_RESULT_CODE = 5000;
    public static final int POSITIVEPAY_ACTIVITY_RESULT_CODE = 6000;
    public static final int HISTORY_SEARCH_REQUEST_CODE = 600;
    public static final int HISTORY_SEARCH_RESULT_CODE = 6000;
    public static final int CSVFILEIMPORT_DETAILS_REQUEST_CODE = 800;
    public static final int CSVFILEIMPORT_DETAILS_RESULT_CODE = 8000;
    public static final int POSITIVEPAY_REVIEWANDSUBMIT_REQUEST_CODE = 700;
    public static final int POSITIVEPAY_REVIEWANDSUBMIT_RESULT_CODE = 7000;
    public static final int POSITIVEPAY_ISSUE_HISTORY_SAVE_CHANGES_REQUEST_CODE = 900;
    public static final int POSITIVEPAY_ISSUE_HISTORY_SAVE_CHANGES_RESULT_CODE = 9000;
    public static final int IMPORTED_FILES_REVIEW_REQUEST_CODE = 123;
    public static final int IMPORTED_FILES_REVIEW_RESULT_CODE = 1234;
    /**
     * Starts as the ALL constant's text; the filter screen then replaces it with an entry from
     * originTypes.
     */
    public static String ISSUE_INPUT_TYPE = PositivePayIssueInputType.ALL.toString();
    /**
     * The history range starts a configured number of months back, taken from the login response's
     * positive-pay settings.
     */
    public static String fromDate_history = CommonUtil.fetchDate(
            LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().getDefaultRangeInMonth());
    /**
     * fetchDate(0) gives the end of the default range; the clear button on the filter screen uses
     * the same call.
     */
    public static String toDate_history = CommonUtil.fetchDate(0);
    /**
     * Index 0 is a prompt rather than a real value.
     */
    static ArrayList<String> transactionType = new ArrayList<String>() {
        {
            add("Select Transaction Type");
            add("Add");
            add("Delete");
            add("Void");
        }
    };
    /**
     * Order matters: index 0 is the prompt and index 1 is "All", which the filter screen uses when
     * the prompt is selected.
     */
    static ArrayList<String> originTypes = new ArrayList<String>() {
        {
            add("Select Origin Type");
            add("All");
            add("Manual");
            add("System");
            add("File");
        }
    };

    /**
     * These CSV import flags and the file URI are static, so they keep their values across screens
     * until something resets them.
     */
    public static boolean csvFileUploaded = false;
    public static Uri csvURI = null;
    public static boolean csvFileProcessed = false;

}
