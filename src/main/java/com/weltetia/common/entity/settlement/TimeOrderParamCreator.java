/*
 * Parcelable creator for TimeOrderParam; it rebuilds each instance with the Parcel constructor and
 * allocates empty typed arrays.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeOrderParamCreator implements Parcelable.Creator<TimeOrderParam> {
    @Override
    public TimeOrderParam createFromParcel(Parcel in) {
        return new TimeOrderParam(in);
    }

    @Override
    public TimeOrderParam[] newArray(int size) {
        return new TimeOrderParam[size];
    }
}
