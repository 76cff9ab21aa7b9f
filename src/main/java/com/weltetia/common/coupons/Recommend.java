/*
 * Holds one recommended product (id, name, image URL and raw price string) parsed from JSON, and
 * can be passed through a Parcel.
 */
package com.weltetia.common.coupons;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class Recommend implements Parcelable {
    public String wareId;
    public String wareName;
    String warePrice;
    public String wareImg;

    /**
     * Formats the raw price with two decimals and a "¥" prefix, so "12.5" gives "¥12.50". An
     * empty, zero or negative price gives the prefix plus fallback text. A non-numeric string
     * makes Double.valueOf throw NumberFormatException to the caller.
     */
    public String getWarePrice() {
        String warePriceTxt = "暂无报价";
        if (!TextUtils.isEmpty(warePrice)) {
            Double  money2Parse = Double.valueOf(warePrice);
            if (money2Parse != null && money2Parse > 0) {
                warePriceTxt = new DecimalFormat("0.00").format(money2Parse);
            }
        }
        warePriceTxt = "¥" + warePriceTxt;
        return warePriceTxt;
    }

    public void setWarePrice(String warePrice) {
        this.warePrice = warePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wareId);
        dest.writeString(this.wareName);
        dest.writeString(this.warePrice);
        dest.writeString(this.wareImg);
    }

    public Recommend() {
    }

    Recommend(Parcel in) {
        this.wareId = in.readString();
        this.wareName = in.readString();
        this.warePrice = in.readString();
        this.wareImg = in.readString();
    }

    public static final Parcelable.Creator<Recommend> CREATOR = new Parcelable.Creator<Recommend>() {
        public final Recommend createFromParcel(Parcel source) {
            return new Recommend(source);
        }

        public final Recommend[] newArray(int size) {
            return new Recommend[size];
        }
    };
}
