/*
 * Plain city record that also crosses Parcels; the Parcel constructor and writeToParcel must keep
 * the same order: id, index letter, name, hot flag.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市：cityPy is the index letter the city list groups by ("热门城市" for the hot row).
 */
public class City implements Parcelable {
    public int cityId;
    public String cityPy;
    public String cityName;
    /** 1 for a hot city */
    public int hot;

    public City() {
    }

    public City(int cityId, String cityPy, String cityName, int hot) {
        this.cityId = cityId;
        this.cityPy = cityPy;
        this.cityName = cityName;
        this.hot = hot;
    }

    /**
     * Reads in the exact order writeToParcel writes; adding a field means changing both.
     */
    City(Parcel in) {
        cityId = in.readInt();
        cityPy = in.readString();
        cityName = in.readString();
        hot = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeString(cityPy);
        dest.writeString(cityName);
        dest.writeInt(hot);
    }

    /**
     * Unmarshalling goes through CityParcelCreator.
     */
    public static final Creator<City> CREATOR = new CityParcelCreator();
}
