/*
 * Rebuilds PaymentShowSkus objects from a Parcel through their protected constructor, and
 * allocates PaymentShowSkus arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentShowSkusCreator implements Parcelable.Creator<PaymentShowSkus> {
    @Override
    public PaymentShowSkus createFromParcel(Parcel in) {
        return new PaymentShowSkus(in);
    }

    @Override
    public PaymentShowSkus[] newArray(int size) {
        return new PaymentShowSkus[size];
    }
}
