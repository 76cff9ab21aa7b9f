/*
 * Rebuilds a NewMoviePlan by passing the parcel to its Parcel constructor, and allocates
 * NewMoviePlan arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class NewMoviePlanParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new NewMoviePlan(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NewMoviePlan[i];
    }
}
