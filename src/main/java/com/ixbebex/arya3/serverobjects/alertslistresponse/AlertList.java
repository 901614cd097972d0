/*
 * Describes one alert entry: its message, type, owning ids, creation and update timestamps as
 * strings, email and phone delivery flags, and nested AccountInfo and AlertTime objects. It is
 * Parcelable so alerts can pass between Android components. The constructor and writeToParcel form
 * one contract: the two nested objects come first, then the scalars in one fixed sequence. The
 * getters and setters convert the primitive flags to and from Boolean.
 */
package com.ixbebex.arya3.serverobjects.alertslistresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertList implements Parcelable {


    private AccountInfo accountInfo;

    private String alertMessage;

    private String alertType;

    /**
     * Primitive, so it defaults to false and is never null; its accessors box and unbox it.
     */
    private boolean alertThroughEmail;

    private String institutionId;

    private String module;

    private String updatedOn;

    private boolean alertThroughPhone;

    private String createdOn;

    private String userId;

    private String alertCoreId;

    private String _id;

    private AlertTime alertTime;

    private String alertId;

    /**
     * Must read in the same order writeToParcel writes: accountInfo, alertTime, then the strings
     * and flags. A nested field written as null comes back as null.
     */
    protected AlertList(Parcel in) {
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        alertTime = in.readParcelable(AlertTime.class.getClassLoader());
        alertMessage = in.readString();
        alertType = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        alertThroughEmail = in.readByte() != 0;
        institutionId = in.readString();
        module = in.readString();
        updatedOn = in.readString();
        alertThroughPhone = in.readByte() != 0;
        createdOn = in.readString();
        userId = in.readString();
        alertCoreId = in.readString();
        _id = in.readString();
        alertId = in.readString();
    }

    /**
     * Required by Parcelable; Android calls it to rebuild single instances and typed arrays of
     * this class from a Parcel.
     */
    public static final Creator<AlertList> CREATOR = new Creator<AlertList>() {
        @Override
        public AlertList createFromParcel(Parcel in) {
            return new AlertList(in);
        }

        @Override
        public AlertList[] newArray(int size) {
            return new AlertList[size];
        }
    };

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean getAlertThroughEmail() {
        return alertThroughEmail;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException; the same
     * holds for setAlertThroughPhone.
     */
    public void setAlertThroughEmail(Boolean alertThroughEmail) {
        this.alertThroughEmail = alertThroughEmail;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Boolean getAlertThroughPhone() {
        return alertThroughPhone;
    }

    public void setAlertThroughPhone(Boolean alertThroughPhone) {
        this.alertThroughPhone = alertThroughPhone;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlertCoreId() {
        return alertCoreId;
    }

    public void setAlertCoreId(String alertCoreId) {
        this.alertCoreId = alertCoreId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public AlertTime getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(AlertTime alertTime) {
        this.alertTime = alertTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested objects go first so the constructor can rebuild them before the scalar
        // fields. Flags is passed down so they are written with the same options.
        dest.writeParcelable(accountInfo, flags);
        dest.writeParcelable(alertTime, flags);
        dest.writeString(alertMessage);
        dest.writeString(alertType);
        // Booleans are written as one byte, 1 for true and 0 for false, since the reader decodes
        // them with readByte.
        dest.writeByte((byte) (alertThroughEmail ? 1 : 0));
        dest.writeString(institutionId);
        dest.writeString(module);
        dest.writeString(updatedOn);
        dest.writeByte((byte) (alertThroughPhone ? 1 : 0));
        dest.writeString(createdOn);
        dest.writeString(userId);
        dest.writeString(alertCoreId);
        dest.writeString(_id);
        dest.writeString(alertId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString, and alertTime is printed last even
        // though it is parceled second.
        return "ClassPojo [accountInfo = " + accountInfo + ", alertMessage = " + alertMessage + ", alertType = " + alertType + ", alertThroughEmail = " + alertThroughEmail + ", institutionId = " + institutionId + ", module = " + module + ", updatedOn = " + updatedOn + ", alertThroughPhone = " + alertThroughPhone + ", createdOn = " + createdOn + ", userId = " + userId + ", alertCoreId = " + alertCoreId + ", _id = " + _id + ", alertId = " + alertId + ", alertTime = "+alertTime+"]";
    }
}
