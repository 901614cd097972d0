/*
 * Top-level reply holding an array of recipient entries plus two strings, iat and status. It
 * parcels the strings first and then the array. On reading, it copies the generic Parcelable array
 * into a typed WireRecipientResponseData array.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class WireRecipientListResponse implements Parcelable {
	private WireRecipientResponseData[] responseData;

	private String iat;

	private String status;

	public WireRecipientResponseData[] getResponseData() {
		return responseData;
	}

	public void setResponseData(WireRecipientResponseData[] responseData) {
		this.responseData = responseData;
	}

	public String getIat() {
		return iat;
	}

	public void setIat(String iat) {
		this.iat = iat;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "ClassPojo [responseData = " + responseData + ", iat = " + iat + ", status = " + status + "]";
	}

	protected WireRecipientListResponse(Parcel in) {
		iat = in.readString();
		status = in.readString();
		// readParcelableArray returns a Parcelable[], which cannot be cast to the typed array, so
		// the elements are copied across with System.arraycopy. For three entries, a length-3
		// array is created and filled from index 0 to 2. A null array written earlier reads back
		// as null and leaves responseData null.
		Parcelable[] tmp = in.readParcelableArray(getClass().getClassLoader());
		if (tmp != null) {
			responseData = new WireRecipientResponseData[tmp.length];
			System.arraycopy(tmp, 0, responseData, 0, tmp.length);
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(iat);
		dest.writeString(status);
		dest.writeParcelableArray(responseData, flags);
	}

	public static final Creator<WireRecipientListResponse> CREATOR = new Creator<WireRecipientListResponse>() {
		@Override
		public WireRecipientListResponse createFromParcel(Parcel in) {
			return new WireRecipientListResponse(in);
		}

		@Override
		public WireRecipientListResponse[] newArray(int size) {
			return new WireRecipientListResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
