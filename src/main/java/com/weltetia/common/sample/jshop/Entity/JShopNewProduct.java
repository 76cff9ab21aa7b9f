/*
 * Holds one product's seven display strings, each starting empty, and moves them between
 * components through a Parcel, with JShopNewProductCreator building instances on the receiving
 * side.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JShopNewProduct implements Parcelable {
    public String wareName = "";
    public String subtitle = "";
    public String imgPath = "";
    public String jdPrice = "";
    public String wareId = "";
    public String title = "";
    public String description = "";


    public static final Parcelable.Creator<JShopNewProduct> CREATOR = new JShopNewProductCreator();

    public JShopNewProduct(){

    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later value into the wrong
     * field.
     */
    protected JShopNewProduct(Parcel in) {
        wareName = in.readString();
        subtitle = in.readString();
        imgPath = in.readString();
        jdPrice = in.readString();
        wareId = in.readString();
        title = in.readString();
        description = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wareName);
        dest.writeString(subtitle);
        dest.writeString(imgPath);
        dest.writeString(jdPrice);
        dest.writeString(wareId);
        dest.writeString(title);
        dest.writeString(description);
    }

}
