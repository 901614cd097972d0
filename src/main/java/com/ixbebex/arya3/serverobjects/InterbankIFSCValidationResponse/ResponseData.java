/*
 * Holds a bank name and a branch name as two strings; toString prints both, e.g. ClassPojo
 * [bankName = X, branchName = null] when only the bank was set.
 */
package com.ixbebex.arya3.serverobjects.InterbankIFSCValidationResponse;

public class ResponseData
{
    private String bankName;

    private String branchName;

    public String getBankName ()
    {
        return bankName;
    }

    public void setBankName (String bankName)
    {
        this.bankName = bankName;
    }

    public String getBranchName ()
    {
        return branchName;
    }

    public void setBranchName (String branchName)
    {
        this.branchName = branchName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [bankName = "+bankName+", branchName = "+branchName+"]";
    }
}
