/*
 * Holds an order response with code, error code and message strings and a nested result carrying a
 * string and a long order id, and makes both parcelable. writeToParcel writes errorMessage,
 * result, errorCode and code, and the Parcel constructor reads them back in that same order. The
 * nested ResultBean pairs its write and read the same way for its two fields.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

public class GPOrder implements Parcelable {

    public String errorMessage;
    public ResultBean result;
    public String errorCode;

    public String code;
    public static class ResultBean implements Parcelable{

        public String remianTimes;
        public long orderId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A string followed by a long; the Parcel constructor must call readString and then
            // readLong to match.
            dest.writeString(this.remianTimes);
            dest.writeLong(this.orderId);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.remianTimes = in.readString();
            this.orderId = in.readLong();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorMessage);
        // The result is written as its own Parcelable. A null result becomes a null marker and is
        // read back as null.
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.errorCode);
        dest.writeString(this.code);
    }

    public GPOrder() {
    }

    protected GPOrder(Parcel in) {
        this.errorMessage = in.readString();
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.errorCode = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<GPOrder> CREATOR = new Parcelable.Creator<GPOrder>() {
        @Override
        public GPOrder createFromParcel(Parcel source) {
            return new GPOrder(source);
        }

        @Override
        public GPOrder[] newArray(int size) {
            return new GPOrder[size];
        }
    };
}
