/*
 * Carries one banner entry (an image address, a jump target and a shop id) and lets Android pass
 * it between components as a Parcel, writing and reading the three strings in one fixed order.
 */
package com.weltetia.common.coupons;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponAct implements Parcelable {
    public String androidImg;
    public String jumpUrl;
    public String shopId;

    public CouponAct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.androidImg);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.shopId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * silently swaps values.
     */
    protected CouponAct(Parcel in) {
        this.androidImg = in.readString();
        this.jumpUrl = in.readString();
        this.shopId = in.readString();
    }

    public static final Parcelable.Creator<CouponAct> CREATOR = new Parcelable.Creator<CouponAct>() {
        @Override
        public CouponAct createFromParcel(Parcel source) {
            return new CouponAct(source);
        }

        @Override
        public CouponAct[] newArray(int size) {
            return new CouponAct[size];
        }
    };
}
