/*
 * Holds one recipient record of an interbank recipient list as a flat set of seventeen String
 * fields, each reached through its getter and setter. No value is parsed, trimmed or checked here,
 * so account numbers, identifiers and timestamps keep exactly the text they were set with. Every
 * field is null until set.
 */
package com.ixbebex.arya3.serverobjects.interbankrecipientlistresponse;

public class ResponseData
{
    /**
     * Kept as text, so an account number such as "0012" keeps its leading zeros instead of
     * becoming 12.
     */
    private String recipientAccountNo;

    private String institutionId;

    private String recipientAccountType;

    private String recipientBranch;

    /**
     * updatedOn and createdOn are plain strings whose format is whatever the setter received; no
     * date parsing or ordering happens in this class.
     */
    private String updatedOn;

    private String createdOn;

    private String userId;

    private String recipientBank;

    /**
     * Names with leading underscores keep them in their accessors as they stand: get__v/set__v
     * here and get_id/set_id for _id below.
     */
    private String __v;

    private String customerId;

    private String recipientType;

    /**
     * recipientId and _id are separate fields; nothing here keeps them equal or derives one from
     * the other.
     */
    private String recipientId;

    private String recipientName;

    private String _id;

    private String recipientIFSC;

    private String recipientMMID;

    private String recipientPhoneNo;

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public String getRecipientMMID() {
        return recipientMMID;
    }

    public void setRecipientMMID(String recipientMMID) {
        this.recipientMMID = recipientMMID;
    }

    public String getRecipientPhoneNo() {
        return recipientPhoneNo;
    }

    public void setRecipientPhoneNo(String recipientPhoneNo) {
        this.recipientPhoneNo = recipientPhoneNo;
    }

    public String getRecipientAccountNo ()
    {
        return recipientAccountNo;
    }

    public void setRecipientAccountNo (String recipientAccountNo)
    {
        this.recipientAccountNo = recipientAccountNo;
    }

    public String getInstitutionId ()
    {
        return institutionId;
    }

    public void setInstitutionId (String institutionId)
    {
        this.institutionId = institutionId;
    }

    public String getRecipientAccountType ()
    {
        return recipientAccountType;
    }

    public void setRecipientAccountType (String recipientAccountType)
    {
        this.recipientAccountType = recipientAccountType;
    }

    public String getRecipientBranch ()
    {
        return recipientBranch;
    }

    public void setRecipientBranch (String recipientBranch)
    {
        this.recipientBranch = recipientBranch;
    }

    public String getUpdatedOn ()
    {
        return updatedOn;
    }

    public void setUpdatedOn (String updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    public String getCreatedOn ()
    {
        return createdOn;
    }

    public void setCreatedOn (String createdOn)
    {
        this.createdOn = createdOn;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getRecipientBank ()
    {
        return recipientBank;
    }

    public void setRecipientBank (String recipientBank)
    {
        this.recipientBank = recipientBank;
    }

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

    public String getRecipientId ()
    {
        return recipientId;
    }

    public void setRecipientId (String recipientId)
    {
        this.recipientId = recipientId;
    }

    public String getRecipientName ()
    {
        return recipientName;
    }

    public void setRecipientName (String recipientName)
    {
        this.recipientName = recipientName;
    }

    public String get_id ()
    {
        return _id;
    }

    public void set_id (String _id)
    {
        this._id = _id;
    }

    public String getRecipientIFSC ()
    {
        return recipientIFSC;
    }

    public void setRecipientIFSC (String recipientIFSC)
    {
        this.recipientIFSC = recipientIFSC;
    }

    /**
     * Prints fourteen of the seventeen fields; recipientType, recipientMMID and recipientPhoneNo
     * are not included, so a printed record does not show them even when set. Unset fields print
     * as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [recipientAccountNo = "+recipientAccountNo+", institutionId = "+institutionId+", recipientAccountType = "+recipientAccountType+", recipientBranch = "+recipientBranch+", updatedOn = "+updatedOn+", createdOn = "+createdOn+", userId = "+userId+", recipientBank = "+recipientBank+", __v = "+__v+", customerId = "+customerId+", recipientId = "+recipientId+", recipientName = "+recipientName+", _id = "+_id+", recipientIFSC = "+recipientIFSC+"]";
    }
}
