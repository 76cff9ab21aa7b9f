/*
 * Rebuilds a Coupon by passing the parcel to Coupon's Parcel constructor, and allocates Coupon
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Coupon(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Coupon[i];
    }
}
