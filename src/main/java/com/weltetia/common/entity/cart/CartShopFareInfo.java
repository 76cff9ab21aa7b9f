/*
 * Parses a shop's shipping-fee state from one cart JSON object. It crosses Android component
 * boundaries by writing itself whole into a Parcel as a single Serializable, so CREATOR reads back
 * the same object graph rather than separate fields.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 店铺运费信息：fareType 运费类型，priceNeed / weightNeed 为免运费还差的金额 / 重量，pieceOrder 凑单提示。
 */
public class CartShopFareInfo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public int fareType;
	public double priceNeed;
	public double weightNeed;
	public PieceOrder pieceOrder;

	/**
	 * json must not be null; missing numeric keys fall back to 0 through the opt calls, and
	 * pieceOrder is whatever PieceOrder.ParseJson makes of a possibly null object.
	 */
	public CartShopFareInfo(JSONObject json) {
		fareType = json.optInt("fareType");
		priceNeed = json.optDouble("priceNeed", 0);
		weightNeed = json.optDouble("weightNeed", 0);
		pieceOrder = PieceOrder.ParseJson(json.optJSONObject("pieceOrder"));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole object, pieceOrder included, goes through Java serialization here, so every
		// non-null field it reaches must be Serializable or the write fails at runtime.
		dest.writeSerializable(this);
	}

	public static final Creator<CartShopFareInfo> CREATOR = new Creator<CartShopFareInfo>() {
		public CartShopFareInfo createFromParcel(Parcel source) {
			return (CartShopFareInfo) source.readSerializable();
		}

		public CartShopFareInfo[] newArray(int size) {
			return new CartShopFareInfo[size];
		}
	};
}
