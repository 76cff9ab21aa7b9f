/*
 * Rebuilds a Movie by passing the parcel to Movie's Parcel constructor, and allocates Movie arrays
 * of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class MovieParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Movie(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Movie[i];
    }
}
