/*
 * Rebuilds a ThirdShop by passing the parcel to its Parcel constructor, and allocates ThirdShop
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ThirdShopParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ThirdShop(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ThirdShop[i];
    }
}
