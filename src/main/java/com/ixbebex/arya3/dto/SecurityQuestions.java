/*
 * Holds two security questions in a first and a second slot, each as an ID, its text and the
 * answer. All six fields are strings that start null and are filled through setters. Nothing here
 * checks that the two IDs differ or that an answer is present.
 */
package com.ixbebex.arya3.dto;

public class SecurityQuestions {
    private String firstSecurityQuestionId;
    private String firstSecurityQuestion;
    /**
     * The answer is kept as a plain string in memory next to its question.
     */
    private String firstSecurityAnswer;
    /**
     * The second slot mirrors the first field for field, so the ID, question and answer of one
     * slot must be set together to stay matched.
     */
    private String secondSecurityQuestionId;
    private String secondSecurityQuestion;
    private String secondSecurityAnswer;

    public String getFirstSecurityQuestionId() {
        return firstSecurityQuestionId;
    }

    public void setFirstSecurityQuestionId(String firstSecurityQuestionId) {
        this.firstSecurityQuestionId = firstSecurityQuestionId;
    }

    public String getFirstSecurityQuestion() {
        return firstSecurityQuestion;
    }

    public void setFirstSecurityQuestion(String firstSecurityQuestion) {
        this.firstSecurityQuestion = firstSecurityQuestion;
    }

    public String getFirstSecurityAnswer() {
        return firstSecurityAnswer;
    }

    public void setFirstSecurityAnswer(String firstSecurityAnswer) {
        this.firstSecurityAnswer = firstSecurityAnswer;
    }

    public String getSecondSecurityQuestionId() {
        return secondSecurityQuestionId;
    }

    public void setSecondSecurityQuestionId(String secondSecurityQuestionId) {
        this.secondSecurityQuestionId = secondSecurityQuestionId;
    }

    public String getSecondSecurityQuestion() {
        return secondSecurityQuestion;
    }

    public void setSecondSecurityQuestion(String secondSecurityQuestion) {
        this.secondSecurityQuestion = secondSecurityQuestion;
    }

    public String getSecondSecurityAnswer() {
        return secondSecurityAnswer;
    }

    public void setSecondSecurityAnswer(String secondSecurityAnswer) {
        this.secondSecurityAnswer = secondSecurityAnswer;
    }
}
