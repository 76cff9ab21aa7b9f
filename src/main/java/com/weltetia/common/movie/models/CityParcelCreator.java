/*
 * Rebuilds a City by passing the parcel to City's Parcel constructor, and allocates City arrays of
 * the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CityParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new City(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new City[i];
    }
}
