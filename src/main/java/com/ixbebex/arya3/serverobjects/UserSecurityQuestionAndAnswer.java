/*
 * Holds a String status, an iat string and a ResponseData that carries an array of
 * SecurityQuestion entries. Each entry has an id, question text and answer. Both nested classes
 * are declared without static, so each needs an enclosing instance of the outer class to be
 * created.
 */
package com.ixbebex.arya3.serverobjects;

public class UserSecurityQuestionAndAnswer {
    private ResponseData responseData;
    private String iat;
    private String status;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public class ResponseData {
        /**
         * May be null or empty, so callers walking it need to check before indexing.
         */
        private SecurityQuestion[] securityQuestions;

        public SecurityQuestion[] getSecurityQuestions() {
            return securityQuestions;
        }

        public void setSecurityQuestions(SecurityQuestion[] securityQuestions) {
            this.securityQuestions = securityQuestions;
        }
    }

    /**
     * questionId, question and answer are independent strings; nothing ties an answer to its
     * question except being in the same entry.
     */
    public class SecurityQuestion {
        private String questionId;
        private String question;
        private String answer;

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
}
