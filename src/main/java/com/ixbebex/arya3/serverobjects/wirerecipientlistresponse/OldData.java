/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip only rebuilds an empty instance through CREATOR.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class OldData implements Parcelable {

    protected OldData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaving this empty stays consistent only as long as the constructor also reads nothing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Creator<OldData> CREATOR = new Creator<OldData>() {
        @Override
        public OldData createFromParcel(Parcel in) {
            return new OldData(in);
        }

        @Override
        public OldData[] newArray(int size) {
            return new OldData[size];
        }
    };

}
