/*
 * Holds two display flags, showBranch and showOpenDate, with is-prefixed getters and setters. Both
 * read false until set, and nothing here ties one to the other.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class Overview {
    private boolean showBranch;
    private boolean showOpenDate;

    public boolean isShowBranch() {
        return showBranch;
    }

    public void setShowBranch(boolean showBranch) {
        this.showBranch = showBranch;
    }

    public boolean isShowOpenDate() {
        return showOpenDate;
    }

    public void setShowOpenDate(boolean showOpenDate) {
        this.showOpenDate = showOpenDate;
    }
}
