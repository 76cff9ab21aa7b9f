/*
 * Carries the discount information for a recharge order: a BeansBean block, a PayConfigBean block,
 * a list of Coupons, and flags for password state and real-name requirements. It is Parcelable.
 * The two nested beans are themselves Parcelable and written with writeParcelable, while the
 * coupon list uses the typed-list calls backed by Coupons.CREATOR. writeToParcel and the Parcel
 * constructor must keep the same order, which puts errorCode and errorMessage last even though
 * they are declared earlier.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * 充值节点优惠信息
 *
 */

public class PczFavourableInfo implements Parcelable {

    public String code;
    public BeansBean beans;
    public String openPay;
    public PayConfigBean payConfig;
    public List<Coupons> dxqInfos;
    public String errorCode;
    public String errorMessage;
    public boolean shortPwdActive;
    public boolean longPwdActive;
    public boolean dongFree;
    public boolean needRNForJingdou;//为true，需要实名
    public String realNameUrl;

    public PczFavourableInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeParcelable(this.beans, flags);
        dest.writeString(this.openPay);
        dest.writeParcelable(this.payConfig, flags);
        // writeTypedList writes each coupon's fields without class names, so the reader must
        // supply Coupons.CREATOR to rebuild them.
        dest.writeTypedList(this.dxqInfos);
        dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dongFree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needRNForJingdou ? (byte) 1 : (byte) 0);
        dest.writeString(this.realNameUrl);
        // The error fields are written last, after realNameUrl, and the constructor reads them
        // back at that same position.
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    protected PczFavourableInfo(Parcel in) {
        this.code = in.readString();
        this.beans = in.readParcelable(BeansBean.class.getClassLoader());
        this.openPay = in.readString();
        this.payConfig = in.readParcelable(PayConfigBean.class.getClassLoader());
        // Rebuilds the coupon list through Coupons.CREATOR, matching writeTypedList above; each
        // element gets the id-based equality of Coupons.
        this.dxqInfos = in.createTypedArrayList(Coupons.CREATOR);
        this.shortPwdActive = in.readByte() != 0;
        this.longPwdActive = in.readByte() != 0;
        this.dongFree = in.readByte() != 0;
        this.needRNForJingdou = in.readByte() != 0;
        this.realNameUrl = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<PczFavourableInfo> CREATOR = new Creator<PczFavourableInfo>() {
        @Override
        public PczFavourableInfo createFromParcel(Parcel source) {
            return new PczFavourableInfo(source);
        }

        @Override
        public PczFavourableInfo[] newArray(int size) {
            return new PczFavourableInfo[size];
        }
    };

    /**
     * Balance, minimum amount, percent, rate and limit values nested in the info. It is parcelled
     * as its own object through writeParcelable and this CREATOR.
     */
    public static class BeansBean implements Parcelable {

        public int balance;
        public String minMoney;
        public boolean left;
        public double percent;
        public int exchangeRate;
        public int useJingdouMaxCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.balance);
            dest.writeString(this.minMoney);
            // left is stored as one byte and read back as true for any nonzero value.
            dest.writeByte(this.left ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.percent);
            dest.writeInt(this.exchangeRate);
            dest.writeInt(this.useJingdouMaxCount);
        }

        public BeansBean() {
        }

        protected BeansBean(Parcel in) {
            this.balance = in.readInt();
            this.minMoney = in.readString();
            this.left = in.readByte() != 0;
            this.percent = in.readDouble();
            this.exchangeRate = in.readInt();
            this.useJingdouMaxCount = in.readInt();
        }

        public static final Creator<BeansBean> CREATOR = new Creator<BeansBean>() {
            @Override
            public BeansBean createFromParcel(Parcel source) {
                return new BeansBean(source);
            }

            @Override
            public BeansBean[] newArray(int size) {
                return new BeansBean[size];
            }
        };
    }

    /**
     * Four strings used for submitting payment, parcelled by writeToParcel in declaration order
     * and read back in the same order.
     */
    public static class PayConfigBean implements Parcelable {
        public String submitKey;
        public String functionId;
        public String url;
        public String openUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.submitKey);
            dest.writeString(this.functionId);
            dest.writeString(this.url);
            dest.writeString(this.openUrl);
        }

        public PayConfigBean() {
        }

        protected PayConfigBean(Parcel in) {
            this.submitKey = in.readString();
            this.functionId = in.readString();
            this.url = in.readString();
            this.openUrl = in.readString();
        }

        public static final Creator<PayConfigBean> CREATOR = new Creator<PayConfigBean>() {
            @Override
            public PayConfigBean createFromParcel(Parcel source) {
                return new PayConfigBean(source);
            }

            @Override
            public PayConfigBean[] newArray(int size) {
                return new PayConfigBean[size];
            }
        };
    }
}
