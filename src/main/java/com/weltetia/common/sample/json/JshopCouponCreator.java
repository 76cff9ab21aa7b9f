/*
 * Parcelable creator for JshopCoupon. createFromParcel calls a JshopCoupon constructor taking the
 * parcel and an extra byte argument, and newArray returns a JshopCoupon array of the given length.
 */
package com.weltetia.common.sample.json;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCouponCreator
    implements Parcelable.Creator
{

    public final Object createFromParcel(Parcel parcel)
    {
        return new JshopCoupon(parcel, (byte)0);
    }

    public final Object[] newArray(int i)
    {
        return new JshopCoupon[i];
    }

    JshopCouponCreator()
    {
    }
}
