/*
 * Show-time record whose eleven fields are all Strings, prices and times included, so nothing is
 * parsed here; the Parcel constructor and writeToParcel use the same field order.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场次：fields as the plan list reply names them (pid, ptime start, pendtime end, pprice ...).
 */
public class MoviePlan implements Parcelable {
    public String pid;
    public String ptime;
    public String pendtime;
    public String ptype;
    public String hallName;
    public String pnum;
    public String pmarket;
    public String pprice;
    public String pagent;
    public String actInfo;
    public String arrivalTime;

    public MoviePlan() {
    }

    /**
     * Every read is readString, so only the order must match writeToParcel; a new field must go at
     * the same position in both.
     */
    MoviePlan(Parcel in) {
        pid = in.readString();
        ptime = in.readString();
        pendtime = in.readString();
        ptype = in.readString();
        hallName = in.readString();
        pnum = in.readString();
        pmarket = in.readString();
        pprice = in.readString();
        pagent = in.readString();
        actInfo = in.readString();
        arrivalTime = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pid is written first; the order here is what the constructor reads back.
        dest.writeString(pid);
        dest.writeString(ptime);
        dest.writeString(pendtime);
        dest.writeString(ptype);
        dest.writeString(hallName);
        dest.writeString(pnum);
        dest.writeString(pmarket);
        dest.writeString(pprice);
        dest.writeString(pagent);
        dest.writeString(actInfo);
        dest.writeString(arrivalTime);
    }

    public static final Creator<MoviePlan> CREATOR = new MoviePlanParcelCreator();
}
