/*
 * Parcelable creator for PriceTag: createFromParcel and newArray delegate to helpers that call the
 * PriceTag(Parcel) constructor or allocate an array.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceTagCreator implements Parcelable.Creator<PriceTag> {

    @Override
    public PriceTag createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public PriceTag[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The Parcel has to be read in the order PriceTag wrote it.
     */
    public PriceTag readFromParcel(Parcel read) {
        return new PriceTag(read);
    }

    public PriceTag[] createArray(int size) {
        return new PriceTag[size];
    }
}
