/*
 * Wraps a single sessions-report flag that reads false until its setter is called.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class AdministrativeTools
{
    private boolean SessionsReport;

    public boolean getSessionsReport ()
    {
        return SessionsReport;
    }

    public void setSessionsReport (boolean SessionsReport)
    {
        this.SessionsReport = SessionsReport;
    }

}
