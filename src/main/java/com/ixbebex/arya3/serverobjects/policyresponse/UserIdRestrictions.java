/*
 * Holds four minimum counts for a user id, as Strings: overall length, plus numeric, alphabetic
 * and special characters.
 */
package com.ixbebex.arya3.serverobjects.policyresponse;

public class UserIdRestrictions {
    /**
     * Values are text, so a check against them must parse each one. It must also decide what an
     * unset null value means, since this class supplies no default.
     */
    private String minimumLength;
    private String minimumNumericChars;
    private String minimumAlphaChars;
    private String minimumSpecialChars;

    public String getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(String minimumLength) {
        this.minimumLength = minimumLength;
    }

    public String getMinimumNumericChars() {
        return minimumNumericChars;
    }

    public void setMinimumNumericChars(String minimumNumericChars) {
        this.minimumNumericChars = minimumNumericChars;
    }

    public String getMinimumAlphaChars() {
        return minimumAlphaChars;
    }

    public void setMinimumAlphaChars(String minimumAlphaChars) {
        this.minimumAlphaChars = minimumAlphaChars;
    }

    public String getMinimumSpecialChars() {
        return minimumSpecialChars;
    }

    public void setMinimumSpecialChars(String minimumSpecialChars) {
        this.minimumSpecialChars = minimumSpecialChars;
    }
}
