/*
 * Holds a userId and an array of SecurityQuestion entries. The array is stored and returned by
 * reference, so edits made through the getter change this object's data.
 */
package com.ixbebex.arya3.serverobjects.getMFA;

public class ResponseData {
    private String userId;
    private SecurityQuestion[] securityQuestion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SecurityQuestion[] getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(SecurityQuestion[] securityQuestion) {
        this.securityQuestion = securityQuestion;
    }
}
