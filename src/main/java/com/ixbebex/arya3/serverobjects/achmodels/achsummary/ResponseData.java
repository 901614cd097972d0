/*
 * Holds one batch summary record as a set of separate mutable properties. Each property is read
 * and written only through its own getter and setter, with no validation, defaults or cross-field
 * checks. Every property is a String except the recipient list, which is an array of
 * ReciepientData, so dates, amounts, counts and identifiers all go in and come out as raw text. No
 * field depends on another, so setters can be called in any order, and a new instance has every
 * field null until a setter runs.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary;

public class ResponseData
{
    private String batchName;

    private String secCode;

    private String companyName;

    /**
     * The date and timestamp fields here and below are kept as text exactly as set, in whatever
     * format the caller supplies, so comparing or sorting them requires parsing outside this
     * class.
     */
    private String dateNextScheduled;

    private String batchId;

    private String createdOn;

    private String batchDescription;

    private String batchHeaderId;

    private String frequency;

    private String accountNo;

    /**
     * credit and debit are Strings, so no arithmetic, rounding or sign rule applies here; a value
     * such as "12.50" stays that exact text until the caller parses it.
     */
    private String credit;

    private String debit;

    /**
     * The authorized and rejected user id, user name and timestamp fields are independent
     * properties; nothing here stops both sets from being filled or keeps them consistent with
     * status.
     */
    private String authorizedByUserId;

    private String rejectedByUserId;

    private String expirationDate;

    private String companyDescription;

    private String dateScheduled;

    private String updatedOn;

    private String userId;

    private String createdByUserName;

    private String companyId;

    private String rejectedByUserName;

    private String scheduleType;

    private String transType;

    /**
     * This holds the array reference as given, which may be null or empty, and nothing compares
     * its length with items.
     */
    private ReciepientData[] reciepientData;

    private String rejectedOn;

    private String authorizedByUserName;

    private String authorizedOn;

    private String dateLastProcessed;

    /**
     * items is text, not a number, and is never computed from the length of reciepientData.
     */
    private String items;

    private String companyDiscretionaryData;

    /**
     * Free text; no set of allowed values is enforced.
     */
    private String status;

    public String getBatchName ()
    {
        return batchName;
    }

    /**
     * Setters accept any value, including null or an empty string, and store it without trimming
     * or checks; the other setters below behave the same way.
     */
    public void setBatchName (String batchName)
    {
        this.batchName = batchName;
    }

    public String getSecCode ()
    {
        return secCode;
    }

    public void setSecCode (String secCode)
    {
        this.secCode = secCode;
    }

    public String getCompanyName ()
    {
        return companyName;
    }

    public void setCompanyName (String companyName)
    {
        this.companyName = companyName;
    }

    public String getDateNextScheduled ()
    {
        return dateNextScheduled;
    }

    public void setDateNextScheduled (String dateNextScheduled)
    {
        this.dateNextScheduled = dateNextScheduled;
    }

    public String getBatchId ()
    {
        return batchId;
    }

    public void setBatchId (String batchId)
    {
        this.batchId = batchId;
    }

    public String getCreatedOn ()
    {
        return createdOn;
    }

    public void setCreatedOn (String createdOn)
    {
        this.createdOn = createdOn;
    }

    public String getBatchDescription ()
    {
        return batchDescription;
    }

    public void setBatchDescription (String batchDescription)
    {
        this.batchDescription = batchDescription;
    }

    public String getBatchHeaderId ()
    {
        return batchHeaderId;
    }

    public void setBatchHeaderId (String batchHeaderId)
    {
        this.batchHeaderId = batchHeaderId;
    }

    public String getFrequency ()
    {
        return frequency;
    }

    public void setFrequency (String frequency)
    {
        this.frequency = frequency;
    }

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    public String getCredit ()
    {
        return credit;
    }

    public void setCredit (String credit)
    {
        this.credit = credit;
    }

    public String getDebit ()
    {
        return debit;
    }

    public void setDebit (String debit)
    {
        this.debit = debit;
    }

    public String getAuthorizedByUserId ()
    {
        return authorizedByUserId;
    }

    public void setAuthorizedByUserId (String authorizedByUserId)
    {
        this.authorizedByUserId = authorizedByUserId;
    }

    public String getRejectedByUserId ()
    {
        return rejectedByUserId;
    }

    public void setRejectedByUserId (String rejectedByUserId)
    {
        this.rejectedByUserId = rejectedByUserId;
    }

    public String getExpirationDate ()
    {
        return expirationDate;
    }

    public void setExpirationDate (String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public String getCompanyDescription ()
    {
        return companyDescription;
    }

    public void setCompanyDescription (String companyDescription)
    {
        this.companyDescription = companyDescription;
    }

    public String getDateScheduled ()
    {
        return dateScheduled;
    }

    public void setDateScheduled (String dateScheduled)
    {
        this.dateScheduled = dateScheduled;
    }

    public String getUpdatedOn ()
    {
        return updatedOn;
    }

    public void setUpdatedOn (String updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getCreatedByUserName ()
    {
        return createdByUserName;
    }

    public void setCreatedByUserName (String createdByUserName)
    {
        this.createdByUserName = createdByUserName;
    }

    public String getCompanyId ()
    {
        return companyId;
    }

    public void setCompanyId (String companyId)
    {
        this.companyId = companyId;
    }

    public String getRejectedByUserName ()
    {
        return rejectedByUserName;
    }

    public void setRejectedByUserName (String rejectedByUserName)
    {
        this.rejectedByUserName = rejectedByUserName;
    }

    public String getScheduleType ()
    {
        return scheduleType;
    }

    public void setScheduleType (String scheduleType)
    {
        this.scheduleType = scheduleType;
    }

    public String getTransType ()
    {
        return transType;
    }

    public void setTransType (String transType)
    {
        this.transType = transType;
    }

    /**
     * Returns the same array that was stored, not a copy, so changing its elements through the
     * result also changes this object.
     */
    public ReciepientData[] getReciepientData ()
    {
        return reciepientData;
    }

    /**
     * Keeps the caller's array itself, so later edits the caller makes to that array also show up
     * here.
     */
    public void setReciepientData (ReciepientData[] reciepientData)
    {
        this.reciepientData = reciepientData;
    }

    public String getRejectedOn ()
    {
        return rejectedOn;
    }

    public void setRejectedOn (String rejectedOn)
    {
        this.rejectedOn = rejectedOn;
    }

    public String getAuthorizedByUserName ()
    {
        return authorizedByUserName;
    }

    public void setAuthorizedByUserName (String authorizedByUserName)
    {
        this.authorizedByUserName = authorizedByUserName;
    }

    public String getAuthorizedOn ()
    {
        return authorizedOn;
    }

    public void setAuthorizedOn (String authorizedOn)
    {
        this.authorizedOn = authorizedOn;
    }

    public String getDateLastProcessed ()
    {
        return dateLastProcessed;
    }

    public void setDateLastProcessed (String dateLastProcessed)
    {
        this.dateLastProcessed = dateLastProcessed;
    }

    public String getItems ()
    {
        return items;
    }

    public void setItems (String items)
    {
        this.items = items;
    }

    public String getCompanyDiscretionaryData ()
    {
        return companyDiscretionaryData;
    }

    public void setCompanyDiscretionaryData (String companyDiscretionaryData)
    {
        this.companyDiscretionaryData = companyDiscretionaryData;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    /**
     * Builds one line that starts with the fixed label ClassPojo, not the class name, and lists
     * every field as name = value in declaration order.
     */
    @Override
    public String toString()
    {
        // String concatenation prints null fields as the word null. The array field is also
        // concatenated directly, so it appears as the array's type and identity hash, in the form
        // [L followed by the element class name and an @ hash, rather than as its recipients. A
        // two-recipient batch therefore shows no recipient data here.
        return "ClassPojo [batchName = "+batchName+", secCode = "+secCode+", companyName = "+companyName+", dateNextScheduled = "+dateNextScheduled+", batchId = "+batchId+", createdOn = "+createdOn+", batchDescription = "+batchDescription+", batchHeaderId = "+batchHeaderId+", frequency = "+frequency+", accountNo = "+accountNo+", credit = "+credit+", debit = "+debit+", authorizedByUserId = "+authorizedByUserId+", rejectedByUserId = "+rejectedByUserId+", expirationDate = "+expirationDate+", companyDescription = "+companyDescription+", dateScheduled = "+dateScheduled+", updatedOn = "+updatedOn+", userId = "+userId+", createdByUserName = "+createdByUserName+", companyId = "+companyId+", rejectedByUserName = "+rejectedByUserName+", scheduleType = "+scheduleType+", transType = "+transType+", reciepientData = "+reciepientData+", rejectedOn = "+rejectedOn+", authorizedByUserName = "+authorizedByUserName+", authorizedOn = "+authorizedOn+", dateLastProcessed = "+dateLastProcessed+", items = "+items+", companyDiscretionaryData = "+companyDiscretionaryData+", status = "+status+"]";
    }
}
