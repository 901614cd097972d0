/*
 * Groups transfer settings: three availability flags, two limits held as text, and a nested
 * LoanPayType object of loan payment flags. It has plain getters and setters only, and no value is
 * checked or converted. An unset loanPayType stays null, so callers reading its flags must test
 * for null first.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class FundTransfer {
    /**
     * The field keeps the is prefix, but the isFutureDateTransferAvailable and
     * setFutureDateTransferAvailable pair names the bean property without it. The next two flags
     * follow the same pattern.
     */
    private boolean isFutureDateTransferAvailable;
    private boolean isRecurringTransferAvailable;
    private boolean isInfoMessageAvailable;
    /**
     * Stored as a String, not a number, as is remarksLength. Callers that compare days or lengths
     * must parse the text and handle null or non-numeric values themselves.
     */
    private String maxDaysAllowedForFutureTransfers;
    private String remarksLength;
    private LoanPayType loanPayType;

    public boolean isFutureDateTransferAvailable() {
        return isFutureDateTransferAvailable;
    }

    public void setFutureDateTransferAvailable(boolean isFutureDateTransferAvailable) {
        this.isFutureDateTransferAvailable = isFutureDateTransferAvailable;
    }

    public boolean isRecurringTransferAvailable() {
        return isRecurringTransferAvailable;
    }

    public void setRecurringTransferAvailable(boolean isRecurringTransferAvailable) {
        this.isRecurringTransferAvailable = isRecurringTransferAvailable;
    }

    public boolean isInfoMessageAvailable() {
        return isInfoMessageAvailable;
    }

    public void setInfoMessageAvailable(boolean isInfoMessageAvailable) {
        this.isInfoMessageAvailable = isInfoMessageAvailable;
    }

    public String getMaxDaysAllowedForFutureTransfers() {
        return maxDaysAllowedForFutureTransfers;
    }

    public void setMaxDaysAllowedForFutureTransfers(String maxDaysAllowedForFutureTransfers) {
        this.maxDaysAllowedForFutureTransfers = maxDaysAllowedForFutureTransfers;
    }

    public String getRemarksLength() {
        return remarksLength;
    }

    public void setRemarksLength(String remarksLength) {
        this.remarksLength = remarksLength;
    }

    public LoanPayType getLoanPayType() {
        return loanPayType;
    }

    public void setLoanPayType(LoanPayType loanPayType) {
        this.loanPayType = loanPayType;
    }
}
