/*
 * Rebuilds a User from a Parcel by reading faceUrl and then encryUserId, the order
 * User.writeToParcel writes them; other fields stay unset.
 */
package com.jd.lib.story.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator {
    UserCreator() {
    }

    @Override
    public final User createFromParcel(Parcel in) {
        User user = new User();
        user.faceUrl = in.readString();
        user.encryUserId = in.readString();

        return user;
    }

    @Override
    public final User[] newArray(int size) {
        return new User[size];
    }

}
