/*
 * Holds a provider string and three option lists: int arrays for the number of check books and
 * check leaves, and a string array of design options. Each array is stored and returned as the
 * same reference with no copy, and none is checked for empty or negative values.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class CheckOrder {
    private String provider;
    private int[] noOfCheckBooks;
    private int[] noOfCheckLeaves;
    private String[] designOptions;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int[] getNoOfCheckBooks() {
        return noOfCheckBooks;
    }

    public void setNoOfCheckBooks(int[] noOfCheckBooks) {
        this.noOfCheckBooks = noOfCheckBooks;
    }

    public int[] getNoOfCheckLeaves() {
        return noOfCheckLeaves;
    }

    public void setNoOfCheckLeaves(int[] noOfCheckLeaves) {
        this.noOfCheckLeaves = noOfCheckLeaves;
    }

    public String[] getDesignOptions() {
        return designOptions;
    }

    public void setDesignOptions(String[] designOptions) {
        this.designOptions = designOptions;
    }
}
