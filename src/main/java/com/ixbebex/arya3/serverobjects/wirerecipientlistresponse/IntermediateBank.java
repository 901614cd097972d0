/*
 * Holds an intermediate bank's routing number and name as two strings and carries them across
 * Android Parcels. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them. CREATOR is how the platform rebuilds instances from a Parcel.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class IntermediateBank implements Parcelable {
        private String bankRoutingNo;

        private String bankName;

        public String getBankRoutingNo() {
                return bankRoutingNo;
        }

        public void setBankRoutingNo(String bankRoutingNo) {
                this.bankRoutingNo = bankRoutingNo;
        }

        public String getBankName() {
                return bankName;
        }

        public void setBankName(String bankName) {
                this.bankName = bankName;
        }

        @Override
        public String toString() {
                return "ClassPojo [bankRoutingNo = " + bankRoutingNo + ", bankName = " + bankName + "]";
        }

        /**
         * Parcel values are read back by position, so the routing number must be read before the
         * name, matching writeToParcel. A null string written there comes back as null.
         */
        protected IntermediateBank(Parcel in) {
                bankRoutingNo = in.readString();
                bankName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bankRoutingNo);
                dest.writeString(bankName);
        }

        /**
         * Parcel code looks up this static field by name to rebuild objects. newArray serves reads
         * of typed arrays.
         */
        public static final Creator<IntermediateBank> CREATOR = new Creator<IntermediateBank>() {
                @Override
                public IntermediateBank createFromParcel(Parcel in) {
                        return new IntermediateBank(in);
                }

                @Override
                public IntermediateBank[] newArray(int size) {
                        return new IntermediateBank[size];
                }
        };

        @Override
        public int describeContents() {
                return 0;
        }
}
