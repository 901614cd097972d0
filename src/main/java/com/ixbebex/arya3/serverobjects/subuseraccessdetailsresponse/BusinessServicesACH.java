/*
 * Holds eight ACH permission flags covering file import, batch creation and headers, orphan
 * entries, new recipients and two authorization steps. Each is a primitive boolean that reads
 * false until its setter runs. The setters enforce no dependency between flags, so
 * ACHFileImportAuthorization can be true while ACHFileImport is false.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class BusinessServicesACH
{
    private boolean ACHFileImport;

    private boolean AddBatchHeader;

    /**
     * AddBatchOrphan and ACHFileImportOrphan are stored independently of AddBatchHeader and
     * ACHFileImport, and nothing checks that the pairs agree.
     */
    private boolean AddBatchOrphan;

    private boolean ACHAddNewRecipients;

    private boolean ACHFileImportOrphan;

    private boolean ACHFileImportAuthorization;

    private boolean CreateNewBatch;

    private boolean ACHBatchAuthorization;

    /**
     * There is no toString override, so this object prints as its class name and hash code, and
     * PageToAccess.toString output shows none of these flags.
     */
    public boolean getACHFileImport ()
    {
        return ACHFileImport;
    }

    public void setACHFileImport (boolean ACHFileImport)
    {
        this.ACHFileImport = ACHFileImport;
    }

    public boolean getAddBatchHeader ()
    {
        return AddBatchHeader;
    }

    public void setAddBatchHeader (boolean AddBatchHeader)
    {
        this.AddBatchHeader = AddBatchHeader;
    }

    public boolean getAddBatchOrphan ()
    {
        return AddBatchOrphan;
    }

    public void setAddBatchOrphan (boolean AddBatchOrphan)
    {
        this.AddBatchOrphan = AddBatchOrphan;
    }

    public boolean getACHAddNewRecipients ()
    {
        return ACHAddNewRecipients;
    }

    public void setACHAddNewRecipients (boolean ACHAddNewRecipients)
    {
        this.ACHAddNewRecipients = ACHAddNewRecipients;
    }

    public boolean getACHFileImportOrphan ()
    {
        return ACHFileImportOrphan;
    }

    public void setACHFileImportOrphan (boolean ACHFileImportOrphan)
    {
        this.ACHFileImportOrphan = ACHFileImportOrphan;
    }

    public boolean getACHFileImportAuthorization ()
    {
        return ACHFileImportAuthorization;
    }

    public void setACHFileImportAuthorization (boolean ACHFileImportAuthorization)
    {
        this.ACHFileImportAuthorization = ACHFileImportAuthorization;
    }

    public boolean getCreateNewBatch ()
    {
        return CreateNewBatch;
    }

    public void setCreateNewBatch (boolean CreateNewBatch)
    {
        this.CreateNewBatch = CreateNewBatch;
    }

    public boolean getACHBatchAuthorization ()
    {
        return ACHBatchAuthorization;
    }

    public void setACHBatchAuthorization (boolean ACHBatchAuthorization)
    {
        this.ACHBatchAuthorization = ACHBatchAuthorization;
    }

}
