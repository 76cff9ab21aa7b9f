/*
 * Rebuilds CommonParamInfo objects from a Parcel for Android's Parcelable machinery; the untyped
 * interface methods delegate to typed helpers that callers can also use directly.
 */
package com.weltetia.jdlogsys.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonParamInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createInfo(source);
    }

    public CommonParamInfo createInfo(Parcel source) {
        return new CommonParamInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }

    public CommonParamInfo[] newInfoArray(int size) {
        return new CommonParamInfo[size];
    }
}
