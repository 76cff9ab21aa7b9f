/*
 * Parcelable record of a back-stack tag plus an active flag, a mode, a count and a data string.
 * FragmentExchanger.restoreFromModel pops the back stack to its tag.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.os.Parcel;
import android.os.Parcelable;

public class BackModel implements Parcelable {
    /**
     * tag effect to backstack
     */
    private String tag;
    private boolean active;
    private int mode = 0;
    private int count = 1;
    private String data;

    public BackModel() {
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        // The boolean travels as one byte, 1 or 0, and is read back as non-zero. The write order
        // must match the Parcel constructor field by field.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
        dest.writeInt(this.count);
        dest.writeString(this.data);
    }

    protected BackModel(Parcel in) {
        this.tag = in.readString();
        this.active = in.readByte() != 0;
        this.mode = in.readInt();
        this.count = in.readInt();
        this.data = in.readString();
    }

    public static final Creator<BackModel> CREATOR = new BackModelCreator();
}
