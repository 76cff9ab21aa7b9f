/*
 * Rebuilds a Cinema by handing the parcel to Cinema's Parcel constructor, and allocates Cinema
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CinemaParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Cinema(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Cinema[i];
    }
}
