/*
 * Holds three independent user-management flags, for the users list, creating new users and the
 * activity report, each false until set through its own setter.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class AdministrativeToolsUserManagement
{
    /**
     * No toString is declared, so printing this object, including inside PageToAccess.toString,
     * shows only its class name and hash code.
     */
    private boolean Users;

    private boolean CreateNewUsers;

    private boolean ActivityReport;

    public boolean getUsers ()
    {
        return Users;
    }

    public void setUsers (boolean Users)
    {
        this.Users = Users;
    }

    public boolean getCreateNewUsers ()
    {
        return CreateNewUsers;
    }

    public void setCreateNewUsers (boolean CreateNewUsers)
    {
        this.CreateNewUsers = CreateNewUsers;
    }

    public boolean getActivityReport ()
    {
        return ActivityReport;
    }

    public void setActivityReport (boolean ActivityReport)
    {
        this.ActivityReport = ActivityReport;
    }

}
