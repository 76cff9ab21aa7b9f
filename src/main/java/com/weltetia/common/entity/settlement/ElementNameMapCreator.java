/*
 * Rebuilds ElementNameMap objects from a Parcel through their protected constructor, and allocates
 * ElementNameMap arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class ElementNameMapCreator implements Parcelable.Creator<ElementNameMap> {
    @Override
    public ElementNameMap createFromParcel(Parcel in) {
        return new ElementNameMap(in);
    }

    @Override
    public ElementNameMap[] newArray(int size) {
        return new ElementNameMap[size];
    }
}
