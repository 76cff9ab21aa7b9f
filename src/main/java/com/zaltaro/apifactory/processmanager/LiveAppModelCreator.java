/*
 * Restores LiveAppModel instances by passing the parcel straight to the LiveAppModel constructor.
 * It also allocates LiveAppModel arrays of the requested size, each slot starting as null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建一个{@link  LiveAppModel}对象
 */
final class LiveAppModelCreator implements Parcelable.Creator {
    @Override
    public LiveAppModel createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public LiveAppModel[] newArray(int size) {
        return createArray(size);
    }

    private static LiveAppModel parseParcel(Parcel parcel) {
        return new LiveAppModel(parcel);
    }

    private static LiveAppModel[] createArray(int size) {
        return new LiveAppModel[size];
    }
}
