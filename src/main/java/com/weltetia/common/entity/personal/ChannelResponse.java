/*
 * Parcelable response carrying a list of channel entries, a code and a testId; the list is written
 * and read through ChannelEntity's own parceling.
 */
package com.weltetia.common.entity.personal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelResponse implements Parcelable {

    public List<ChannelEntity> channelList;
    public int code;
    public String testId;

    protected ChannelResponse(Parcel in) {
        // Order here must match writeToParcel: list, then code, then testId; a null list written
        // by writeTypedList comes back as null.
        channelList = in.createTypedArrayList(ChannelEntity.CREATOR);
        code = in.readInt();
        testId = in.readString();
    }
    public static final Creator<ChannelResponse> CREATOR = new ChannelResponseCreator();

    public ChannelResponse(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(channelList);
        dest.writeInt(code);
        dest.writeString(testId);
    }
}
