/*
 * Rebuilds a Performance by passing the parcel to its Parcel constructor, and allocates
 * Performance arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PerformanceParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Performance(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Performance[i];
    }
}
