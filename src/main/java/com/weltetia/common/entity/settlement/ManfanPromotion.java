/*
 * Holds one promotion entry: the item, vendor and promotion ids, the threshold and return amounts
 * as strings, and an image. The getters for the image, the promotion id and both amounts turn null
 * or empty values into an empty string, while skuId and venderId are read directly. Parcel writing
 * and reading use the same six-field order, and CREATOR delegates to ManfanPromotionCreator.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class ManfanPromotion implements Parcelable, Serializable {
    public String skuId;//商品id
    public String venderId;//商家id
    public String promoId;//该满返活动的id	商品的返现一般都有独立的promoId
    public String needMoney;//起始满返金额,例如：满200返50，needMoney：200
    public String manfanMoney;//返利金额	例如：满200返50，manfanMoney：50
    public String manfanImage;//满返图片

    /**
     * Returns the argument, or an empty string when TextUtils finds it null or empty; for example,
     * null gives "" and "200" gives "200".
     */
    private String isEmpty(String param) {
        return (TextUtils.isEmpty(param) ? "" : param);
    }

    public String getManfanImage() {
        return isEmpty(manfanImage);
    }

    public String getPromoId() {
        return isEmpty(promoId);
    }

    public String getNeedMoney() {
        return isEmpty(needMoney);
    }

    public String getManfanMoney() {
        return isEmpty(manfanMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match ManfanPromotion(Parcel); null strings are written as null and come
        // back as null, not as the empty strings the getters return.
        dest.writeString(this.skuId);
        dest.writeString(this.venderId);
        dest.writeString(this.promoId);
        dest.writeString(this.needMoney);
        dest.writeString(this.manfanMoney);
        dest.writeString(this.manfanImage);
    }

    public ManfanPromotion() {
    }

    protected ManfanPromotion(Parcel in) {
        this.skuId = in.readString();
        this.venderId = in.readString();
        this.promoId = in.readString();
        this.needMoney = in.readString();
        this.manfanMoney = in.readString();
        this.manfanImage = in.readString();
    }

    public static final Parcelable.Creator<ManfanPromotion> CREATOR = new ManfanPromotionCreator();
}
