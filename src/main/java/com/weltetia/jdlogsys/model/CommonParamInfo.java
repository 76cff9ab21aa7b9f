/*
 * Holds a set of common client parameters (identifiers, version, channel, client type) as public
 * string fields and lets them be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the twelve fields in the same order, because Parcel reads are
 * positional. CREATOR connects that constructor to Parcelable unmarshalling.
 */
package com.weltetia.jdlogsys.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonParamInfo implements Parcelable{

    public CommonParamInfo(){}

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    public CommonParamInfo(Parcel in){
        wxPuidPin    = in.readString();
        wxPuid       = in.readString();
        deviceId     = in.readString();
        pin          = in.readString();
        softwareVersionName = in.readString();
        channel      = in.readString();
        appBuildVersion =in.readString();
        clientType   = in.readString();
        uuid         = in.readString();
        userName     = in.readString();
        uid          = in.readString();
        projId       = in.readString();

    }

    /**
     * These defaults survive only through the no-arg constructor; the Parcel constructor
     * overwrites all twelve fields.
     */
    public String wxPuidPin = "testwxpuid_pin";
    public String wxPuid = "testWXPUuid";
    public String deviceId = "000000000000000";
    public String pin = "testwxpuid_pin";
    public String softwareVersionName = "testSoftwareVersionName";
    public String channel = "testChannel";
    public String appBuildVersion = "testAppBuildVersion";
    public String clientType = "1";
    /**
     * These four have no default and stay null until set; writeString accepts null and readString
     * gives it back.
     */
    public String uuid;
    public String userName;
    public String uid;
    public String projId;


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(wxPuidPin)
                .append(wxPuid);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wxPuidPin);
        dest.writeString(wxPuid);
        dest.writeString(deviceId);
        dest.writeString(pin);
        dest.writeString(softwareVersionName);
        dest.writeString(channel);
        dest.writeString(appBuildVersion);
        dest.writeString(clientType);
        dest.writeString(uuid);
        dest.writeString(userName);
        dest.writeString(uid);
        dest.writeString(projId);
    }


    /**
     * Parcel unmarshalling calls createFromParcel to rebuild instances, and newArray to allocate
     * typed arrays of them.
     */
    public static final Creator<CommonParamInfo> CREATOR =new Creator<CommonParamInfo>() {
        //重写接口
        @Override
        public CommonParamInfo createFromParcel(Parcel source) {
            return new CommonParamInfo(source);
        }

        @Override
        public CommonParamInfo[] newArray(int size) {
            return new CommonParamInfo[size];
        }
    };
}
