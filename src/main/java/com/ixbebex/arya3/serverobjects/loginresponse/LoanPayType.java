/*
 * Carries seven independent boolean flags for kinds of loan payment, each with a get-prefixed
 * getter and a setter. No flag depends on another, so several can be true at once, and all read
 * false until set. FundTransfer holds one instance of this class as its loanPayType.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class LoanPayType {
    private boolean regular;
    private boolean principal;
    private boolean curtailment;
    private boolean loanPayoff;
    private boolean interest;
    private boolean lateCharge;
    private boolean escrow;

    /**
     * Boolean getters here use get rather than is, unlike the other flag classes in this package,
     * so callers must use these exact names.
     */
    public boolean getRegular() {
        return regular;
    }

    public void setRegular(boolean regular) {
        this.regular = regular;
    }

    public boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public boolean getCurtailment() {
        return curtailment;
    }

    public void setCurtailment(boolean curtailment) {
        this.curtailment = curtailment;
    }

    public boolean getLoanPayoff() {
        return loanPayoff;
    }

    public void setLoanPayoff(boolean loanPayoff) {
        this.loanPayoff = loanPayoff;
    }

    public boolean getInterest() {
        return interest;
    }

    public void setInterest(boolean interest) {
        this.interest = interest;
    }

    public boolean getLateCharge() {
        return lateCharge;
    }

    public void setLateCharge(boolean lateCharge) {
        this.lateCharge = lateCharge;
    }

    public boolean getEscrow() {
        return escrow;
    }

    public void setEscrow(boolean escrow) {
        this.escrow = escrow;
    }
}
