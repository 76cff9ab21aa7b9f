/*
 * Holds a payment-info response and makes it parcelable: code and error strings, plus a result
 * with flags, counts, URLs, a balance, two coupon lists and a list of pay modes. The outer object
 * writes code, result, errorCode and errorMessage in that order. The result writes its primitives
 * and strings first, then unavalibdxq, payMode and dxqInfos. Coupons go through typed lists with
 * Coupons.CREATOR, while pay modes are Serializable and go through writeList.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

import java.util.ArrayList;
import java.util.List;

public class GPPayInfo implements Parcelable {

    public String errorCode;
    public Result result;
    public String code;
    public String errorMessage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order differs from the field declaration order, and the Parcel constructor
        // follows the write order.
        dest.writeString(this.code);
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    public GPPayInfo() {

    }

    protected GPPayInfo(Parcel in) {
        this.code = in.readString();
        this.result = in.readParcelable(Result.class.getClassLoader());
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<GPPayInfo> CREATOR = new Creator<GPPayInfo>() {
        @Override
        public GPPayInfo createFromParcel(Parcel source) {
            return new GPPayInfo(source);
        }

        @Override
        public GPPayInfo[] newArray(int size) {
            return new GPPayInfo[size];
        }
    };

    public static class Result implements Parcelable {
        public Result() {

        }

        public boolean shortPwdActive;
        public int remainCount;
        public int maxCount;
        public boolean longPwdActive;
        public String findPwdUrl;
        public int usedFlag;
        public String openPwdUrl;
        public boolean needRNForJingdou;
        public int balance;
        public ArrayList<Coupons> unavalibdxq;
        public List<PayModeBean> payMode;
        public ArrayList<Coupons> dxqInfos;
        public String realNameUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.balance);
            dest.writeString(this.findPwdUrl);
            // Each boolean is stored as one byte, 1 for true and 0 for false, and the reader
            // treats any non-zero byte as true.
            dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
            dest.writeInt(this.usedFlag);
            dest.writeString(this.openPwdUrl);
            dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
            dest.writeInt(this.remainCount);
            dest.writeInt(this.maxCount);
            // writeTypedList writes a count and then each coupon's own fields with no class name.
            // The reader must therefore rebuild this same slot with createTypedArrayList and
            // Coupons.CREATOR.
            dest.writeTypedList(this.unavalibdxq);
            dest.writeList(this.payMode);
            dest.writeTypedList(this.dxqInfos);
        }

        protected Result(Parcel in) {
            this.balance = in.readInt();
            this.findPwdUrl = in.readString();
            this.longPwdActive = in.readByte() != 0;
            this.usedFlag = in.readInt();
            this.openPwdUrl = in.readString();
            this.shortPwdActive = in.readByte() != 0;
            this.remainCount = in.readInt();
            this.maxCount = in.readInt();
            this.unavalibdxq = in.createTypedArrayList(Coupons.CREATOR);
            // An empty list is created first because readList only appends into the list it is
            // given.
            this.payMode = new ArrayList<PayModeBean>();
            in.readList(this.payMode, PayModeBean.class.getClassLoader());
            this.dxqInfos = in.createTypedArrayList(Coupons.CREATOR);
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

        public static class PayModeBean implements java.io.Serializable {

            public int mode;
            public double money;
            public int rate;
            public int enable;

            /**
             * Two pay modes are equal when their mode values match.
             */
            @Override
            public boolean equals(Object obj) {
                // Only mode is compared, so beans with mode 2 and money 5.0 and 10.0 are equal.
                // The two ints are boxed for the static helper, and Integer.equals compares their
                // values.
                if (obj == this) {
                    return true;
                }
                if (obj instanceof com.weltetia.common.phonecharge.charge.engin.entity.qq.GPPayInfo.Result.PayModeBean) {
                    com.weltetia.common.phonecharge.charge.engin.entity.qq.GPPayInfo.Result.PayModeBean another = (com.weltetia.common.phonecharge.charge.engin.entity.qq.GPPayInfo.Result.PayModeBean) obj;
                    return equals(another.mode, this.mode);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                // Returning mode itself gives equal beans, those with the same mode, the same
                // hash, as equals requires.
                return mode;
            }

            /**
             * This helper is null-safe: it is true for the same reference or for two nulls, and
             * otherwise it delegates to left.equals. Because it is static and takes two arguments,
             * it does not override Object.equals.
             */
            public static boolean equals(Object left, Object right) {
                return left == right || (left != null && left.equals(right));
            }
        }
    }
}
