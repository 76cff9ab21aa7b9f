/*
 * Pickup shop record; the JSON constructor and the Parcel constructor set the same four fields,
 * and writeToParcel writes them in the order the Parcel constructor reads.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A ticket agent's pickup shop (getTicketAgentShops list), built from server JSON or restored
 * from a Parcel.
 */
public class ThirdShop implements Parcelable {
    public long shopId;//门店id
    public String shopName;
    public String shopAddress;//门店地址
    public String businessHours;//营业时间

    public ThirdShop(JSONObject json) {
        // optLong yields 0 for a missing or non-numeric shopId and optString yields an empty
        // string, so a sparse object never throws.
        this.shopId = json.optLong("shopId");
        this.shopName = json.optString("shopName");
        this.shopAddress = json.optString("shopAddress");
        this.businessHours = json.optString("businessHours");
    }

    protected ThirdShop(Parcel in) {
        // shopId is a long and must be read with readLong to match writeLong.
        shopId = in.readLong();
        shopName = in.readString();
        shopAddress = in.readString();
        businessHours = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(shopId);
        parcel.writeString(shopName);
        parcel.writeString(shopAddress);
        parcel.writeString(businessHours);
    }

    public static final Creator<ThirdShop> CREATOR = new ThirdShopParcelCreator();
}
