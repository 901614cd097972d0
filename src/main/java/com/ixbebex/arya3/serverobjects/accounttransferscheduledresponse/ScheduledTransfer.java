/*
 * Holds one scheduled transfer record: identifiers, source and target account numbers and types,
 * amount, frequency and remarks as strings, plus three TransferDate values. Each field has a
 * matching getter and setter that store and return the value as given, with no checks, so nulls
 * and empty strings pass through unchanged. toString joins every field into one bracketed text
 * line.
 */
package com.ixbebex.arya3.serverobjects.accounttransferscheduledresponse;

public class ScheduledTransfer
{
    private String instructionId;

    private String transferType;

    private String sourceAccountNo;

    private String sourceAccountType;

    private String targetAccountNo;

    private String targetAccountType;

    /**
     * The amount is kept as text, so no parsing, rounding or number format check happens in this
     * class; code that needs arithmetic has to convert it itself.
     */
    private String transferAmount;

    private String transferFrequency;

    private String remarks;

    /**
     * The three dates share the TransferDate type; each starts as null and stays null until its
     * setter is called.
     */
    private TransferDate instructionDate;

    private TransferDate startDate;

    private TransferDate endDate;

    public String getInstructionId ()
    {
        return instructionId;
    }

    public void setInstructionId (String instructionId)
    {
        this.instructionId = instructionId;
    }

    public String getTransferType ()
    {
        return transferType;
    }

    public void setTransferType (String transferType)
    {
        this.transferType = transferType;
    }

    public String getSourceAccountNo ()
    {
        return sourceAccountNo;
    }

    public void setSourceAccountNo (String sourceAccountNo)
    {
        this.sourceAccountNo = sourceAccountNo;
    }

    public String getSourceAccountType ()
    {
        return sourceAccountType;
    }

    public void setSourceAccountType (String sourceAccountType)
    {
        this.sourceAccountType = sourceAccountType;
    }

    public String getTargetAccountNo ()
    {
        return targetAccountNo;
    }

    public void setTargetAccountNo (String targetAccountNo)
    {
        this.targetAccountNo = targetAccountNo;
    }

    public String getTargetAccountType ()
    {
        return targetAccountType;
    }

    public void setTargetAccountType (String targetAccountType)
    {
        this.targetAccountType = targetAccountType;
    }

    public String getTransferAmount ()
    {
        return transferAmount;
    }

    public void setTransferAmount (String transferAmount)
    {
        this.transferAmount = transferAmount;
    }

    public String getTransferFrequency ()
    {
        return transferFrequency;
    }

    public void setTransferFrequency (String transferFrequency)
    {
        this.transferFrequency = transferFrequency;
    }

    public String getRemarks ()
    {
        return remarks;
    }

    public void setRemarks (String remarks)
    {
        this.remarks = remarks;
    }

    public TransferDate getInstructionDate ()
    {
        return instructionDate;
    }

    public void setInstructionDate (TransferDate instructionDate)
    {
        this.instructionDate = instructionDate;
    }

    public TransferDate getStartDate ()
    {
        return startDate;
    }

    public void setStartDate (TransferDate startDate)
    {
        this.startDate = startDate;
    }

    public TransferDate getEndDate ()
    {
        return endDate;
    }

    public void setEndDate (TransferDate endDate)
    {
        this.endDate = endDate;
    }

    @Override
    public String toString()
    {
        // Builds the text by string concatenation, so a null field prints as the word null and
        // each TransferDate is rendered by its own toString; the label prefix is fixed and does
        // not name this class.
        return "ClassPojo [instructionId = "+instructionId+", transferType = "+transferType+", sourceAccountNo = "+sourceAccountNo+", sourceAccountType = "+sourceAccountType+", targetAccountNo = "+targetAccountNo+", targetAccountType = "+targetAccountType+", transferAmount = "+transferAmount+", transferFrequency = "+transferFrequency+", remarks = "+remarks+", instructionDate = "+instructionDate+", startDate = "+startDate+", endDate = "+endDate+"]";
    }
}
