/*
 * Parcelable.Creator for Status. createFromParcel calls the Status constructor with the parcel and
 * a constant byte 0, and newArray allocates a Status array of the given size, all null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a {@link Status} object from parcel.
 */
final class StatusCreator implements Parcelable.Creator {
    @Override
    public Status createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Status[] newArray(int size) {
        return createArray(size);
    }

    private static Status parseParcel(Parcel parcel) {
        return new Status(parcel, (byte) 0);
    }

    private static Status[] createArray(int size) {
        return new Status[size];
    }
}
