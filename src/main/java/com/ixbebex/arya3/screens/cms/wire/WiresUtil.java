/*
 * Holds static state and constants shared by the wire-transfer screens: a frequency map from
 * display label to value, a beneficiary name, a default history date range, and integer request
 * and result codes. Only the codes are final, so any screen can reassign the map, the name or the
 * dates, and every other screen then sees the change. Static initialization reads the login
 * response, so the class must first be used only after LoginActivity.loginResponse has been set.
 */
package com.ixbebex.arya3.screens.cms.wire;

import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.LinkedHashMap;

public class WiresUtil {
    /**
     * LinkedHashMap keeps insertion order, so iteration yields the labels from Deleted to Annually
     * as listed. Each key is the label shown to the user and each value is the form it maps to,
     * e.g. One Time maps to OneTime and Semi Annually to Semi-Annually.
     */
    public static LinkedHashMap<String, String> frequencies = new LinkedHashMap<String, String>() {{
        put("Deleted","Deleted");
        put("One Time","OneTime");
        put("Daily","Daily");
        put("Weekly","Weekly");
        put("By-Weekly","By-Weekly");
        put("Monthly","Monthly");
        put("Quarterly","Quarterly");
        put("Semi Annually","Semi-Annually");
        put("Annually","Annually");
    }};

    public static String beneficiaryName = "";
    /**
     * Computed once, at class load, from the wire transfer page config of the login response; a
     * later login does not recompute it unless a screen assigns it again.
     */
    public static String fromDate_history_wire = CommonUtil.fetchDate(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getWireTransfer().getDateRangeInMonth());
    /**
     * Uses the same helper as the from date, with 0 in place of the configured range.
     */
    public static String toDate_history_wire = CommonUtil.fetchDate(0);

    public  static final int FROM_WIREACTIVITIESADAPTER=3000;
    /**
     * Most request and result pairs below follow result = request × 10, e.g. 1700 and 17000, or
     * 900 and 9000.
     */
    public static final int WIREACTIVITIES_SEARCH_REQUEST_CODE =1700;
    public static final int WIREHISTORY_SEARCH_REQUEST_CODE =1900;
    public static final int WIREACTIVITIES_DETAILS_REQUEST_CODE =1800;
    public static final int WIREHISTORY_DETAILS_REQUEST_CODE =2000;
    public static final int WIREAPPROVALS_DETAILS_REQUEST_CODE =4000;
    public static final int SENDWIRE_REVIEWACTIVITY_REQUEST_CODE =5000;
    public static final int EDIT_RECIPIENT_REQUEST_CODE =6000;
    public static final int ADDNEWRECIPIENT_REQUEST_CODE =1100;
    public static final int SENDWIRE_REQUEST_CODE =900;
    public static final int SENDWIRE_REVIEW_REQUEST_CODE =1200;
    public static final int WIREHISTORY_SEARCH_RESULT_CODE =19000;
    public static final int WIREACTIVITIES_SEARCH_RESULT_CODE =17000;
    public static final int WIREHISTORY_DETAILS_RESULT_CODE =20000;
    public static final int WIREAPPROVALS_DETAILS_RESULT_CODE =40000;
    public static final int SENDWIRE_REVIEWACTIVITY_RESULT_CODE =50000;
    public static final int EDIT_RECIPIENT_RESULT_CODE =60000;
    public static final int ADDNEWRECIPIENT_RESULT_CODE =11000;
    public static final int SENDWIRE_RESULT_CODE =9000;
    public static final int SENDWIRE_REVIEW_RESULT_CODE =12000;
    public static final int TO_WIREACTIVITIESDETAILS = 30000;
    public static final int TO_WIRESEARCHACTIVITYDETAILS = 300000;
    public static final int WIREACTIVITIES_DETAILS_RESULT_CODE = 18000;

    public static final int WIRERECIPIENTS_REQUEST_CODE = 1300;
    public static final int WIRERECIPIENTS_RESULT_CODE = 13000;
    public static final int WIRERECIPIENTS_SEARCHISSUE_REQUEST_CODE = 1400;
    public static final int WIRERECIPIENTS_SEARCHISSUE_RESULT_CODE = 14000;
    public static final int WIRERECIPIENT_DETAILS_REQUEST_CODE = 1500;
    public static final int WIRERECIPIENT_DETAILS_RESULT_CODE = 15000;

    public static final int WIRERECIPIENT_PREVIOUSEDITHISTORY_REQUEST_CODE = 1600;
    public static final int WIRERECIPIENT_PREVIOUSEDITHISTORY_RESULT_CODE = 16000;
    public static final int WIRERECIPIENTS_SENDWIRE_REQUEST_CODE = 1675;
    public static final int WIRERECIPIENTS_SENDWIRE_RESULT_CODE = 1625 + 50;
    /**
     * Shares 1500 and 15000 with the plain recipient details codes above, so a handler cannot tell
     * the two apart by code alone.
     */
    public static final int WIRERECIPIENT_INTERNATIONAL_DETAILS_REQUEST_CODE = 1500;
    public static final int WIRERECIPIENT_INTERNATIONAL_DETAILS_RESULT_CODE = 15000;

    /**
     * From here, the request and result codes in each pair are equal: 1600+25+28 and 1625+28 both
     * give 1653, and 1625+25 gives 1650. The send-wire recipient pair above is 1675 on both sides.
     */
    public static final int WIRE_ADDRECIPIENTDOMESTIC_REQUEST_CODE = 1600+ 25+ 28;
    public static final int WIRE_ADDRECIPIENTDOMESTIC_RESULT_CODE = 1625 + 28;
    public static final int WIRES_RECIPIENT_ADDNEWRECIPIENT_REQUEST_CODE = 1625;
    public static final int WIRES_RECIPIENT_ADDNEWRECIPIENT_RESULT_CODE =1625;
    public static final int WIRE_ADDRECIPIENTINTERNATIONAL_REQUEST_CODE = 1625 + 25;
    public static final int WIRE_ADDRECIPIENTINTERNATIONAL_RESULT_CODE = 1625 + 25;
}
