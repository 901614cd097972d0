/*
 * Holds mail state shared across screens in static fields: counters and view modes, request and
 * result codes, and the uploaded-attachment list.
 */
package com.ixbebex.arya3.screens.mail;

import com.ixbebex.arya3.serverobjects.FileUploadResponse;

import java.util.ArrayList;
import java.util.List;

public class MailUtil {
    /**
     * UNREAD_COUNT starts at -1, and the other two start at 0.
     */
    public static int UNREAD_COUNT = -1,PRESENT_FRAGMENT,VIEW_UNREAD_OR_ALL;
    public static final int UNREAD = 1, ALL = 2;
    public static final int ATTACHMENT_REQUEST_CODE = 100;
    public static final int ATTACHMENT_RESULT_CODE = 200;
    public static final int FROM_MAIL_COMPOSE_REQUEST_CODE = 400;
    public static final int FROM_MAIL_COMPOSE_RESULT_CODE = 4000;
    public static final int FROM_MAIL_CONVERSATION_REPLY_REQUEST_CODE = 500;
    public static final int FROM_MAIL_CONVERSATION_REPLY_RESULT_CODE = 5000;
    /**
     * Mutable and shared. The trash screen empties it when its view is created.
     */
    public static List<FileUploadResponse> fileUploadResponseList = new ArrayList<>();
}
