/*
 * Describes a suit package with its prices, main item details and a list of products, and copies
 * it through a Parcel. Writes and reads follow the same order: three strings, two longs, three
 * strings, then the product list. ProductList starts empty so that readTypedList can fill it in
 * place when the parcel constructor runs.
 */
package com.weltetia.app.mall.productdetail.entity.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PdPromotionPackEntry implements Parcelable {

    public String PackListPrice;  // 套装定价
    public String PackPrice;  // 套装总价
    public String MainSkuPicUrl; // 主商品的图片
    public long PackId; // 套装ID
    public long MainSkuId; // 主商品Id
    public String Discount;  //套装 折扣
    public String PackName;  //套装名称
    public String MainSkuName; //主商品的名字
    public List<PdPromotionPackProductEntry> ProductList = new ArrayList<PdPromotionPackProductEntry>();

    public PdPromotionPackEntry() {

    }

    /**
     * Field initializers run before this body, so ProductList exists when readToParcel fills it.
     */
    public PdPromotionPackEntry(Parcel in) {
        readToParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PackListPrice);
        dest.writeString(PackPrice);
        dest.writeString(MainSkuPicUrl);
        dest.writeLong(PackId);
        dest.writeLong(MainSkuId);
        dest.writeString(Discount);
        dest.writeString(PackName);
        dest.writeString(MainSkuName);
        dest.writeTypedList(ProductList);
    }

    /**
     * Must mirror writeToParcel field for field; the two longs sit between MainSkuPicUrl and
     * Discount, so reordering either method misreads everything after them.
     */
    public void readToParcel(Parcel source) {
        PackListPrice = source.readString();
        PackPrice = source.readString();
        MainSkuPicUrl = source.readString();
        PackId = source.readLong();
        MainSkuId = source.readLong();
        Discount = source.readString();
        PackName = source.readString();
        MainSkuName = source.readString();
        source.readTypedList(ProductList, PdPromotionPackProductEntry.CREATOR);
    }

    /**
     * PdPromotionEntry.readToParcel passes this to readTypedList to rebuild its suit entries.
     */
    public static final Creator<PdPromotionPackEntry> CREATOR
            = new Creator<PdPromotionPackEntry>() {
        public PdPromotionPackEntry createFromParcel(Parcel in) {
            return new PdPromotionPackEntry(in);
        }

        public PdPromotionPackEntry[] newArray(int size) {
            return new PdPromotionPackEntry[size];
        }
    };
}
