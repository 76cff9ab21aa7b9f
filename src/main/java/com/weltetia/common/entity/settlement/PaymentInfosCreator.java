package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentInfos through its protected Parcel constructor.
 */
final class PaymentInfosCreator implements Parcelable.Creator<PaymentInfos> {
    @Override
    public PaymentInfos createFromParcel(Parcel in) {
        return new PaymentInfos(in);
    }

    @Override
    public PaymentInfos[] newArray(int size) {
        return new PaymentInfos[size];
    }
}
