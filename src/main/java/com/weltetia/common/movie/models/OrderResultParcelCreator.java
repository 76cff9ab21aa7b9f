/*
 * Rebuilds an OrderResult by passing the parcel to its Parcel constructor, and allocates
 * OrderResult arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderResultParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new OrderResult(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OrderResult[i];
    }
}
