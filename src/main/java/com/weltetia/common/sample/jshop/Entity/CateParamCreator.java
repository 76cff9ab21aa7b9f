/*
 * Rebuilds JshopCateParam objects from a Parcel by handing it to the entity's Parcel constructor,
 * and makes typed arrays for unparceling.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CateParamCreator implements Parcelable.Creator{
        @Override
        public final Object createFromParcel(Parcel in) {
            return new JshopCateParam(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new JshopCateParam[size];
        }
}
