/*
 * Carries one special-instruction line and is Parcelable so it can travel in an Android Bundle or
 * Intent; the protected constructor means new instances come from CREATOR or from subclasses.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialInstruction implements Parcelable {
    private String instruction1;

    public String getInstruction1() {
        return instruction1;
    }

    public void setInstruction1(String instruction1) {
        this.instruction1 = instruction1;
    }

    /**
     * Reads exactly the one string that writeToParcel writes; any field added must be written and
     * read in the same order in both places.
     */
    protected SpecialInstruction(Parcel in) {
        instruction1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction1);
    }

    public static final Creator<SpecialInstruction> CREATOR = new Creator<SpecialInstruction>() {
        @Override
        public SpecialInstruction createFromParcel(Parcel in) {
            return new SpecialInstruction(in);
        }

        @Override
        public SpecialInstruction[] newArray(int size) {
            return new SpecialInstruction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
