/*
 * Pairs one batch header name with its id, both plain Strings. Instances of this class fill the
 * arrayOfBatchHeaderIds array in this package's ResponseData.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipient;

public class ArrayOfBatchHeaderIds
{
    private String batchHeaderName;

    private String batchHeaderId;

    public String getBatchHeaderName ()
    {
        return batchHeaderName;
    }

    public void setBatchHeaderName (String batchHeaderName)
    {
        this.batchHeaderName = batchHeaderName;
    }

    public String getBatchHeaderId ()
    {
        return batchHeaderId;
    }

    public void setBatchHeaderId (String batchHeaderId)
    {
        this.batchHeaderId = batchHeaderId;
    }

    @Override
    public String toString()
    {
        // Both values print exactly as set, and a missing one shows as null.
        return "ClassPojo [batchHeaderName = "+batchHeaderName+", batchHeaderId = "+batchHeaderId+"]";
    }
}
