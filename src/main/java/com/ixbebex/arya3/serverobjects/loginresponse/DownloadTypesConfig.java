/*
 * Holds six independent on/off flags, one per download format named by its fields, each with an
 * is-prefixed getter and a setter. Nothing links the flags, so any mix can be stored, including
 * all false. An instance that was never set reports false for every format, because boolean fields
 * start false.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class DownloadTypesConfig {
    private boolean pdf;
    private boolean quickBooks;
    private boolean quicken;
    /**
     * The spelling Seperated carries into the accessor names for this field and tabSeperated, so
     * callers must use it as written.
     */
    private boolean commaSeperated;
    private boolean tabSeperated;
    private boolean fixedLength;

    public boolean isPdf() {
        return pdf;
    }

    public void setPdf(boolean pdf) {
        this.pdf = pdf;
    }

    public boolean isQuickBooks() {
        return quickBooks;
    }

    public void setQuickBooks(boolean quickBooks) {
        this.quickBooks = quickBooks;
    }

    public boolean isQuicken() {
        return quicken;
    }

    public void setQuicken(boolean quicken) {
        this.quicken = quicken;
    }

    public boolean isCommaSeperated() {
        return commaSeperated;
    }

    public void setCommaSeperated(boolean commaSeperated) {
        this.commaSeperated = commaSeperated;
    }

    public boolean isTabSeperated() {
        return tabSeperated;
    }

    public void setTabSeperated(boolean tabSeperated) {
        this.tabSeperated = tabSeperated;
    }

    public boolean isFixedLength() {
        return fixedLength;
    }

    public void setFixedLength(boolean fixedLength) {
        this.fixedLength = fixedLength;
    }
}
