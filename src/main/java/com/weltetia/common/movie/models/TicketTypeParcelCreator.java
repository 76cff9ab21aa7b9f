/*
 * Rebuilds a TicketType by passing the parcel to its Parcel constructor, and allocates TicketType
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketTypeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TicketType(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TicketType[i];
    }
}
