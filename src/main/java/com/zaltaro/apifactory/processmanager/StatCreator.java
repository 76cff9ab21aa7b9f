/*
 * Parcelable.Creator for Stat. It builds each instance from the parcel and a constant byte 0, and
 * newArray returns a null-filled Stat array of the requested size.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a {@link Stat} object from parcel.
 */
final class StatCreator implements Parcelable.Creator {
    @Override
    public Stat createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Stat[] newArray(int size) {
        return createArray(size);
    }

    private static Stat parseParcel(Parcel parcel) {
        return new Stat(parcel, (byte) 0);
    }

    private static Stat[] createArray(int size) {
        return new Stat[size];
    }
}
