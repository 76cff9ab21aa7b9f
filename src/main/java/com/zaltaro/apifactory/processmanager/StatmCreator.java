/*
 * Rebuilds Statm objects from a Parcel through the Statm constructor that also takes a constant
 * byte 0. newArray returns a Statm array of the requested size with all slots null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a {@link Statm} object from parcel.
 */
final class StatmCreator implements Parcelable.Creator {
    @Override
    public Statm createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Statm[] newArray(int size) {
        return createArray(size);
    }

    private static Statm parseParcel(Parcel parcel) {
        return new Statm(parcel, (byte) 0);
    }

    private static Statm[] createArray(int size) {
        return new Statm[size];
    }
}
