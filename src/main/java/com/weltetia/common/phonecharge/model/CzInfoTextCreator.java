/*
 * Rebuilds CzInfoText objects by passing the Parcel to their Parcel constructor, and allocates
 * typed arrays for Android's Parcelable framework.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CzInfoTextCreator implements Parcelable.Creator<CzInfoText> {
    @Override
    public CzInfoText createFromParcel(Parcel in) {
        return new CzInfoText(in);
    }

    @Override
    public CzInfoText[] newArray(int size) {
        return new CzInfoText[size];
    }
}
