/*
 * Parcelable.Creator for LiveProcessModel. createFromParcel delegates reading to the
 * LiveProcessModel constructor, and newArray returns a LiveProcessModel array of the requested
 * size with every element null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建一个{@link  LiveProcessModel} 对象
 */
final class LiveProcessModelCreator implements Parcelable.Creator {
    @Override
    public LiveProcessModel createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public LiveProcessModel[] newArray(int size) {
        return createArray(size);
    }

    private static LiveProcessModel parseParcel(Parcel parcel) {
        return new LiveProcessModel(parcel);
    }

    private static LiveProcessModel[] createArray(int size) {
        return new LiveProcessModel[size];
    }
}
