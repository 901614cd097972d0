/*
 * Holds a label and its detail text as a pair of mutable strings.
 */
package com.ixbebex.arya3.dto;

public class AccountInfo {

    private String labelName;
    private String details;

    public AccountInfo(String labelName, String details) {
        this.labelName = labelName;
        this.details = details;
    }

    /**
     * Returns the label given to the constructor or to setLabelName.
     */
    public String getLabelNAme() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
