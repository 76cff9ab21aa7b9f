/*
 * Rebuilds ManfanPromotion objects from a Parcel through their protected constructor, and
 * allocates ManfanPromotion arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class ManfanPromotionCreator implements Parcelable.Creator<ManfanPromotion> {
    @Override
    public ManfanPromotion createFromParcel(Parcel in) {
        return new ManfanPromotion(in);
    }

    @Override
    public ManfanPromotion[] newArray(int size) {
        return new ManfanPromotion[size];
    }
}
