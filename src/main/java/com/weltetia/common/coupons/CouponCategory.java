/*
 * Holds one coupon category tab: its id, name, state, selection flag and tracking strings. An
 * instance can be built from a JSON object (with selected forced to false), copied field by field
 * with clones, or passed through a Parcel.
 */
package com.weltetia.common.coupons;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**购物券分类*/
public class CouponCategory implements Parcelable{
    /**分类Id*/
    public int categoryId;
    /**分类名称*/
    public String categoryName;
    /**分类状态*/
    public int state;
    /**是否选中*/
    public boolean selected;
    public String deliveryId;
    public String biInfoOrder;
    public String Biimpr;

    /** for clone*/
    public CouponCategory(){

    }


    /**
     * Produces a separate instance, so toggling selected on the copy leaves the original
     * unchanged; the strings are shared references.
     */
    public CouponCategory clones(){
        CouponCategory couponCategory = new CouponCategory();
        couponCategory.categoryId = this.categoryId;
        couponCategory.categoryName = this.categoryName;
        couponCategory.selected = this.selected;
        couponCategory.state = this.state;
        couponCategory.deliveryId = this.deliveryId;
        couponCategory.biInfoOrder = this.biInfoOrder;
        couponCategory.Biimpr = this.Biimpr;

        return couponCategory;
    }

    public CouponCategory(JSONObjectProxy json){
        // A null json leaves every field at its Java default: 0, null and false.
        if (json != null) {
            categoryId = json.optInt("categoryId");
            categoryName = json.optString("categoryName");
            state = json.optInt("state");
            deliveryId = json.optString("deliveryId");
            biInfoOrder = json.optString("biInfoOrder");
            selected = false;
        }
    }

    public CouponCategory(JSONObjectProxy json,String biimpr){
        this(json);
        // Biimpr is set only by this constructor, from a Parcel, or copied by clones().
        Biimpr = biimpr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.state);
        // selected travels as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliveryId);
        dest.writeString(this.biInfoOrder);
        dest.writeString(this.Biimpr);
    }

    /**
     * Reads in the same order writeToParcel writes; a new field must be added at the same position
     * on both sides.
     */
    protected CouponCategory(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.state = in.readInt();
        this.selected = in.readByte() != 0;
        this.deliveryId = in.readString();
        this.biInfoOrder = in.readString();
        this.Biimpr = in.readString();
    }

    public static final Creator<CouponCategory> CREATOR = new Creator<CouponCategory>() {
        @Override
        public CouponCategory createFromParcel(Parcel source) {
            return new CouponCategory(source);
        }

        @Override
        public CouponCategory[] newArray(int size) {
            return new CouponCategory[size];
        }
    };
}
