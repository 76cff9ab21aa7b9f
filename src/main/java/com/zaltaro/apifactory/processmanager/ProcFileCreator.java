/*
 * Rebuilds ProcFile objects by handing the parcel to the ProcFile constructor. newArray returns a
 * ProcFile array of the given size whose slots are all null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建一个{@link  ProcFile} 对象
 */
final class ProcFileCreator implements Parcelable.Creator {
    @Override
    public ProcFile createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public ProcFile[] newArray(int size) {
        return createArray(size);
    }

    private static ProcFile parseParcel(Parcel parcel) {
        return new ProcFile(parcel);
    }

    private static ProcFile[] createArray(int size) {
        return new ProcFile[size];
    }
}
