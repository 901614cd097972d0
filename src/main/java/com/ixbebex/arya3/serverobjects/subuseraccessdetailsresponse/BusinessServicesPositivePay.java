/*
 * Holds three positive-pay flags, for issue input, exception review and issue file import, each
 * false until set.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class BusinessServicesPositivePay
{
    private boolean IssueInput;

    private boolean ExceptionReview;

    private boolean IssueFileImport;

    public boolean getIssueInput ()
    {
        return IssueInput;
    }

    public void setIssueInput (boolean IssueInput)
    {
        this.IssueInput = IssueInput;
    }

    public boolean getExceptionReview ()
    {
        return ExceptionReview;
    }

    public void setExceptionReview (boolean ExceptionReview)
    {
        this.ExceptionReview = ExceptionReview;
    }

    public boolean getIssueFileImport ()
    {
        return IssueFileImport;
    }

    public void setIssueFileImport (boolean IssueFileImport)
    {
        this.IssueFileImport = IssueFileImport;
    }

    /**
     * Prints all three flags in declaration order under the label ClassPojo, showing true or false
     * for each even when a flag was never set.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [IssueInput = "+IssueInput+", ExceptionReview = "+ExceptionReview+", IssueFileImport = "+IssueFileImport+"]";
    }
}
