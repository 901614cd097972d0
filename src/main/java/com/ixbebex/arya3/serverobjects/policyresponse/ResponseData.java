/*
 * Pairs a UserIdRestrictions object and a PasswordRestrictions object under one holder. Either can
 * be null if never set, so callers reading a limit must check the holder's field first. The
 * getters return the stored objects themselves, not copies.
 */
package com.ixbebex.arya3.serverobjects.policyresponse;

public class ResponseData {
    private UserIdRestrictions userIdRestrictions;
    private PasswordRestrictions passwordRestrictions;

    public UserIdRestrictions getUserIdRestrictions() {
        return userIdRestrictions;
    }

    public void setUserIdRestrictions(UserIdRestrictions userIdRestrictions) {
        this.userIdRestrictions = userIdRestrictions;
    }

    public PasswordRestrictions getPasswordRestrictions() {
        return passwordRestrictions;
    }

    public void setPasswordRestrictions(PasswordRestrictions passwordRestrictions) {
        this.passwordRestrictions = passwordRestrictions;
    }
}
