/*
 * Rebuilds Cgroup objects from a Parcel. createFromParcel passes the parcel, along with a constant
 * byte 0, to a Cgroup constructor, and newArray returns an array of the requested size with every
 * slot null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a {@link Cgroup} object from parcel.
 */
final class CgroupCreator implements Parcelable.Creator {
    @Override
    public Cgroup createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Cgroup[] newArray(int size) {
        return createArray(size);
    }

    private static Cgroup parseParcel(Parcel parcel) {
        return new Cgroup(parcel, (byte) 0);
    }

    private static Cgroup[] createArray(int size) {
        return new Cgroup[size];
    }
}
