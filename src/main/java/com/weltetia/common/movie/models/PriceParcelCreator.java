/*
 * Rebuilds a Price by passing the parcel to Price's Parcel constructor, and allocates Price arrays
 * of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Price(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Price[i];
    }
}
