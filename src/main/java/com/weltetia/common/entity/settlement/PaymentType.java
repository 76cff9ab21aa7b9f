/*
 * Payment option entity passed between Android components as a Parcelable. A Parcel carries no
 * field names, so writeToParcel and the Parcel constructor must write and read the same thirteen
 * fields in the same order; adding a field to one side only shifts every later read. CREATOR hands
 * incoming parcels to that constructor through PaymentType$1.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentType implements Parcelable {

    public int id;
    public boolean selected;
    public boolean lastSelected;
    public boolean available;
    public boolean radio;
    public String name;
    public String icon;
    public String description;
    public String selectDescription;
    public String paymentCode;
    public String title;
    public boolean isChecked;
    public boolean isAvailable;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader counts any
        // nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lastSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeByte(this.radio ? (byte) 1 : (byte) 0);
        // Null strings survive the trip, because Parcel.writeString and readString carry null
        // through.
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeString(this.selectDescription);
        dest.writeString(this.paymentCode);
        dest.writeString(this.title);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAvailable ? (byte) 1 : (byte) 0);
    }

    public PaymentType() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, including the two trailing
     * flag bytes after title.
     */
    protected PaymentType(Parcel in) {
        this.id = in.readInt();
        this.selected = in.readByte() != 0;
        this.lastSelected = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.radio = in.readByte() != 0;
        this.name = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
        this.selectDescription = in.readString();
        this.paymentCode = in.readString();
        this.title = in.readString();
        this.isChecked = in.readByte() != 0;
        this.isAvailable = in.readByte() != 0;
    }

    public static final Creator<PaymentType> CREATOR = new PaymentType$1();
}
