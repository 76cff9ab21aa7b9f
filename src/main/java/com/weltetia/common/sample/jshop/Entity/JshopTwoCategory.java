package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺2级分类数据
 */
public class JshopTwoCategory implements Parcelable{


    public String id ="";

    public boolean selected;

    public String name;

    public String title = "";

    public String url = "";

    public boolean hasSubCategories;

    public String imageUrl;
    public String icon="";
    public String subtitle = "";

    /**
     * Mirrors writeToParcel field by field, so the two must change together. icon is neither
     * written nor read and keeps its "" default.
     */
    protected JshopTwoCategory(Parcel in) {
        id = in.readString();
        selected = in.readByte() != 0;
        name = in.readString();
        title = in.readString();
        url = in.readString();
        // Each boolean is one byte, and any non-zero byte reads as true.
        hasSubCategories = in.readByte() != 0;
        imageUrl = in.readString();
        subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte(hasSubCategories ? (byte) 1 : (byte) 0);
        dest.writeString(imageUrl);
        dest.writeString(subtitle);
    }



    public static final Parcelable.Creator<JshopTwoCategory> CREATOR = new JshopTwoCategoryCreator();
}
