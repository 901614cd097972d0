/*
 * Pairs a batch name with a batch id, both plain strings with no checks; either stays null until
 * its setter is called.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipient;

public class ArrayOfBatchIds {
    private String batchName;

    private String batchId;

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
