/*
 * Holds one purchasable package product and carries it between components as a Parcelable. equals
 * and hashCode depend only on skuId, so products with the same skuId compare equal and collapse in
 * hash-based collections. The nested SalePriceBean is itself Parcelable: it is written inside the
 * product with writeParcelable and rebuilt through its own class loader on read. Write and read
 * order of every field must stay identical.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 套餐包流产品
 *
 */

public class FlowProduct implements Parcelable {

    public long skuId;
    public String skuName;
    public int mutCode;
    public String mutName;
    public int areaCode;
    public String areaName;
    public int faceAmount;
    public int areaUsed;
    public String validDate;
    public String effectDate;
    public int availableNum;
    public String availableCard;
    public int salesSign;
    public String salesDesc;
    /**
     * No getter or setter is declared for it in this class; here it is set by the Parcel
     * constructor and read by toString and writeToParcel.
     */
    private SalePriceBean salePrice;
    public String price;
    public boolean havDiscount;
    public boolean isSpecial;

    /**
     * Two products are equal when their skuId values match. Both are boxed to Long so the static
     * helper can compare them with Long.equals; for example, skuIds 1001 and 1001 give true
     * regardless of names or prices.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==this)return true;
        if(obj instanceof FlowProduct) {
            FlowProduct value = (FlowProduct) obj;
            return equals(Long.valueOf(value.skuId),Long.valueOf(skuId));
        }else{
            return false;
        }
    }

    /**
     * Hashes the boxed skuId, consistent with equals; Long.hashCode xors the upper and lower 32
     * bits, so a skuId of 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(skuId).hashCode();
    }

    /**
     * Null-tolerant comparison shared by equals: identical references, including two nulls, are
     * equal; otherwise the first must be non-null and equal to the second.
     */
    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == obj2
                || (obj1!=null
                && obj1.equals(obj2));
    }

    public FlowProduct() {
    }

    @Override
    public String toString() {
        return "FlowProduct{" +
                "skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", mutCode=" + mutCode +
                ", mutName='" + mutName + '\'' +
                ", areaCode=" + areaCode +
                ", areaName='" + areaName + '\'' +
                ", faceAmount=" + faceAmount +
                ", areaUsed=" + areaUsed +
                ", validDate='" + validDate + '\'' +
                ", effectDate='" + effectDate + '\'' +
                ", availableNum=" + availableNum +
                ", availableCard='" + availableCard + '\'' +
                ", salesSign=" + salesSign +
                ", salesDesc='" + salesDesc + '\'' +
                ", salePrice=" + (salePrice == null ? "null" : salePrice.toString()) +
                ", price='" + price + '\'' +
                ", havDiscount=" + havDiscount +
                '}';
    }
    /**
     * Price breakdown nested in a product. It is parcelled as its own object, so the outer
     * writeParcelable can record its class and rebuild it through this CREATOR.
     */
    public static class SalePriceBean implements Parcelable {

        public int cent;
        public String currency;
        public String currencyCode;
        public int centFactor;
        public double amount;

        @Override
        public String toString() {
            return "SalePriceBean{" +
                    "cent=" + cent +
                    ", currency='" + currency + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", centFactor=" + centFactor +
                    ", amount=" + amount +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (int, String, String, int, double) must match the Parcel constructor
            // below field for field.
            dest.writeInt(this.cent);
            dest.writeString(this.currency);
            dest.writeString(this.currencyCode);
            dest.writeInt(this.centFactor);
            dest.writeDouble(this.amount);
        }

        public SalePriceBean() {
        }

        protected SalePriceBean(Parcel in) {
            this.cent = in.readInt();
            this.currency = in.readString();
            this.currencyCode = in.readString();
            this.centFactor = in.readInt();
            this.amount = in.readDouble();
        }

        public static final Parcelable.Creator<SalePriceBean> CREATOR = new Parcelable.Creator<SalePriceBean>() {
            @Override
            public SalePriceBean createFromParcel(Parcel source) {
                return new SalePriceBean(source);
            }

            @Override
            public SalePriceBean[] newArray(int size) {
                return new SalePriceBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.mutCode);
        dest.writeString(this.mutName);
        dest.writeInt(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeInt(this.faceAmount);
        dest.writeInt(this.areaUsed);
        dest.writeString(this.validDate);
        dest.writeString(this.effectDate);
        dest.writeInt(this.availableNum);
        dest.writeString(this.availableCard);
        dest.writeInt(this.salesSign);
        dest.writeString(this.salesDesc);
        // writeParcelable also accepts a null salePrice, and readParcelable below then yields
        // null, so a missing price survives the round trip as null.
        dest.writeParcelable(this.salePrice, flags);
        dest.writeString(this.price);
        dest.writeByte(this.havDiscount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
    }

    protected FlowProduct(Parcel in) {
        this.skuId = in.readLong();
        this.skuName = in.readString();
        this.mutCode = in.readInt();
        this.mutName = in.readString();
        this.areaCode = in.readInt();
        this.areaName = in.readString();
        this.faceAmount = in.readInt();
        this.areaUsed = in.readInt();
        this.validDate = in.readString();
        this.effectDate = in.readString();
        this.availableNum = in.readInt();
        this.availableCard = in.readString();
        this.salesSign = in.readInt();
        this.salesDesc = in.readString();
        // The nested class's own loader is passed so that the class recorded by writeParcelable
        // can be resolved to SalePriceBean when unparcelling.
        this.salePrice = in.readParcelable(SalePriceBean.class.getClassLoader());
        this.price = in.readString();
        this.havDiscount = in.readByte() != 0;
        this.isSpecial = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FlowProduct> CREATOR = new Parcelable.Creator<FlowProduct>() {
        @Override
        public FlowProduct createFromParcel(Parcel source) {
            return new FlowProduct(source);
        }

        @Override
        public FlowProduct[] newArray(int size) {
            return new FlowProduct[size];
        }
    };
}
