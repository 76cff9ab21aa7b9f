/*
 * Describes a showing, and also a row of a performance list, and is parcelable. Only the showing
 * fields from performanceId through maxPrice go through the parcel. name, sellState and the other
 * list-row fields are not written, so after parceling they are null or zero.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

//影片排期数据
public class Performance implements Parcelable {
    public String performanceId;

    public String venueName;
    public String hallName;
    public String movieId;
    public String showVersion;
    public String languageName;//国语、英语
    public String dimensionName;
    public long startTime;
    public long endTime;
    public long createTime;
    public int seatCount;
    /**
     * minPrice and maxPrice are boxed Doubles, so on a new instance they start as null rather than
     * 0.
     */
    public Double minPrice;
    public Double maxPrice;

    /** A row of the performance list (getTicketForList's searchResult). */
    public String name;
    public String sellState;
    public long ticketStartTime;
    public long ticketEndTime;
    public long ticketId;
    public String ticketInfo;
    public double ticketPrice;
    public String imgUrl;
    public String agentName;
    public String deliverType;

    protected Performance(Parcel in) {
        performanceId = in.readString();
        venueName = in.readString();
        hallName = in.readString();
        movieId = in.readString();
        showVersion = in.readString();
        languageName = in.readString();
        dimensionName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        createTime = in.readLong();
        seatCount = in.readInt();
        // readDouble always yields a value, so a rebuilt instance has non-null minPrice and
        // maxPrice.
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
    }

    public Performance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(performanceId);
        dest.writeString(venueName);
        dest.writeString(hallName);
        dest.writeString(movieId);
        dest.writeString(showVersion);
        dest.writeString(languageName);
        dest.writeString(dimensionName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(createTime);
        dest.writeInt(seatCount);
        // The boxed values are unboxed here, so minPrice and maxPrice must be set before the
        // object is written.
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
    }

    public static final Creator<Performance> CREATOR = new PerformanceParcelCreator();
}
