/*
 * Carries six freight amounts as public doubles so they can pass between Android components as a
 * Parcel or by Java serialization; CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FreightDetail implements Parcelable, Serializable {
    /**
     * Parcelable needs this static field, found by name, to rebuild single objects and typed
     * arrays.
     */
    public static final Parcelable.Creator<FreightDetail> CREATOR = new Parcelable.Creator<FreightDetail>() {
        @Override
        public FreightDetail createFromParcel(Parcel source) {
            return new FreightDetail(source);
        }

        @Override
        public FreightDetail[] newArray(int size) {
            return new FreightDetail[size];
        }
    };
    /**
     * 基础运费 baseFreightOther
     */
    public double baseFreightOther;

    /**
     * 续重运费 xuzhongFreightOther
     */
    public double xuzhongFreightOther;

    /**
     * 生鲜基础运费 baseFreightFresh
     */
    public double baseFreightFresh;

    /**
     * 生鲜续重运费 xuzhongFreightFresh
     */
    public double xuzhongFreightFresh;

    public double freightJSD;

    public double freightJZD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go out as JSD, JZD, fresh base, fresh continued, other base, other continued,
        // which is not the declaration order; the Parcel constructor must read in this same order,
        // so a new field belongs at the same position in both or every later value lands in the
        // wrong field.
        dest.writeDouble(this.freightJSD);
        dest.writeDouble(this.freightJZD);
        dest.writeDouble(this.baseFreightFresh);
        dest.writeDouble(this.xuzhongFreightFresh);
        dest.writeDouble(this.baseFreightOther);
        dest.writeDouble(this.xuzhongFreightOther);
    }

    public FreightDetail() {
    }

    protected FreightDetail(Parcel in) {
        this.freightJSD = in.readDouble();
        this.freightJZD = in.readDouble();
        this.baseFreightFresh = in.readDouble();
        this.xuzhongFreightFresh = in.readDouble();
        this.baseFreightOther = in.readDouble();
        this.xuzhongFreightOther = in.readDouble();
    }
}
