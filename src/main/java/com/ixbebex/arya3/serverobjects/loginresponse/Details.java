/*
 * Holds three flags read through getters; showDeductions and showGuarantor default to false and
 * use is-prefixed getters.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class Details {
    /**
     * A boxed Boolean, unlike the other two flags, so it can be null; assigning an unset
     * getShowIntrestRate() to a boolean throws NullPointerException.
     */
    private Boolean showIntrestRate;
    private boolean showDeductions;
    private boolean showGuarantor;

    public Boolean getShowIntrestRate() {
        return showIntrestRate;
    }

    public void setShowIntrestRate(Boolean showIntrestRate) {
        this.showIntrestRate = showIntrestRate;
    }

    public boolean isShowDeductions() {
        return showDeductions;
    }

    public void setShowDeductions(boolean showDeductions) {
        this.showDeductions = showDeductions;
    }

    public boolean isShowGuarantor() {
        return showGuarantor;
    }

    public void setShowGuarantor(boolean showGuarantor) {
        this.showGuarantor = showGuarantor;
    }
}
