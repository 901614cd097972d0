/*
 * Holds a check number range as two strings, checkFrom and checkTo, nested inside AccountInfo and
 * parceled with it. Reads and writes use the same two-field order, so adding a field means
 * changing both.
 */
package com.ixbebex.arya3.serverobjects.alertslistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckNo implements Parcelable {


    /**
     * Kept as a string, so no numeric range or ordering between checkFrom and checkTo is enforced
     * here.
     */
    private String checkFrom;

    private String checkTo;

    protected CheckNo(Parcel in) {
        checkFrom = in.readString();
        checkTo = in.readString();
    }

    public static final Creator<CheckNo> CREATOR = new Creator<CheckNo>() {
        @Override
        public CheckNo createFromParcel(Parcel in) {
            return new CheckNo(in);
        }

        @Override
        public CheckNo[] newArray(int size) {
            return new CheckNo[size];
        }
    };

    public String getCheckFrom ()
    {
        return checkFrom;
    }

    public void setCheckFrom (String checkFrom)
    {
        this.checkFrom = checkFrom;
    }

    public String getCheckTo ()
    {
        return checkTo;
    }

    public void setCheckTo (String checkTo)
    {
        this.checkTo = checkTo;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [checkFrom = "+checkFrom+", checkTo = "+checkTo+"]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: checkFrom first, then checkTo.
        dest.writeString(checkFrom);
        dest.writeString(checkTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
