/*
 * Parcelable creator for JShopNewProduct that rebuilds each instance through its Parcel
 * constructor and allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JShopNewProductCreator implements Parcelable.Creator{

	public JShopNewProduct parseNewProduct(Parcel in) {
		return new JShopNewProduct(in);
	}

	/**
	 * Returning a real JShopNewProduct[] behind the Object[] signature keeps casts to the element
	 * array type valid.
	 */
	public JShopNewProduct[] newProductArray(int size) {
		return new JShopNewProduct[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseNewProduct(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newProductArray(size);
	}

}
