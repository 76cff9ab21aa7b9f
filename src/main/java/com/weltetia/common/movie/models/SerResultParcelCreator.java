/*
 * Rebuilds a SerResult from a parcel, with the type argument inferred by the diamond, and
 * allocates raw SerResult arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SerResultParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SerResult<>(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SerResult[i];
    }
}
