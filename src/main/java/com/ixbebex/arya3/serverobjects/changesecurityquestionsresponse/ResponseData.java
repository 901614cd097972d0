/*
 * Wraps one SecretQuestions object; getSecretQuestions returns null until setSecretQuestions is
 * called, so callers must check it before reading any question set.
 */
package com.ixbebex.arya3.serverobjects.changesecurityquestionsresponse;

public class ResponseData {
    private SecretQuestions secretQuestions;

    public SecretQuestions getSecretQuestions() {
        return secretQuestions;
    }

    public void setSecretQuestions(SecretQuestions secretQuestions) {
        this.secretQuestions = secretQuestions;
    }
}
