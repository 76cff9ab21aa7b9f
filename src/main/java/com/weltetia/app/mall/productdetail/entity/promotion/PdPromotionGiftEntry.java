/*
 * Holds one gift or activity promotion item and copies its six strings and three ints through a
 * Parcel in a fixed order. readToParcel must read the fields in the order writeToParcel writes
 * them. proSortNum is the value that PdPromotionEntry.dealData sorts on.
 */
package com.weltetia.app.mall.productdetail.entity.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public class PdPromotionGiftEntry implements Parcelable {

    public String value;
    public String text;
    public String skuId;
    public String num;
    public String link;
    public String promoId; //活动id
    public int proChannel;
    public int tag;
    public int proSortNum; //排序号

    public PdPromotionGiftEntry(){

    }

    /**
     * CREATOR uses this to rebuild an instance from a parcel.
     */
    public PdPromotionGiftEntry(Parcel in){
        readToParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(text);
        dest.writeString(skuId);
        dest.writeString(num);
        dest.writeString(link);
        dest.writeString(promoId);
        dest.writeInt(proChannel);
        dest.writeInt(tag);
        dest.writeInt(proSortNum);
    }

    /**
     * The strings come first, then proChannel, tag and proSortNum; reading an int where a string
     * was written misreads every later field.
     */
    public void readToParcel(Parcel in) {
        value =  in.readString();
        text =  in.readString();
        skuId = in.readString();
        num = in.readString();
        link = in.readString();
        promoId = in.readString();
        proChannel = in.readInt();
        tag = in.readInt();
        proSortNum = in.readInt();

    }

    public static final Parcelable.Creator<PdPromotionGiftEntry> CREATOR
            = new Parcelable.Creator<PdPromotionGiftEntry>() {
        public PdPromotionGiftEntry createFromParcel(Parcel in) {
            return new PdPromotionGiftEntry(in);
        }

        public PdPromotionGiftEntry[] newArray(int size) {
            return new PdPromotionGiftEntry[size];
        }
    };

}
