/*
 * Parcelable creator that rebuilds a MessageSecondModel from a parcel, and allocates typed arrays
 * for it.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a MessageSecondModel back from its parcel.
 */
final class MessageSecondModelCreator implements Parcelable.Creator<MessageSecondModel> {

    @Override
    public MessageSecondModel createFromParcel(Parcel in) {
        // Relies on MessageSecondModel's parcel constructor reading fields in the order its writer
        // wrote them.
        return new MessageSecondModel(in);
    }

    @Override
    public MessageSecondModel[] newArray(int size) {
        // Returns an array of nulls, which the parcel code then fills.
        return new MessageSecondModel[size];
    }
}
