/*
 * Rebuilds a Ticket by passing the parcel to Ticket's Parcel constructor, and allocates Ticket
 * arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Ticket(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Ticket[i];
    }
}
