/*
 * Builds a shop coupon from one JSON object and lists coupons from a JSON array, stamping each
 * with its shop's name and type. It crosses screens as a Parcelable that serializes the whole
 * object, and CREATOR casts it back.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车领券：一张可领的店铺券（东券/京券）。quota 为满额，discount 为面额，
 * act 为领取时回传的活动串，shopType 为 1 时是自营店铺券。
 */
public class CartCouponEntry implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	public long couponId;
	public String mBatchId;
	public String act;
	public String name;
	public String mJshopName;
	public int shopType;
	public int type;
	public int couponKind;
	public int limitType;
	public int hourCoupon;
	public double quota;
	public double discount;
	public int addDays;
	public boolean applicability;
	public String beginTime;
	public String endTime;
	public String beginHour;
	public String endHour;

	/**
	 * Missing keys fall back to org.json defaults: 0 for numbers, false for booleans and an empty
	 * string for text. The shop name and type are not in the object and stay unset until toList
	 * fills them.
	 */
	public CartCouponEntry(JSONObject json) {
		couponId = json.optLong("couponId");
		mBatchId = json.optString("batchId");
		act = json.optString("act");
		name = json.optString("name");
		type = json.optInt("type");
		couponKind = json.optInt("couponKind");
		limitType = json.optInt("limitType");
		hourCoupon = json.optInt("hourCoupon");
		// optDouble also parses numeric text, e.g. a quota of "199" becomes 199.0; text that is
		// not a number gives 0.
		quota = json.optDouble("quota", 0);
		discount = json.optDouble("discount", 0);
		addDays = json.optInt("addDays");
		applicability = json.optBoolean("applicability");
		beginTime = json.optString("beginTime");
		endTime = json.optString("endTime");
		beginHour = json.optString("beginHour");
		endHour = json.optString("endHour");
	}

	/**
	 * 数组为 null 时返回空表；每张券记下所属店铺名和店铺类型。
	 */
	public static ArrayList<CartCouponEntry> toList(JSONArray array, String shopName, int shopType) {
		ArrayList<CartCouponEntry> list = new ArrayList<CartCouponEntry>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not objects are skipped, so the list can be shorter than the array;
			// e.g. [obj, 5, obj] yields two coupons.
			JSONObject json = array.optJSONObject(i);
			if (json != null) {
				CartCouponEntry entry = new CartCouponEntry(json);
				entry.mJshopName = shopName;
				entry.shopType = shopType;
				list.add(entry);
			}
		}
		return list;
	}

	public long getCouponId() {
		return couponId;
	}

	public String getAct() {
		return act;
	}

	public String getName() {
		return name;
	}

	public String getmJshopName() {
		return mJshopName;
	}

	public int getShopType() {
		return shopType;
	}

	public int getType() {
		return type;
	}

	public int getLimitType() {
		return limitType;
	}

	public double getQuota() {
		return quota;
	}

	public double getDiscount() {
		return discount;
	}

	public int getAddDays() {
		return addDays;
	}

	public boolean getApplicability() {
		return applicability;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Serializes the whole entry, including the shop name and type set by toList.
		dest.writeSerializable(this);
	}

	public static final Creator<CartCouponEntry> CREATOR = new Creator<CartCouponEntry>() {
		public CartCouponEntry createFromParcel(Parcel source) {
			// Casts back the serialized copy written by writeToParcel.
			return (CartCouponEntry) source.readSerializable();
		}

		public CartCouponEntry[] newArray(int size) {
			return new CartCouponEntry[size];
		}
	};
}
