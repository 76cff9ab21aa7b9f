/*
 * Parcelable creator that rebuilds a BackModel through its Parcel constructor and allocates
 * BackModel arrays of the requested size.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.os.Parcel;
import android.os.Parcelable;

final class BackModelCreator implements Parcelable.Creator {
    @Override
    public BackModel createFromParcel(Parcel source) {
        return new BackModel(source);
    }

    @Override
    public BackModel[] newArray(int size) {
        return new BackModel[size];
    }
}
