/*
 * Carries a message and a flag for whether a total balance is shown, with plain accessors and a
 * one-line toString.
 */
package com.ixbebex.arya3.serverobjects.accountwidgetstotalbalanceresponse;

public class ResponseData
{
    private String message;

    /**
     * A primitive boolean, so it reads false until set and can never be null.
     */
    private boolean showTotalBalance;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public boolean isShowTotalBalance ()
    {
        return showTotalBalance;
    }

    public void setShowTotalBalance (boolean showTotalBalance)
    {
        this.showTotalBalance = showTotalBalance;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+", showTotalBalance = "+showTotalBalance+"]";
    }
}
