/*
 * Flat record of twenty-two String fields named for amounts, account and routing details,
 * transaction codes, recipient and customer identifiers, and creation and update details. Every
 * field is text with a plain getter and setter. Nothing is parsed, validated or defaulted, so
 * absent values remain null, and no field is kept consistent with any other.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse;

public class AchLinkRecipientActivityResponseData {
    /**
     * Held as raw text like the other date-named fields. Nothing here parses or compares it, so
     * any format check belongs where it is read.
     */
    private String expirationDate;

    /**
     * A String rather than a number, so a value such as 12.50 passes through exactly as given. Any
     * arithmetic needs parsing at the point of use.
     */
    private String amount;

    /**
     * Set independently of updatedByUserId, so nothing here keeps the two describing the same
     * user.
     */
    private String updatedBy;

    private String institutionId;

    private String recipientIdentification;

    private String accountType;

    private String bankName;

    private String updatedOn;

    /**
     * Separate from transactionCodeDescription; setting one never changes the other.
     */
    private String transactionCode;

    private String transactionCodeDescription;

    private String updatedByUserId;

    private String createdOn;

    /**
     * Text keeps leading zeros: "0123" stays four characters, while parsing it to an int would
     * give 123.
     */
    private String routingNumber;

    private String createdByUserName;

    private String addenda;

    /**
     * Same text handling as routingNumber, so any leading zeros survive unchanged.
     */
    private String accountNo;

    /**
     * The name is used exactly as written, underscores included; its accessors are get__v and
     * set__v.
     */
    private String __v;

    private String createdByUserId;

    private String customerId;

    private String recipientName;

    private String recipientId;

    /**
     * Stored independently of recipientId and customerId; the class checks none of them against
     * another.
     */
    private String _id;

    public String getCreatedByUserId ()
    {
        return createdByUserId;
    }

    public void setCreatedByUserId (String createdByUserId)
    {
        this.createdByUserId = createdByUserId;
    }

    public String getExpirationDate ()
    {
        return expirationDate;
    }

    public void setExpirationDate (String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public String getAmount ()
    {
        return amount;
    }

    public void setAmount (String amount)
    {
        this.amount = amount;
    }

    public String getUpdatedBy ()
    {
        return updatedBy;
    }

    public void setUpdatedBy (String updatedBy)
    {
        this.updatedBy = updatedBy;
    }

    public String getInstitutionId ()
    {
        return institutionId;
    }

    public void setInstitutionId (String institutionId)
    {
        this.institutionId = institutionId;
    }

    public String getRecipientIdentification ()
    {
        return recipientIdentification;
    }

    public void setRecipientIdentification (String recipientIdentification)
    {
        this.recipientIdentification = recipientIdentification;
    }

    public String getAccountType ()
    {
        return accountType;
    }

    public void setAccountType (String accountType)
    {
        this.accountType = accountType;
    }

    public String getBankName ()
    {
        return bankName;
    }

    public void setBankName (String bankName)
    {
        this.bankName = bankName;
    }

    public String getUpdatedOn ()
    {
        return updatedOn;
    }

    public void setUpdatedOn (String updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    public String getTransactionCode ()
    {
        return transactionCode;
    }

    public void setTransactionCode (String transactionCode)
    {
        this.transactionCode = transactionCode;
    }

    public String getTransactionCodeDescription ()
    {
        return transactionCodeDescription;
    }

    public void setTransactionCodeDescription (String transactionCodeDescription)
    {
        this.transactionCodeDescription = transactionCodeDescription;
    }

    public String getUpdatedByUserId ()
    {
        return updatedByUserId;
    }

    public void setUpdatedByUserId (String updatedByUserId)
    {
        this.updatedByUserId = updatedByUserId;
    }

    public String getCreatedOn ()
    {
        return createdOn;
    }

    public void setCreatedOn (String createdOn)
    {
        this.createdOn = createdOn;
    }

    public String getRoutingNumber ()
    {
        return routingNumber;
    }

    public void setRoutingNumber (String routingNumber)
    {
        this.routingNumber = routingNumber;
    }

    public String getCreatedByUserName ()
    {
        return createdByUserName;
    }

    public void setCreatedByUserName (String createdByUserName)
    {
        this.createdByUserName = createdByUserName;
    }

    public String getAddenda ()
    {
        return addenda;
    }

    public void setAddenda (String addenda)
    {
        this.addenda = addenda;
    }

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    /**
     * The accessor names repeat the field's underscores verbatim, so renaming the field means
     * renaming get__v and set__v too.
     */
    public String get__v ()
    {
        return __v;
    }

    public void set__v (String __v)
    {
        this.__v = __v;
    }

    public String getCustomerId ()
    {
        return customerId;
    }

    public void setCustomerId (String customerId)
    {
        this.customerId = customerId;
    }

    public String getRecipientName ()
    {
        return recipientName;
    }

    public void setRecipientName (String recipientName)
    {
        this.recipientName = recipientName;
    }

    public String getRecipientId ()
    {
        return recipientId;
    }

    public void setRecipientId (String recipientId)
    {
        this.recipientId = recipientId;
    }

    public String get_id ()
    {
        return _id;
    }

    public void set_id (String _id)
    {
        this._id = _id;
    }

    /**
     * Joins fields as name = value pairs, opening with createdByUserId and closing with _id; nulls
     * print as null, under the ClassPojo label.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [createdByUserId = "+createdByUserId+", amount = "+amount+", updatedBy = "+updatedBy+", institutionId = "+institutionId+", recipientIdentification = "+recipientIdentification+", accountType = "+accountType+", bankName = "+bankName+", updatedOn = "+updatedOn+", transactionCode = "+transactionCode+", transactionCodeDescription = "+transactionCodeDescription+", updatedByUserId = "+updatedByUserId+", createdOn = "+createdOn+", routingNumber = "+routingNumber+", createdByUserName = "+createdByUserName+", addenda = "+addenda+", accountNo = "+accountNo+", __v = "+__v+", customerId = "+customerId+", recipientName = "+recipientName+", recipientId = "+recipientId+", _id = "+_id+"]";
    }
}
