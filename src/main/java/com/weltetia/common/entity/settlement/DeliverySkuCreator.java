/*
 * Rebuilds DeliverySku objects from a Parcel through their protected constructor, and allocates
 * DeliverySku arrays for parcel array reads.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

final class DeliverySkuCreator implements Parcelable.Creator<DeliverySku> {
    @Override
    public DeliverySku createFromParcel(Parcel in) {
        return new DeliverySku(in);
    }

    @Override
    public DeliverySku[] newArray(int size) {
        return new DeliverySku[size];
    }
}
