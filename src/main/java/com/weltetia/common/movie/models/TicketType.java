/*
 * Pairs a numeric ticket type id with its name and parcels them as an int followed by a string.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketType implements Parcelable{
    public int typeId;
    public String typeName;

    protected TicketType(Parcel in) {
        typeId = in.readInt();
        // typeName has no default, so it stays null on a new instance and parcels as null.
        typeName = in.readString();
    }

    public TicketType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(typeName);

    }

    public static final Creator<TicketType> CREATOR = new TicketTypeParcelCreator();

}
