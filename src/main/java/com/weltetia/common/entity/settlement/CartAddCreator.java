/*
 * Rebuilds CartAdd objects from a Parcel through their protected constructor, and allocates
 * CartAdd arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class CartAddCreator implements Parcelable.Creator<CartAdd> {
    @Override
    public CartAdd createFromParcel(Parcel in) {
        return new CartAdd(in);
    }

    @Override
    public CartAdd[] newArray(int size) {
        return new CartAdd[size];
    }
}
