/*
 * Rebuilds a TicketOrderInfo through its protected Parcel constructor and allocates arrays of it.
 * TicketOrderInfo.CREATOR holds an instance.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketOrderInfoParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TicketOrderInfo(in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TicketOrderInfo[i];
    }
}
