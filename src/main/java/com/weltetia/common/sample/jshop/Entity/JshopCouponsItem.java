/*
 * Builds a coupon floor from JSON: it reads the shop id and name from a nested shopInfo object and
 * turns each entry of the coupons array into a JshopCoupon. A Parcel carries shopName and the
 * parsed coupon list after the parent's fields, and getCount reports how many coupons were parsed.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.json.JshopCoupon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopCouponsItem extends JshopFloorItem {

	public static final Parcelable.Creator<JshopCouponsItem> CREATOR = new JshopCouponsItemCreator();

	public String shopName;

	public ArrayList<JshopCoupon> coupons = new ArrayList<JshopCoupon>();
	public JSONArray couponsArray;

	public JshopCouponsItem (JSONObject data) {
		if (data!= null) {
			JSONObject shopInfo = data.optJSONObject("shopInfo");
			if (shopInfo != null) {
                this.shopId = shopInfo.optString("shopId");
				this.shopName = shopInfo.optString("shopName");
			}
			JSONArray couponsArray = data.optJSONArray("coupons");
			// floorType is set to the coupon code only when at least one coupon entry exists; an
			// absent or empty array leaves floorType as it was.
			if (couponsArray != null && couponsArray.length() > 0) {
                this.floorType = 0x2305;
				this.couponsArray = couponsArray;
				// floorType is assigned before this loop, so every JshopCoupon is built with the
				// coupon floor code; entries that are not JSON objects are skipped.
				for (int i = 0; i < couponsArray.length(); i++) {
					JSONObject couponData = couponsArray.optJSONObject(i);
					if (couponData != null) {
						JshopCoupon jshopCoupon = new JshopCoupon(couponData, this.floorType);
						coupons.add(jshopCoupon);
					}
				}
			}
		}
	}

	public int getCount() {
		return coupons != null? coupons.size() : 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.shopName);
		dest.writeList(this.coupons);
	}

	/**
	 * Reads values in the order writeToParcel wrote them: the parent's fields, then shopName, then
	 * the coupon list; couponsArray is not restored.
	 */
	protected JshopCouponsItem(Parcel in) {
		super(in);
		this.shopName = in.readString();
		this.coupons = new ArrayList<JshopCoupon>();
		in.readList(this.coupons, JshopCoupon.class.getClassLoader());
	}
}
