/*
 * Carries one security question update: the question's ID, its text and the new answer, all given
 * to the constructor and changeable through setters.
 */
package com.ixbebex.arya3.dto;

public class UpdateSecurityQuestions {
    private String questionId;
    private String question;
    /**
     * The answer is held as a plain string next to its question.
     */
    private String answer;

    public UpdateSecurityQuestions(String questionId, String question, String answer) {
        this.questionId = questionId;
        this.question = question;
        this.answer = answer;
    }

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
