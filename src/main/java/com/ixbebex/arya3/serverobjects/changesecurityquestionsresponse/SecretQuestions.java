/*
 * Holds five separate arrays of SecretQuestionsSet, numbered 1 to 5, each with its own getter and
 * setter and no link between them. Setters store the caller's array reference and getters hand
 * back that same reference, so a change made to a slot through either side is visible through the
 * other.
 */
package com.ixbebex.arya3.serverobjects.changesecurityquestionsresponse;

public class SecretQuestions {
    /**
     * Each array is null until set, and a null array is distinct from an empty one, so callers
     * must check for both before indexing.
     */
    private SecretQuestionsSet[] secretQuestionsSet1;
    private SecretQuestionsSet[] secretQuestionsSet2;
    private SecretQuestionsSet[] secretQuestionsSet3;
    private SecretQuestionsSet[] secretQuestionsSet4;
    private SecretQuestionsSet[] secretQuestionsSet5;

    public SecretQuestionsSet[] getSecretQuestionsSet1() {
        return secretQuestionsSet1;
    }

    public void setSecretQuestionsSet1(SecretQuestionsSet[] secretQuestionsSet1) {
        this.secretQuestionsSet1 = secretQuestionsSet1;
    }

    public SecretQuestionsSet[] getSecretQuestionsSet2() {
        return secretQuestionsSet2;
    }

    public void setSecretQuestionsSet2(SecretQuestionsSet[] secretQuestionsSet2) {
        this.secretQuestionsSet2 = secretQuestionsSet2;
    }

    public SecretQuestionsSet[] getSecretQuestionsSet3() {
        return secretQuestionsSet3;
    }

    public void setSecretQuestionsSet3(SecretQuestionsSet[] secretQuestionsSet3) {
        this.secretQuestionsSet3 = secretQuestionsSet3;
    }

    public SecretQuestionsSet[] getSecretQuestionsSet4() {
        return secretQuestionsSet4;
    }

    public void setSecretQuestionsSet4(SecretQuestionsSet[] secretQuestionsSet4) {
        this.secretQuestionsSet4 = secretQuestionsSet4;
    }

    public SecretQuestionsSet[] getSecretQuestionsSet5() {
        return secretQuestionsSet5;
    }

    public void setSecretQuestionsSet5(SecretQuestionsSet[] secretQuestionsSet5) {
        this.secretQuestionsSet5 = secretQuestionsSet5;
    }
}
