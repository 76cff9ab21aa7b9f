/*
 * Carries nine string fields describing a video comment and moves them between Android components
 * as a Parcelable. It has no JSON constructor, so callers fill the public fields directly.
 * toString renders the object as JSON through JDJSON.
 */
package com.weltetia.app.mall.productdetail.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;

public class CooCommentVideo implements Parcelable {

    public String commentContentVideo;
    public String commentDateVideo;
    public String videoImgUrl;
    public String userImgURLVideo;
    public String userNameVideo;
    public String videoTime;
    public String videoUrl;
    public String sku;
    public String videoId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentContentVideo);
        dest.writeString(this.commentDateVideo);
        dest.writeString(this.videoImgUrl);
        dest.writeString(this.userImgURLVideo);
        dest.writeString(this.userNameVideo);
        dest.writeString(this.videoTime);
        dest.writeString(this.videoUrl);
        dest.writeString(this.sku);
        dest.writeString(this.videoId);
    }

    public CooCommentVideo() {
    }

    protected CooCommentVideo(Parcel in) {
        this.commentContentVideo = in.readString();
        this.commentDateVideo = in.readString();
        this.videoImgUrl = in.readString();
        this.userImgURLVideo = in.readString();
        this.userNameVideo = in.readString();
        this.videoTime = in.readString();
        this.videoUrl = in.readString();
        this.sku = in.readString();
        this.videoId = in.readString();
    }

    public static final Creator<CooCommentVideo> CREATOR = new Creator<CooCommentVideo>() {
        @Override
        public CooCommentVideo createFromParcel(Parcel source) {
            return new CooCommentVideo(source);
        }

        @Override
        public CooCommentVideo[] newArray(int size) {
            return new CooCommentVideo[size];
        }
    };

    @Override
    public String toString() {
        // Returns the JSON text JDJSON builds from this object in place of the default identity
        // string.
        return JDJSON.toJSONString(this);
    }
}
