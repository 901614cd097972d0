/*
 * Mutable holder that pairs a notification type string with its message text; both fields stay
 * null until they are set.
 */
package com.ixbebex.arya3.screens.accounts;

public class NotificationsData {

    private String notifType;
    private String message;

    public String getNotifType() {
        return notifType;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
