/*
 * Groups a reply's payload into two arrays and a Message, each with a plain getter and setter. The
 * arrays are stored and returned by reference without copying, so the caller and this object share
 * them.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipient;

public class ResponseData
{
    private ArrayOfBatchHeaderIds[] arrayOfBatchHeaderIds;

    private ArrayOfBatchIds[] arrayOfBatchIds;

    private Message message;

    public ArrayOfBatchHeaderIds[] getArrayOfBatchHeaderIds ()
    {
        return arrayOfBatchHeaderIds;
    }

    public void setArrayOfBatchHeaderIds (ArrayOfBatchHeaderIds[] arrayOfBatchHeaderIds)
    {
        this.arrayOfBatchHeaderIds = arrayOfBatchHeaderIds;
    }

    public ArrayOfBatchIds[] getArrayOfBatchIds ()
    {
        return arrayOfBatchIds;
    }

    public void setArrayOfBatchIds (ArrayOfBatchIds[] arrayOfBatchIds)
    {
        this.arrayOfBatchIds = arrayOfBatchIds;
    }

    public Message getMessage ()
    {
        return message;
    }

    public void setMessage (Message message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // The arrays are concatenated directly, so they print as a type-and-hash identity string
        // rather than their elements; message prints through its own toString.
        return "ClassPojo [arrayOfBatchHeaderIds = "+arrayOfBatchHeaderIds+", arrayOfBatchIds = "+arrayOfBatchIds+", message = "+message+"]";
    }
}
