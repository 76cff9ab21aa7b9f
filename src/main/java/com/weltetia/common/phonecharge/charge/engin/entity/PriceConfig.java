/*
 * Holds a price configuration (face, minimum and maximum price kept as strings, plus code and
 * error fields) and passes it through an Android Parcel.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceConfig  implements Parcelable {
    public String code;
    public String errorCode;
    public String errorMessage;
    public String facePrice;
    public String minPrice;
    public String maxPrice;

    public PriceConfig() {
    }

    /**
     * Reads code and the three prices before the error fields, matching writeToParcel rather than
     * declaration order; any mismatch shifts later strings into the wrong fields.
     */
    protected PriceConfig(Parcel in) {
        code = in.readString();
        facePrice = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    public static final Creator<PriceConfig> CREATOR = new Creator<PriceConfig>() {
        @Override
        public PriceConfig createFromParcel(Parcel in) {
            return new PriceConfig(in);
        }

        @Override
        public PriceConfig[] newArray(int size) {
            return new PriceConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout that the constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(facePrice);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }
}
