/*
 * Pairs a question's text with its ID, set in the constructor and changeable through setters.
 */
package com.ixbebex.arya3.dto;

public class SecretQuestion {
    private String question;
    private String questionId;

    public SecretQuestion(String question, String questionId) {
        this.question = question;
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns only the question text, so a list adapter that displays items through toString shows
     * the question, while the ID stays available from getQuestionId.
     */
    @Override
    public String toString() {
        return question;
    }
}
