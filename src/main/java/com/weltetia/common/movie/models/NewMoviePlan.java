/*
 * Groups a list of MoviePlan entries under one label and parcels both. The list is written with
 * writeTypedList and rebuilt through MoviePlan.CREATOR.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewMoviePlan implements Parcelable{
    public String label="";
    public List<MoviePlan> plans=new ArrayList<>();

    public NewMoviePlan() {
    }

    protected NewMoviePlan(Parcel in) {
        label = in.readString();
        // The list is read after label, matching the write order. An empty plans list round-trips
        // as an empty list.
        plans=in.createTypedArrayList(MoviePlan.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeTypedList(plans);
    }

    public static final Creator<NewMoviePlan> CREATOR = new NewMoviePlanParcelCreator();

}
