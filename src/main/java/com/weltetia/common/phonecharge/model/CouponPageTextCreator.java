/*
 * Rebuilds CouponPageText objects from a Parcel by passing the parcel to the class's Parcel
 * constructor, and allocates typed arrays for Android's Parcelable framework.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponPageTextCreator implements Parcelable.Creator<CouponPageText> {
    @Override
    public CouponPageText createFromParcel(Parcel in) {
        return new CouponPageText(in);
    }

    @Override
    public CouponPageText[] newArray(int size) {
        return new CouponPageText[size];
    }
}
