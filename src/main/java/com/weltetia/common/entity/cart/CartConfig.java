package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * Parcel form of the cart config. writeToParcel and the Parcel constructor must handle fields in
 * the same order, and a new field must be added to both.
 */
public class CartConfig implements Parcelable {

    public String otcAuthUrl;

    public CartConfig(JDJSONObject jsonObject){
        if (jsonObject != null) {
            this.otcAuthUrl = jsonObject.optString("otcAuthUrl");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.otcAuthUrl);
    }

    public static final Creator<CartConfig> CREATOR = new Creator<CartConfig>() {
        @Override
        public CartConfig createFromParcel(Parcel parcel) {
            return new CartConfig(parcel);
        }

        @Override
        public CartConfig[] newArray(int i) {
            return new CartConfig[i];
        }
    };

    protected CartConfig(Parcel parcel){
        this.otcAuthUrl = parcel.readString();
    }
}
