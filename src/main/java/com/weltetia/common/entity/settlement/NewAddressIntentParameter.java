/*
 * Bundles two flags and a UserInfoCommon as a Parcelable so they can be passed between Android
 * components. writeToParcel writes the two flags as bytes and then the user info as a
 * Serializable. The Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.UserInfoCommon;

public class NewAddressIntentParameter implements Parcelable {
    public boolean isSelect;
    public boolean isShowDeleteBtn;
    private UserInfoCommon userInfoCommon;

    public void setUserInfoCommon(UserInfoCommon userInfoCommon) {
        this.userInfoCommon = userInfoCommon;
    }

    public UserInfoCommon getUserInfoCommon() {
        return userInfoCommon == null ? new UserInfoCommon() : userInfoCommon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDeleteBtn ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.userInfoCommon);
    }

    public NewAddressIntentParameter() {
    }

    protected NewAddressIntentParameter(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
        this.isShowDeleteBtn = in.readByte() != 0;
        // A null written here reads back as null, and getUserInfoCommon then supplies a new empty
        // UserInfoCommon.
        this.userInfoCommon = (UserInfoCommon) in.readSerializable();
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<NewAddressIntentParameter> CREATOR = new Parcelable.Creator<NewAddressIntentParameter>() {
        @Override
        public NewAddressIntentParameter createFromParcel(Parcel source) {
            return new NewAddressIntentParameter(source);
        }

        @Override
        public NewAddressIntentParameter[] newArray(int size) {
            return new NewAddressIntentParameter[size];
        }
    };
}
