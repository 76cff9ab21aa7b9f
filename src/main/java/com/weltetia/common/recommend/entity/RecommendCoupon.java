/*
 * Holds one recommended coupon read from a JSON object through the proxy's opt methods, and lets
 * it travel between Android components. Parcelable is built on Java serialization: writeToParcel
 * writes the whole object as one Serializable value and CREATOR reads it back with a cast, so the
 * JSON constructor is never called on the way back.
 */
package com.weltetia.common.recommend.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * couponSort: 1 东券, 2 店铺券, 3 京券; isReceived when already taken.
 */
public class RecommendCoupon implements java.io.Serializable, Parcelable {
	public String couponId;
	public String couponKey;
	public String couponRoleId;
	public String shopId;
	public int couponSort;
	public String denomination;
	public String quota;
	public String limitStr;
	public String type;
	public String startTime;
	public String endTime;
	public boolean isReceived;

	public RecommendCoupon(JSONObjectProxy jsonObject) {
		couponId = jsonObject.optString("couponId");
		couponKey = jsonObject.optString("couponKey");
		couponRoleId = jsonObject.optString("couponRoleId");
		shopId = jsonObject.optString("shopId");
		couponSort = jsonObject.optInt("couponSort");
		denomination = jsonObject.optString("denomination");
		quota = jsonObject.optString("quota");
		limitStr = jsonObject.optString("limitStr");
		type = jsonObject.optString("type");
		startTime = jsonObject.optString("startTime");
		endTime = jsonObject.optString("endTime");
		isReceived = jsonObject.optBoolean("isReceived");
	}

	public int getCouponSort() {
		return couponSort;
	}

	public String getDenomination() {
		return denomination;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole object goes in as one serialized value, so every field added here must itself
		// be serializable.
		dest.writeSerializable(this);
	}

	public static final Creator<RecommendCoupon> CREATOR = new Creator<RecommendCoupon>() {
		public RecommendCoupon createFromParcel(Parcel source) {
			// Pairs with writeToParcel: reads the single serialized object back and casts it; no
			// fields are read one by one.
			return (RecommendCoupon) source.readSerializable();
		}

		// Sized array for the Parcelable contract, with every slot left null.
		public RecommendCoupon[] newArray(int size) {
			return new RecommendCoupon[size];
		}
	};
}
