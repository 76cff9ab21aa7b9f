/*
 * Rebuilds a MoviePlan by passing the parcel to MoviePlan's Parcel constructor, and allocates
 * MoviePlan arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class MoviePlanParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new MoviePlan(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MoviePlan[i];
    }
}
