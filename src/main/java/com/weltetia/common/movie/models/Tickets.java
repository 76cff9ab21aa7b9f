/*
 * Groups the Price entries that share one ticketTime. TicketDetail.fillFromJson builds these, and
 * each one parcels its time followed by the typed price list.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//使用场景：作为结果集的TicketGroups中的主要对象，表示一个排期所属的所有影票（prices）
public class Tickets implements Parcelable {
    public List<Price> prices = new ArrayList<Price>();
    public String ticketTime;
    public Tickets() {
    }

    protected Tickets(Parcel in) {
        ticketTime = in.readString();
        // Prices are rebuilt through Price.CREATOR after ticketTime, matching writeTypedList in
        // writeToParcel.
        prices=in.createTypedArrayList(Price.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketTime);
        dest.writeTypedList(prices);
    }
    public static final Creator<Tickets> CREATOR = new TicketsParcelCreator();

}
