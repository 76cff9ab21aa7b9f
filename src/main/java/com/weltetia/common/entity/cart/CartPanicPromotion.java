/*
 * Holds a cart promotion's icon, tip and time, built from JSON and passed between Android
 * components as a Parcelable or by Java serialization.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CartPanicPromotion  implements Parcelable, java.io.Serializable {
	public String icon ;
	public String tip  ;
	public long   time ;

	/**
	 * A null object leaves icon and tip null and time 0; a missing key gives an empty string or 0
	 * instead.
	 */
	public CartPanicPromotion(JSONObject promotion){
		if(promotion != null){
			icon = promotion.optString("icon");
			tip = promotion.optString("tip");
			time = promotion.optLong("time");
		}
	}

	/**
	 * Reads must follow writeToParcel's order (icon, tip, time), or fields get mismatched values.
	 */
	protected CartPanicPromotion(Parcel in) {
		icon = in.readString();
		tip = in.readString();
		time = in.readLong();
	}

	public static final Creator<CartPanicPromotion> CREATOR = new Creator<CartPanicPromotion>() {
		@Override
		public CartPanicPromotion createFromParcel(Parcel in) {
			return new CartPanicPromotion(in);
		}

		@Override
		public CartPanicPromotion[] newArray(int size) {
			return new CartPanicPromotion[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(icon);
		dest.writeString(tip);
		dest.writeLong(time);
	}
}
