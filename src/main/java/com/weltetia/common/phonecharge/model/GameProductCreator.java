/*
 * Rebuilds a GameProduct from a Parcel. It reads the brand id as a long, the value as an int, and
 * the other four fields as strings, then returns the filled object.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the six scalar fields in the order GameProduct.writeToParcel writes them.
 */
final class GameProductCreator implements Parcelable.Creator<GameProduct> {

    @Override
    public final GameProduct createFromParcel(Parcel in) {
        GameProduct product = new GameProduct();
        // Reads are positional. Swapping two lines here, or reading the int as a long, shifts
        // every field read after it.
        product.brandId = in.readLong();
        product.brandName = in.readString();
        product.value = in.readInt();
        product.shortCode = in.readString();
        product.shortPrefix = in.readString();
        product.altShortPrefix = in.readString();
        return product;
    }

    @Override
    public final GameProduct[] newArray(int size) {
        return new GameProduct[size];
    }
}
