/*
 * Parcelable creator that rebuilds a FragmentOption through its Parcel constructor and allocates
 * FragmentOption arrays of the requested size.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentOptionCreator implements Parcelable.Creator {
    @Override
    public FragmentOption createFromParcel(Parcel source) {
        return new FragmentOption(source);
    }

    @Override
    public FragmentOption[] newArray(int size) {
        return new FragmentOption[size];
    }
}
