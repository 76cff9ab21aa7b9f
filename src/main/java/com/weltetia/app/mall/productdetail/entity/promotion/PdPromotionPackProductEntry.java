/*
 * Holds one product inside a suit package (picture URL, id and name) and copies it through a
 * Parcel as a string, a long and a string, in that order.
 */
package com.weltetia.app.mall.productdetail.entity.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public class PdPromotionPackProductEntry implements Parcelable {

    public String SkuPicUrl;
    public long SkuId;
    public String SkuName;

    public PdPromotionPackProductEntry() {
    }

    public PdPromotionPackProductEntry(Parcel in) {

        readToParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SkuPicUrl);
        dest.writeLong(SkuId);
        dest.writeString(SkuName);
    }

    /**
     * Reads in the order writeToParcel writes; PdPromotionPackEntry rebuilds its ProductList from
     * these entries through CREATOR.
     */
    public void readToParcel(Parcel source) {
        SkuPicUrl = source.readString();
        SkuId = source.readLong();
        SkuName = source.readString();
    }

    public static final Creator<PdPromotionPackProductEntry> CREATOR
            = new Creator<PdPromotionPackProductEntry>() {
        public PdPromotionPackProductEntry createFromParcel(Parcel in) {
            return new PdPromotionPackProductEntry(in);
        }

        public PdPromotionPackProductEntry[] newArray(int size) {
            return new PdPromotionPackProductEntry[size];
        }
    };
}
