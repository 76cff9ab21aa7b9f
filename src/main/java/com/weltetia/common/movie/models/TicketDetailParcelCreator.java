/*
 * Rebuilds a TicketDetail by passing the parcel to its Parcel constructor, and allocates
 * TicketDetail arrays of the requested size.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketDetailParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TicketDetail(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TicketDetail[i];
    }
}
