/*
 * Parcelable.Creator for ControlGroup. It hands the parcel directly to the ControlGroup
 * constructor, which reads from the parcel's current position, and newArray allocates an array of
 * the given size whose slots all start null.
 */
package com.zaltaro.apifactory.processmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a {@link ControlGroup} object from parcel.
 */
final class ControlGroupCreator implements Parcelable.Creator {
    @Override
    public ControlGroup createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public ControlGroup[] newArray(int size) {
        return createArray(size);
    }

    private static ControlGroup parseParcel(Parcel parcel) {
        return new ControlGroup(parcel);
    }

    private static ControlGroup[] createArray(int size) {
        return new ControlGroup[size];
    }
}
