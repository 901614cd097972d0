/*
 * Groups wire items into three arrays by outcome (approved, rejected and failed), each stored and
 * returned as the same array reference through plain accessors.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsrejectresponse;

public class WireApprovalsWireList
{
    /**
     * Each array is null until set, and an empty array is not the same as null, so callers must
     * check for both before iterating.
     */
    private WireApprovalsApproved[] approved;
    
    private WireApprovalsRejected[] rejected;
    
    /**
     * Holds WireApprovalsfailed items, which carry no fields.
     */
    private WireApprovalsfailed[] failed;
    
    public WireApprovalsApproved[] getApproved ()
    {
        return approved;
    }
    
    public void setApproved (WireApprovalsApproved[] approved)
    {
        this.approved = approved;
    }
    
    public WireApprovalsRejected[] getRejected ()
    {
        return rejected;
    }
    
    public void setRejected (WireApprovalsRejected[] rejected)
    {
        this.rejected = rejected;
    }
    
    public WireApprovalsfailed[] getFailed ()
    {
        return failed;
    }
    
    public void setFailed (WireApprovalsfailed[] failed)
    {
        this.failed = failed;
    }
    
    @Override
    public String toString()
    {
        return "ClassPojo [approved = "+approved+", rejected = "+rejected+", failed = "+failed+"]";
    }
}
