/*
 * Rebuilds BuyLicense objects from a Parcel through their protected constructor, and allocates
 * BuyLicense arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyLicenseCreator implements Parcelable.Creator<BuyLicense> {
    @Override
    public BuyLicense createFromParcel(Parcel in) {
        return new BuyLicense(in);
    }

    @Override
    public BuyLicense[] newArray(int size) {
        return new BuyLicense[size];
    }
}
