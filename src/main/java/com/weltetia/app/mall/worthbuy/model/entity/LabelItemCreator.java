package com.weltetia.app.mall.worthbuy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LabelEntity.LabelItem from a Parcel by reading name and then id. The writer must store
 * them in that order, or the two values swap.
 */
final class LabelItemCreator implements Parcelable.Creator {

    public final LabelEntity.LabelItem createFromParcel(final Parcel parcel) {
        final LabelEntity.LabelItem labelItem = new LabelEntity.LabelItem();
        labelItem.name = parcel.readString();
        labelItem.id = parcel.readString();
        return labelItem;
    }

    public final LabelEntity.LabelItem[] newArray(final int size) {
        return new LabelEntity.LabelItem[size];
    }
}
