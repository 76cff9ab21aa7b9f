/*
 * Coupon rule settings that Android can pass between components as a Parcelable. The CREATOR
 * rebuilds an instance through the Parcel constructor, which reads fields back in the same order
 * writeToParcel writes them.
 */
package com.weltetia.app.mall.personel.myCouponMvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRule implements Parcelable {
    public boolean batchDelete;
    public String description;
    public String myWhiteCoupon;
    public int code;

    public CouponRule() {
    }

    protected CouponRule(Parcel in) {
        // The boolean travels as a single byte, so any nonzero byte reads back as true. This line
        // and the three after it must keep the same order as writeToParcel or the fields read back
        // shifted.
        batchDelete = in.readByte() != 0;
        description = in.readString();
        myWhiteCoupon = in.readString();
        code = in.readInt();
    }

    public static final Creator<CouponRule> CREATOR = new Creator<CouponRule>() {
        @Override
        public CouponRule createFromParcel(Parcel in) {
            return new CouponRule(in);
        }

        @Override
        public CouponRule[] newArray(int size) {
            return new CouponRule[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0, matching the nonzero test in the Parcel constructor.
        dest.writeByte((byte) (batchDelete ? 1 : 0));
        dest.writeString(description);
        dest.writeString(myWhiteCoupon);
        dest.writeInt(code);
    }
}
