/*
 * Android Parcelable creator: it rebuilds PaymentType objects from a Parcel and allocates
 * PaymentType arrays for unmarshalling.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentTypeCreator implements Parcelable.Creator<PaymentType> {
    @Override
    public final PaymentType createFromParcel(Parcel sourceType) {
        // All field reading is delegated to PaymentType's Parcel constructor.
        return new PaymentType(sourceType);
    }

    @Override
    public final PaymentType[] newArray(int size) {
        return new PaymentType[size];
    }
}
