/*
 * Carries the parameters of a shop category screen between Android components as a Parcelable,
 * with a no-argument constructor for callers that fill the public fields directly. writeToParcel
 * and the Parcel constructor handle the twelve fields in one fixed order, which must match on both
 * sides because Parcel values are read back by position.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JshopCateParam implements Parcelable {

    /**
     * cateId and type start at 0, so they stay 0 when a caller does not set them; unset strings
     * stay null and are written to the Parcel as null.
     */
    public int cateId = 0;
    public String cateName;
    public String cateUrl;
    public String sourceType;
    public String pageId;
    public String sourceValue;
    public String extraParam;
    public int type = 0;
    /** 0 opens the product list of a picked category; any other value hands the category back. */
    public int sortType = 0;
    public String category;
    public String mShopName;
    /** The shop's category list as JSON. */
    public String filter;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cateId);
        dest.writeString(this.cateName);
        dest.writeString(this.cateUrl);
        dest.writeString(this.sourceType);
        dest.writeString(this.pageId);
        dest.writeString(this.sourceValue);
        dest.writeString(this.extraParam);
        dest.writeInt(this.type);
        dest.writeInt(this.sortType);
        dest.writeString(this.category);
        dest.writeString(this.mShopName);
        dest.writeString(this.filter);
    }

    public JshopCateParam() {
    }

    /**
     * Reads the ints and strings in exactly the order writeToParcel writes them; a new field must
     * go at the same position in both methods.
     */
    protected JshopCateParam(Parcel in) {
        this.cateId = in.readInt();
        this.cateName = in.readString();
        this.cateUrl = in.readString();
        this.sourceType = in.readString();
        this.pageId = in.readString();
        this.sourceValue = in.readString();
        this.extraParam = in.readString();
        this.type = in.readInt();
        this.sortType = in.readInt();
        this.category = in.readString();
        this.mShopName = in.readString();
        this.filter = in.readString();
    }

    public static final Creator<JshopCateParam> CREATOR = new Creator<JshopCateParam>() {
        @Override
        public JshopCateParam createFromParcel(Parcel source) {
            return new JshopCateParam(source);
        }

        @Override
        public JshopCateParam[] newArray(int size) {
            return new JshopCateParam[size];
        }
    };
}
