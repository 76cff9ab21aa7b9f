/*
 * Holds one cell or one row of shop categories: its own id, title and display fields, plus first
 * and second slots that JshopCategory fills from pairs of sub category objects. createCategory
 * turns a slot back into a JshopCategory. Only the single-cell fields move through a Parcel.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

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
     * The slot fields stay null until setFirst or setSecond is given a non-null object.
     */
    public String firstId;
    public String firstTitle;
    public String firstShopId;
    public boolean firstOpen;
    /** The title of the group that a 查看全部 row opens. */
    public String firstDetail;
    public String secondId;
    public String secondTitle;
    public String secondShopId;
    public boolean secondOpen;

    public JshopTwoCategory() {
    }

    /**
     * Called by JshopCategory's JSON constructor. A null object, such as the absent partner of an
     * odd last sub category, leaves the slot untouched.
     */
    final void setFirst(JSONObject json) {
        if (json != null) {
            firstId = json.optString("id");
            firstTitle = json.optString("title");
            firstShopId = json.optString("shopId");
            firstOpen = json.optBoolean("open");
        }
    }

    final void setSecond(JSONObject json) {
        if (json != null) {
            secondId = json.optString("id");
            secondTitle = json.optString("title");
            secondShopId = json.optString("shopId");
            secondOpen = json.optBoolean("open");
        }
    }

    /**
     * The category that a row's name stands for, as handed to the product list or back to the
     * caller.
     */
    public static JshopCategory createCategory(String shopId, String id, boolean open, String title) {
        // Only shopId, id, open and title are set. The rest keep JshopCategory's defaults, such as
        // an empty description and an empty children list.
        JshopCategory category = new JshopCategory();
        category.shopId = shopId;
        category.id = id;
        category.open = open;
        category.title = title;
        return category;
    }

    /**
     * Reads the eight fields in the order writeToParcel writes them. The slot fields are not in
     * the parcel, so they come back null, and icon keeps its empty default.
     */
    protected JshopTwoCategory(Parcel in) {
        id = in.readString();
        selected = in.readByte() != 0;
        name = in.readString();
        title = in.readString();
        url = in.readString();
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
