/*
 * Groups the privilege parts of the login response: a Limits object from the sub-user access
 * package, user views, and access. Each is a plain reference that stays null until set.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.Limits;

public class Privileges {

    private Limits limits;

    public Limits getLimits() {
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    public UserViews getUserViews() {
        return userViews;
    }

    public void setUserViews(UserViews userViews) {
        this.userViews = userViews;
    }

    private UserViews userViews;

    public Access getAccess() {
        return access;
    }

    public void setAccess(Access access) {
        this.access = access;
    }

    private Access access;

    /**
     * Its text shows access after an empty limits label. A null access prints as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [limits = , access = "+access+"]";
    }
}
