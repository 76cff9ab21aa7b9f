/*
 * Mutable movie record with public fields that can be flattened into a Parcel and rebuilt from it;
 * its nineteen fields are written and read in one fixed order, so the Parcel constructor and
 * writeToParcel must change together.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 影片：fields as the movie list and detail replies name them.
 */
public class Movie implements Parcelable {
    public String movieId;
    public String movieName;
    public String tmplateType;
    /** the handlers append to it, so it starts empty */
    public String jdPicAddr = "";
    public String director;
    public String actors;
    public String movieType;
    public String releaseDate;
    public String movieInfo;
    public String grade;
    /** 想看的人数 */
    public int like;
    /** 是否已喜欢 */
    public boolean likeFlag;
    public int movieLength;
    public int buyable;
    public float actPrice;
    public String actMark;
    public String cinemaCount;
    public String planCount;
    /** 1 for a film in presale */
    public int presellStatus;

    public Movie() {
    }

    /**
     * Reads each value in writeToParcel's order; a swapped pair of strings would load silently
     * into the wrong fields, and a type mismatch would shift every later read.
     */
    Movie(Parcel in) {
        movieId = in.readString();
        movieName = in.readString();
        tmplateType = in.readString();
        jdPicAddr = in.readString();
        director = in.readString();
        actors = in.readString();
        movieType = in.readString();
        releaseDate = in.readString();
        movieInfo = in.readString();
        grade = in.readString();
        like = in.readInt();
        // likeFlag travels as an int: 1 is true and any other value false.
        likeFlag = in.readInt() == 1;
        movieLength = in.readInt();
        buyable = in.readInt();
        // actPrice is a float and must use readFloat to match writeFloat.
        actPrice = in.readFloat();
        actMark = in.readString();
        cinemaCount = in.readString();
        planCount = in.readString();
        presellStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieId);
        dest.writeString(movieName);
        dest.writeString(tmplateType);
        dest.writeString(jdPicAddr);
        dest.writeString(director);
        dest.writeString(actors);
        dest.writeString(movieType);
        dest.writeString(releaseDate);
        dest.writeString(movieInfo);
        dest.writeString(grade);
        dest.writeInt(like);
        // Encodes true as 1 and false as 0, the form the Parcel constructor checks.
        dest.writeInt(likeFlag ? 1 : 0);
        dest.writeInt(movieLength);
        dest.writeInt(buyable);
        dest.writeFloat(actPrice);
        dest.writeString(actMark);
        dest.writeString(cinemaCount);
        dest.writeString(planCount);
        dest.writeInt(presellStatus);
    }

    public static final Creator<Movie> CREATOR = new MovieParcelCreator();
}
