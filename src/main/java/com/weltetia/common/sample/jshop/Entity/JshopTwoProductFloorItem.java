/*
 * Pairs two Product objects into one floor, and both constructors set the same fixed floor type.
 * The JSON constructor reads nothing from its argument, so only the two-product constructor fills
 * the products. Both products go through a Parcel as Serializable values after the parent's fields
 * and are cast back to Product when read.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.Product;

import org.json.JSONObject;

public class JshopTwoProductFloorItem extends JshopFloorItem {

    public static final Parcelable.Creator<JshopTwoProductFloorItem> CREATOR = new JshopTwoProductFloorItemCreator();

    private Product productOne;
    private Product productTwo;

    public JshopTwoProductFloorItem(JSONObject data) {
        this.floorType = 0x2303;
    }

    public JshopTwoProductFloorItem(Product productOne, Product productTwo) {
        this.floorType = 0x2303;
        this.productOne = productOne;
        this.productTwo = productTwo;
    }

    public Product getProductOne() {
        return productOne;
    }

    public Product getProductTwo() {
        return productTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.productOne);
        dest.writeSerializable(this.productTwo);
    }

    protected JshopTwoProductFloorItem(Parcel in) {
        super(in);
        this.productOne = (Product) in.readSerializable();
        this.productTwo = (Product) in.readSerializable();
    }
}
