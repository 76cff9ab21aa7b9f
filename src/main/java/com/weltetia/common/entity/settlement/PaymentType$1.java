/*
 * Parcelable creator that rebuilds PaymentType objects from a Parcel through the protected
 * constructor and allocates empty typed arrays.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentType$1 implements Parcelable.Creator<PaymentType> {
    @Override
    public PaymentType createFromParcel(Parcel source) {
        return new PaymentType(source);
    }

    @Override
    public PaymentType[] newArray(int size) {
        return new PaymentType[size];
    }
}
