/*
 * Parcelable creator that rebuilds a CountryModel from a parcel and makes CountryModel arrays of a
 * requested size.
 */
package com.weltetia.app.mall.login.country;

import android.os.Parcel;
import android.os.Parcelable;

final class CountryModelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in){
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size){
        return createArray(size);
    }

    public CountryModel readFromParcel(Parcel source) {
        CountryModel countryModel =new CountryModel();
        // Reads name, then sortLetters, then countryCode. The writing side must write these three
        // strings in the same order, or the fields come back swapped.
        countryModel.name =source.readString();
        countryModel.sortLetters =source.readString();
        countryModel.countryCode =source.readString();
        return countryModel;
    }

    public CountryModel[] createArray(int size) {
        return new CountryModel[size];
    }

}
