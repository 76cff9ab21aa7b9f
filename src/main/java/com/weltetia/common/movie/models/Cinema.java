/*
 * Holds one cinema's data, including its price range, location, region, and the coupon and
 * favourite flags, and moves it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. That order differs from the
 * declaration order, so a new field has to be added at the same position in both.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

//影院数据
public class Cinema implements Parcelable {
    /**
     * String fields start as empty strings, so a cinema built with the no-argument constructor has
     * no null text until a field is set.
     */
    public String cinemaId="";
    public String cinemaName="";
    public boolean hasCoupon;
    public String cinemaPhone="";
    public double minPrice;//最低价格
    public double maxPrice;
    public String address="";
    public double latitude;
    public double longitude;
    public double distance;
    public String cinemaTags="";
    public String showTime="";
    public String actMark="";
    public String regionId="";
    public String regionName="";
    public double tempPrice;//兑换券最低价格
    public double planPrice;//选座最低价格
    public boolean isFavour;//常去影院

    public Cinema() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. A mismatch would shift every
     * later value; for example, maxPrice would be read where minPrice was written.
     */
    protected Cinema(Parcel in) {
        cinemaId = in.readString();
        cinemaName = in.readString();
        cinemaPhone = in.readString();
        cinemaTags=in.readString();
        address=in.readString();
        showTime=in.readString();
        actMark=in.readString();
        minPrice=in.readDouble();
        maxPrice=in.readDouble();
        distance=in.readDouble();
        // Booleans travel as a single byte: 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        hasCoupon=in.readByte()!=0;
        latitude=in.readDouble();
        longitude=in.readDouble();
        regionId=in.readString();
        regionName=in.readString();
        tempPrice=in.readDouble();
        planPrice=in.readDouble();
        isFavour=in.readByte()!=0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaId);
        dest.writeString(cinemaName);
        dest.writeString(cinemaPhone);
        dest.writeString(cinemaTags);
        dest.writeString(address);
        dest.writeString(showTime);
        dest.writeString(actMark);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeDouble(distance);
        dest.writeByte((byte) (hasCoupon?1:0));
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeDouble(tempPrice);
        dest.writeDouble(planPrice);
        dest.writeByte((byte) (isFavour?1:0));

    }

    public static final Creator<Cinema> CREATOR = new CinemaParcelCreator();

}
