/*
 * Parcelable creator for FreshTag: the interface methods delegate to helpers that rebuild a tag
 * through its Parcel constructor or allocate an array.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class FreshTagCreator implements Parcelable.Creator<FreshTag> {

    @Override
    public FreshTag createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public FreshTag[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Reads must follow the order FreshTag used when writing.
     */
    public FreshTag readFromParcel(Parcel read) {
        return new FreshTag(read);
    }

    public FreshTag[] createArray(int size) {
        return new FreshTag[size];
    }
}
