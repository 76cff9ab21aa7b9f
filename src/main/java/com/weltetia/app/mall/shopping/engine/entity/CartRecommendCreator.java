/*
 * Parcelable creator for CartRecommend: createFromParcel and newArray delegate to helpers that
 * rebuild an item through its Parcel constructor or allocate an array.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CartRecommendCreator implements Parcelable.Creator<CartRecommend> {

    @Override
    public CartRecommend createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CartRecommend[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Field order in the Parcel must match what CartRecommend wrote.
     */
    public CartRecommend readFromParcel(Parcel read) {
        return new CartRecommend(read);
    }

    public CartRecommend[] createArray(int size) {
        return new CartRecommend[size];
    }
}
