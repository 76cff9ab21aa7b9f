/*
 * Carries one price-list answer (code, provider, area, their names, error fields and the
 * chargeable SKUs) between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must stay in step: seven strings in one fixed order, then the SKU list. A new
 * field has to go at the same position on both sides, or every later value is read into the wrong
 * field.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PczPriceList implements Parcelable {
    //编码
    public String code;
    //运营商
    public String provider;
    //地区
    public String area;

    public String providerName;
    public String areaName;
    //    可充面值
    private List<SkuListEntity> skuList;
    //错误码
    public String errorCode;
    public String errorMessage;

    public List<SkuListEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListEntity> skuList) {
        this.skuList = skuList;
    }

    /**
     * One chargeable face value; being Serializable, each entry is stored by Java serialization
     * when the outer list goes through writeList.
     */
    public static class SkuListEntity implements Serializable {
        //        商户面值
        public String facePrice;
        //        京东支付面值
        public long jdPrice;
        //是否可售
        public boolean flag;
        //自定义面值
        public boolean custom;
        //自定义面值
        public float customFacePrice;

        @Override
        public String toString() {
            return "SkuListEntity{" +
                    "facePrice='" + facePrice + '\'' +
                    ", jdPrice=" + jdPrice +
                    ", flag=" + flag +
                    ", custom=" + custom +
                    ", customFacePrice=" + customFacePrice +
                    '}';
        }

        /**
         * Entries are equal when their facePrice strings match, whatever else differs; "50" with
         * jdPrice 4990 equals "50" with jdPrice 5000, and two null facePrice values also match.
         */
        @Override
        public boolean equals(Object object) {
            return (object == this) ||
                    (object instanceof SkuListEntity &&
                            equals(((SkuListEntity) object).facePrice, facePrice));
        }

        /**
         * True when both arguments are the same reference or both are null, otherwise delegates to
         * object1.equals.
         */
        public static boolean equals(Object object1, Object object2) {
            return (object1 == object2) ||
                    ((object1 != null) && object1.equals(object2));
        }

        /**
         * Every entry gets the same hash, which keeps the equals contract because equality depends
         * only on facePrice.
         */
        @Override
        public int hashCode() {
            return 1;
        }
    }

    public PczPriceList() {
    }

    /**
     * Reads in the exact order writeToParcel wrote; the list is created here, so skuList is
     * non-null after unparceling.
     */
    protected PczPriceList(Parcel in) {
        code = in.readString();
        provider = in.readString();
        area = in.readString();
        providerName = in.readString();
        areaName = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
        skuList = new ArrayList<>();
        in.readList(skuList, SkuListEntity.class.getClassLoader());
    }

    public static final Creator<PczPriceList> CREATOR = new Creator<PczPriceList>() {
        @Override
        public PczPriceList createFromParcel(Parcel in) {
            return new PczPriceList(in);
        }

        @Override
        public PczPriceList[] newArray(int size) {
            return new PczPriceList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * errorCode and errorMessage follow areaName here, the same position the parcel constructor
     * reads them from.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(provider);
        dest.writeString(area);
        dest.writeString(providerName);
        dest.writeString(areaName);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeList(skuList);
    }
}
