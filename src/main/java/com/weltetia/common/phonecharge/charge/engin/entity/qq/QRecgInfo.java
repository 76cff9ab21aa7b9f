/*
 * Holds a response with a code and a result that pairs a long brandId with a list of face values.
 * Each face value has a name, an int value and a list of recharge types carrying a type, a skuId,
 * a long price and a promotionPrice string. The outer object and Result are parceled field by
 * field. Each FaceValue is Serializable and goes into the Parcel whole, nested recharge types
 * included, through writeList.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QRecgInfo implements Parcelable {

    public String code;
    public Result result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeParcelable(this.result, flags);
    }

    public QRecgInfo() {

    }

    protected QRecgInfo(Parcel in) {
        this.code = in.readString();
        // readParcelable resolves Result.CREATOR through the given loader, and a null result comes
        // back as null.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Creator<QRecgInfo> CREATOR = new Creator<QRecgInfo>() {
        @Override
        public QRecgInfo createFromParcel(Parcel source) {
            return new QRecgInfo(source);
        }

        @Override
        public QRecgInfo[] newArray(int size) {
            return new QRecgInfo[size];
        }
    };

    public static class Result implements Parcelable {
        public Result() {

        }

        public long brandId;
        public List<FaceValue> faceValue;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.brandId);
            // FaceValue and RechargeTypeBean must stay Serializable, since this list is stored by
            // Java serialization.
            dest.writeList(this.faceValue);
        }

        protected Result(Parcel in) {
            this.brandId = in.readLong();
            // readList appends into the list it is given, so an empty list is created before
            // reading.
            this.faceValue = new ArrayList<FaceValue>();
            in.readList(this.faceValue, FaceValue.class.getClassLoader());
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public static class FaceValue implements java.io.Serializable {

            public String name;
            public int value;
            public List<RechargeTypeBean> rechargeType;

            public static class RechargeTypeBean implements java.io.Serializable {

                public int type;
                public long skuId;
                public long price;
                public String promotionPrice;
            }
        }
    }
}
