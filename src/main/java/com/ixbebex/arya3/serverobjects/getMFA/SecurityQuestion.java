/*
 * Pairs a questionId with its question text, both plain strings with no checks; either is null
 * until set.
 */
package com.ixbebex.arya3.serverobjects.getMFA;

public class SecurityQuestion {
    private String questionId;
    private String question;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
