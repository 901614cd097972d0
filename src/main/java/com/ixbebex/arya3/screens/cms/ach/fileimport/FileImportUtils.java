/*
 * Holds static state shared by the ACH file import and summary screens, plus fixed request and
 * result codes for startActivityForResult that let returning results be told apart.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.net.Uri;

public class FileImportUtils {
    /**
     * The current summary filter, starting at ALL; being static, it persists across screens until
     * it is changed.
     */
    public static SUMMARY_FILTER summary_filter = SUMMARY_FILTER.ALL;

    public static final int SUMMARY_SEARCH_REQUEST_CODE = 500;
    public static final int SUMMARY_SEARCH_RESULT_CODE = 5001;

    public static final int ACH_FILE_IMPORT_REQUEST_CODE = 400;
    public static final int ACH_FILE_IMPORT_RESULT_CODE = 400;

    public static final int ACH_FILE_IMPORT_DETAILS_REQUEST_CODE = 600;
    public static final int ACH_FILE_IMPORT_DETAILS_RESULT_CODE = 6001;
    public static final int ACH_FILE_IMPORT_DETAILS_RESULT_CODE_SUMMARY = 6002;


    /**
     * The chosen file and the upload flag: FileImportFragment clears both on cancel and reads them
     * in onResume, and filename holds the display name it computes and sends with the upload.
     */
    public static Uri ACH_FILE_URI = null;
    public static boolean FILE_UPLOADED = false;
    public static String filename = "";

    public static final int APPROVAL_DETAILS_REQUEST_CODE = 100;
    public static final int APPROVAL_DETAILS_RESULT_CODE = 1001;

    public static final int BATCH_DETAILS_REQUEST_CODE = 200;
    public static final int BATCH_DETAILS_RESULT_CODE = 2001;



    public static final int APPROVAL_SEARCH_REQUEST_CODE=500;
    public static final int APPROVAL_SEARCH_RESULT_CODE =5001;

    public static final int BATCH_RECIPIENT_DETAILS_REQUEST_CODE = 300;
    public static final int BATCH_RECIPIENT_DETAILS_RESULT_CODE = 3001;


}
