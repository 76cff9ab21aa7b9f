/*
 * Holds one buyer-show comment built from a JSON object and passes it between Android components
 * as a Parcelable. The JSON constructor copies the scalar fields and turns the "images" array into
 * a list of image URLs through toList. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because Parcel values are read back by position.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyerShowComment implements Parcelable {

    public String id;//评论的id
    public String content;//评论内容
    public String creationTime;//评论时间
    public String referenceId;
    public int replyCount;//回复数
    public int usefulVoteCount;//有用投票数
    public String pin;
    public String userImage;
    public String userImageUrl;//图片地址
    public String nickname;

    /**
     * Image URLs taken from the "imgUrl" key of each element of the JSON "images" array; stays
     * null when the JSON constructor receives null.
     */
    public ArrayList<String> images;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.creationTime);
        dest.writeString(this.referenceId);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.usefulVoteCount);
        dest.writeString(this.pin);
        dest.writeString(this.userImage);
        dest.writeString(this.userImageUrl);
        dest.writeString(this.nickname);
        dest.writeStringList(this.images);
    }

    /**
     * A null object leaves every field at its Java default, so strings are null and counts are
     * zero; a missing key instead gives an empty string or zero through optString and optInt, not
     * null.
     */
    public BuyerShowComment(JSONObject json) {
        if (json != null) {
            this.id = json.optString("id");
            this.content = json.optString("content");
            this.creationTime = json.optString("creationTime");
            this.referenceId = json.optString("referenceId");
            this.replyCount = json.optInt("replyCount");
            this.usefulVoteCount = json.optInt("usefulVoteCount");
            this.pin = json.optString("pin");
            this.userImage = json.optString("userImage");
            this.userImageUrl = json.optString("userImageUrl");
            this.nickname = json.optString("nickname");
            this.images = toList(json.optJSONArray("images"));
        }
    }

    protected BuyerShowComment(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.creationTime = in.readString();
        this.referenceId = in.readString();
        this.replyCount = in.readInt();
        this.usefulVoteCount = in.readInt();
        this.pin = in.readString();
        this.userImage = in.readString();
        this.userImageUrl = in.readString();
        this.nickname = in.readString();
        this.images = in.createStringArrayList();
    }

    public static final Creator<BuyerShowComment> CREATOR = new Creator<BuyerShowComment>() {
        @Override
        public BuyerShowComment createFromParcel(Parcel source) {
            return new BuyerShowComment(source);
        }

        @Override
        public BuyerShowComment[] newArray(int size) {
            return new BuyerShowComment[size];
        }
    };

    /**
     * Returns a new list that is never null: a null or empty array gives an empty list, and
     * elements that are not JSON objects are skipped, so [{"imgUrl":"a"}, 5] yields ["a"]. An
     * object without "imgUrl" adds an empty string.
     */
    private ArrayList<String> toList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        list.add(jsonObject.optString("imgUrl"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
