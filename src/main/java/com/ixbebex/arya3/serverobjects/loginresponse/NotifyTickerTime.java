/*
 * Holds three long values, one each for success, error and warning messages, with plain accessors.
 * Unset values read 0, and no unit or range is enforced here.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class NotifyTickerTime {
    private long successMsg;
    private long errorMsg;
    private long warningMsg;

    public long getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(long successMsg) {
        this.successMsg = successMsg;
    }

    public long getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(long errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(long warningMsg) {
        this.warningMsg = warningMsg;
    }
}
