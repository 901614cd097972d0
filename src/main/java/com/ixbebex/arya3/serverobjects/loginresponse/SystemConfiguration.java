/*
 * Wraps one PagewiseConfig reference with a getter and a setter; it stays null until set.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class SystemConfiguration {
    private PagewiseConfig pagewiseConfig;

    public PagewiseConfig getPagewiseConfig() {
        return pagewiseConfig;
    }

    public void setPagewiseConfig(PagewiseConfig pagewiseConfig) {
        this.pagewiseConfig = pagewiseConfig;
    }
}
