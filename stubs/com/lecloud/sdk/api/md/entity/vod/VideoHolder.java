/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.api.md.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * A video's media data: its rate names and their stream addresses, in the order offered.
 */
public class VideoHolder implements Parcelable {

    private final LinkedHashMap<String, String> mVtypes;

    public VideoHolder(LinkedHashMap<String, String> vtypes) {
        mVtypes = vtypes;
    }

    public LinkedHashMap<String, String> getVtypes() {
        return mVtypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mVtypes == null ? -1 : mVtypes.size());
        if (mVtypes != null) {
            for (java.util.Map.Entry<String, String> entry : mVtypes.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static final Creator<VideoHolder> CREATOR = new Creator<VideoHolder>() {
        @Override
        public VideoHolder createFromParcel(Parcel in) {
            int size = in.readInt();
            LinkedHashMap<String, String> vtypes = null;
            if (size >= 0) {
                vtypes = new LinkedHashMap<String, String>();
                for (int i = 0; i < size; i++) {
                    vtypes.put(in.readString(), in.readString());
                }
            }
            return new VideoHolder(vtypes);
        }

        @Override
        public VideoHolder[] newArray(int size) {
            return new VideoHolder[size];
        }
    };
}
