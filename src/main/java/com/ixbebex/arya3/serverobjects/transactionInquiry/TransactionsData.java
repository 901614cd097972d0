/*
 * Describes one transaction line. Description, reference, amount, running balance, debit or credit
 * marker, sequence, check number, transcode, principal and interest are Strings; there are also
 * two nested date objects and an isPaperItem flag. Amounts and balances are text, so arithmetic
 * needs parsing and the caller decides how to treat null. Instances sit in the transactionsData
 * array of Transactions.
 */
package com.ixbebex.arya3.serverobjects.transactionInquiry;

public class TransactionsData
{
    private String description;

    private String reference;

    private String currentAmount;

    /**
     * stmtRunningBal is stored as given and is not recomputed from currentAmount.
     */
    private String stmtRunningBal;

    /**
     * debitOrCredit is a separate String, and nothing here signs currentAmount from it, so callers
     * combining the two must apply the marker themselves.
     */
    private String debitOrCredit;

    /**
     * postedDate and entryDate are distinct objects that stay null until set.
     */
    private PostedDate postedDate;

    private EntryDate entryDate;

    private String sequence;

    private String checkNumber;

    private String transcode;

    /**
     * Primitive, so false until set. The getIsPaperItem and setIsPaperItem pair keeps the is
     * prefix in the property name, matching the field.
     */
    private boolean isPaperItem;

    /**
     * principal and interest are Strings independent of currentAmount, and no sum across them is
     * checked.
     */
    private String principal;

    private String interest;

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getReference ()
    {
        return reference;
    }

    public void setReference (String reference)
    {
        this.reference = reference;
    }

    public String getCurrentAmount ()
    {
        return currentAmount;
    }

    public void setCurrentAmount (String currentAmount)
    {
        this.currentAmount = currentAmount;
    }

    public String getStmtRunningBal ()
    {
        return stmtRunningBal;
    }

    public void setStmtRunningBal (String stmtRunningBal)
    {
        this.stmtRunningBal = stmtRunningBal;
    }

    public String getDebitOrCredit ()
    {
        return debitOrCredit;
    }

    public void setDebitOrCredit (String debitOrCredit)
    {
        this.debitOrCredit = debitOrCredit;
    }

    public PostedDate getPostedDate ()
    {
        return postedDate;
    }

    public void setPostedDate (PostedDate postedDate)
    {
        this.postedDate = postedDate;
    }

    public EntryDate getEntryDate ()
    {
        return entryDate;
    }

    public void setEntryDate (EntryDate entryDate)
    {
        this.entryDate = entryDate;
    }

    public String getSequence ()
    {
        return sequence;
    }

    public void setSequence (String sequence)
    {
        this.sequence = sequence;
    }

    public String getCheckNumber ()
    {
        return checkNumber;
    }

    public void setCheckNumber (String checkNumber)
    {
        this.checkNumber = checkNumber;
    }

    public String getTranscode ()
    {
        return transcode;
    }

    public void setTranscode (String transcode)
    {
        this.transcode = transcode;
    }

    public boolean getIsPaperItem ()
    {
        return isPaperItem;
    }

    public void setIsPaperItem (boolean isPaperItem)
    {
        this.isPaperItem = isPaperItem;
    }

    public String getPrincipal ()
    {
        return principal;
    }

    public void setPrincipal (String principal)
    {
        this.principal = principal;
    }

    public String getInterest ()
    {
        return interest;
    }

    public void setInterest (String interest)
    {
        this.interest = interest;
    }

    @Override
    public String toString()
    {
        // The nested date objects print through their own toString, or as null when unset. Every
        // other field prints as stored.
        return "ClassPojo [description = "+description+", reference = "+reference+", currentAmount = "+currentAmount+", stmtRunningBal = "+stmtRunningBal+", debitOrCredit = "+debitOrCredit+", postedDate = "+postedDate+", entryDate = "+entryDate+", sequence = "+sequence+", checkNumber = "+checkNumber+", transcode = "+transcode+", isPaperItem = "+isPaperItem+", principal = "+principal+", interest = "+interest+"]";
    }
}
