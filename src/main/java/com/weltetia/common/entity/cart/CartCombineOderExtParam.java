/*
 * Passes the combine-order page's caller tag between screens as a Parcelable holding a single
 * string.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 凑单页的来源参数：user 为打开凑单页的一方（如 "settlement" 时，关闭凑单页会把购物车数据带回结算页）。
 */
public class CartCombineOderExtParam implements Parcelable {
	public String user;

	public CartCombineOderExtParam() {
	}

	/**
	 * Reads the one string in the same order writeToParcel writes it; any added field must be
	 * written and read in matching order.
	 */
	protected CartCombineOderExtParam(Parcel in) {
		user = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CartCombineOderExtParam> CREATOR = new Creator<CartCombineOderExtParam>() {
		public CartCombineOderExtParam createFromParcel(Parcel source) {
			return new CartCombineOderExtParam(source);
		}

		public CartCombineOderExtParam[] newArray(int size) {
			return new CartCombineOderExtParam[size];
		}
	};
}
