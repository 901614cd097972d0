/*
 * Carries an alert's from and to times as two plain strings and parcels them as a nested part of
 * AlertList. The constructor reads alertFrom then alertTo, the same order writeToParcel writes
 * them.
 */
package com.ixbebex.arya3.serverobjects.alertslistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertTime implements Parcelable {


    private String alertFrom;

    private String alertTo;

    /**
     * Protected, so unrelated classes in other packages get instances from CREATOR. A null string
     * is written and read back as null.
     */
    protected AlertTime(Parcel in) {
        alertFrom = in.readString();
        alertTo = in.readString();
    }

    public static final Creator<AlertTime> CREATOR = new Creator<AlertTime>() {
        @Override
        public AlertTime createFromParcel(Parcel in) {
            return new AlertTime(in);
        }

        @Override
        public AlertTime[] newArray(int size) {
            return new AlertTime[size];
        }
    };

    public String getAlertFrom ()
    {
        return alertFrom;
    }

    public void setAlertFrom (String alertFrom)
    {
        this.alertFrom = alertFrom;
    }

    public String getAlertTo ()
    {
        return alertTo;
    }

    public void setAlertTo (String alertTo)
    {
        this.alertTo = alertTo;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [alertFrom = "+alertFrom+", alertTo = "+alertTo+"]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No format check is made; whatever strings are set are parceled as they are.
        dest.writeString(alertFrom);
        dest.writeString(alertTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
