/*
 * Rebuilds a Tickets object by passing the parcel to its Parcel constructor, and allocates Tickets
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketsParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Tickets(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Tickets[i];
    }
}
