/*
 * Rebuilds PaymentShowSku objects from a Parcel through their protected constructor;
 * PaymentShowSkus depends on this creator to read its typed list.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentShowSkuCreator implements Parcelable.Creator<PaymentShowSku> {
    @Override
    public PaymentShowSku createFromParcel(Parcel in) {
        return new PaymentShowSku(in);
    }

    @Override
    public PaymentShowSku[] newArray(int size) {
        return new PaymentShowSku[size];
    }
}
