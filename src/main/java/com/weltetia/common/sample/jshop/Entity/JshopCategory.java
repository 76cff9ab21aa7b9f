package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品分类列表
 */
public class JshopCategory implements Parcelable{


    public String id = "";

    public boolean selected;

    public String title ="";

    public String shopId ="";

    public String description ="";

    public List<JshopTwoCategory> children=new ArrayList<>();



    public static final Parcelable.Creator<JshopCategory> CREATOR = new JshopCategoryCreator();

    public JshopCategory(){

    }

    /**
     * Reads follow writeToParcel's order exactly. description is neither written nor read, so it
     * keeps its "" default.
     */
    protected JshopCategory(Parcel in) {
        id = in.readString();
        selected = in.readByte() != 0;
        title = in.readString();
        shopId = in.readString();
        // If a null list was written, this returns null and replaces the empty-list default.
        // children is not guaranteed non-null after unparcelling.
        children = in.createTypedArrayList(JshopTwoCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(title);
        dest.writeString(shopId);
        dest.writeTypedList(children);
    }
}
