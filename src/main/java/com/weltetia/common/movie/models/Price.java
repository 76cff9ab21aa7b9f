/*
 * Price tier built from one JSON object or from a Parcel; writeToParcel writes the same seven
 * fields in the order the Parcel constructor reads them.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 演出票价档位（TicketDetail / TicketDetailListener 由 "prices" 数组逐项解析）
 */
public class Price implements Parcelable {
    public String priceId;
    public String ticketId;
    public String skuId;
    public String agentId;
    public double price;
    public String description;
    /** 2: 售罄 */
    public int saleStatus;

    /**
     * The opt getters never throw on missing keys: strings default to empty, saleStatus to 0 and
     * price to the given 0, also when the value is not numeric.
     */
    public Price(JSONObject obj) {
        priceId = obj.optString("priceId");
        ticketId = obj.optString("ticketId");
        skuId = obj.optString("skuId");
        agentId = obj.optString("agentId");
        price = obj.optDouble("price", 0);
        description = obj.optString("description");
        saleStatus = obj.optInt("saleStatus");
    }

    protected Price(Parcel in) {
        priceId = in.readString();
        ticketId = in.readString();
        skuId = in.readString();
        agentId = in.readString();
        // price is a double here, read with readDouble to match writeDouble.
        price = in.readDouble();
        description = in.readString();
        saleStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceId);
        dest.writeString(ticketId);
        dest.writeString(skuId);
        dest.writeString(agentId);
        dest.writeDouble(price);
        dest.writeString(description);
        dest.writeInt(saleStatus);
    }

    public static final Creator<Price> CREATOR = new PriceParcelCreator();
}
