/*
 * Holds one question string and its sNo string. Under java.beans naming, the accessors getSNo and
 * setSNo name the property SNo, not sNo.
 */
package com.ixbebex.arya3.serverobjects.changesecurityquestionsresponse;

public class SecretQuestionsSet {
    private String question;
    private String sNo;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSNo() {
        return sNo;
    }

    public void setSNo(String sNo) {
        this.sNo = sNo;
    }
}
