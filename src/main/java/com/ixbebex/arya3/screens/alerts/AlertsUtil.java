/*
 * Process-wide static settings for alerts. There are nine availability flags, three per-category
 * counts and three do-not-disturb flags, each starting as false or zero until other code assigns
 * it.
 */
package com.ixbebex.arya3.screens.alerts;

public class AlertsUtil {

    public static boolean BALANCE_LESSTHAN_ALERT_AVAILABALE;
    public static boolean BALANCE_GREATERTHAN_ALERT_AVAILABALE;
    public static boolean CURRENT_BALANCE_ALERT_AVAILABALE;
    public static boolean DEPOSIT_AMOUNT_GREATERTHAN;
    public static boolean WITHDRAWAL_AMOUNT_GREATERTHAN;
    public static boolean TRANSFEROCCURS_TOORFROM_MYACCOUNT;
    public static boolean RECURRING_TRANSFER;
    public static boolean FROMTOCHECKNUMBERS_CLEARED;
    public static boolean REORDERCHECKS;

    public static int BALANCE_ALERTS_COUNT;
    public static int CHECK_ALERTS_COUNT;
    public static int TRANSFER_ALERTS_COUNT;

    public static boolean TRANSFER_DND;
    public static boolean CHECK_DND;
    public static boolean BALANCE_DND;


}
