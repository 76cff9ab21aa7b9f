package com.weltetia.app.mall.login.country;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One country or region of the code list: its name, the letter group it sorts under and its
 * calling code. Parcelled in the order CountryModelCreator reads back.
 */
public class CountryModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CountryModelCreator();

    public String name;
    public String sortLetters;
    public String countryCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sortLetters);
        dest.writeString(countryCode);
    }
}
