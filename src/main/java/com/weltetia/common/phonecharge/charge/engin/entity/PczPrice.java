/*
 * Holds a result code, a flag and an integer price, and passes them between components as a
 * Parcelable, writing and reading code, flag and jdPrice in that fixed order.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PczPrice implements Parcelable {

    public String code;
    public boolean flag;
    public int jdPrice;


    public PczPrice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The flag is one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jdPrice);
    }

    protected PczPrice(Parcel in) {
        this.code = in.readString();
        this.flag = in.readByte() != 0;
        this.jdPrice = in.readInt();
    }

    public static final Creator<PczPrice> CREATOR = new Creator<PczPrice>() {
        @Override
        public PczPrice createFromParcel(Parcel source) {
            return new PczPrice(source);
        }

        @Override
        public PczPrice[] newArray(int size) {
            return new PczPrice[size];
        }
    };
}
