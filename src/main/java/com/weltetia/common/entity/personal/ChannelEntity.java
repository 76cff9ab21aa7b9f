/*
 * Parcelable channel entry with image, name, number, red-dot flag and an operate value;
 * ChannelEntityCreator rebuilds it from a Parcel through the protected constructor.
 */
package com.weltetia.common.entity.personal;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.JumpEntity;

/**
 * 个人中心焕新频道实体
 */

public class ChannelEntity implements Parcelable {

    public String labelImage;
    public String labelName;
    public String channelNumber;
    public boolean isHasRedDot;
    public JumpEntity protocol;
    /**
     * Starts at 1 for objects built with the no-argument constructor; the Parcel constructor
     * replaces it with the stored value.
     */
    public int operate = 1;


    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later read.
     */
    protected ChannelEntity(Parcel in) {
        labelImage = in.readString();
        labelName = in.readString();
        channelNumber = in.readString();
        isHasRedDot = in.readByte() != 0;
        operate = in.readInt();
    }

    public static final Creator<ChannelEntity> CREATOR = new ChannelEntityCreator();

    public ChannelEntity(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelImage);
        dest.writeString(labelName);
        dest.writeString(channelNumber);
        dest.writeByte((byte) (isHasRedDot ? 1 : 0));
        dest.writeInt(operate);
    }
}
