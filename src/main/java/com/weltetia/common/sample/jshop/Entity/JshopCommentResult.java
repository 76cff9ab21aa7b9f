/*
 * Holds a success flag, a message and one comment's date, user name, text, status and time, and
 * moves them between components through a Parcel.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺评论结果
 */
public class JshopCommentResult implements Parcelable{


    public boolean success;

    public String msg = "";

    public String commentDate = "";

    public String userName = "";

    public String comment = "";

    public String commentStatus = "";

    public long commentTime;


    public static final Parcelable.Creator<JshopCommentResult> CREATOR = new JshopCommentResultCreator();

    public JshopCommentResult(){

    }

    protected JshopCommentResult(Parcel in) {
        // Booleans travel as one byte, and any nonzero byte reads back as true. The remaining
        // fields must be read in the order writeToParcel writes them.
        success = in.readByte() != 0;
        msg = in.readString();
        commentDate = in.readString();
        userName = in.readString();
        comment = in.readString();
        commentStatus = in.readString();
        commentTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(success ? (byte) 1 : (byte) 0);
        dest.writeString(msg);
        dest.writeString(commentDate);
        dest.writeString(userName);
        dest.writeString(comment);
        dest.writeString(commentStatus);
        dest.writeLong(commentTime);
    }
}
