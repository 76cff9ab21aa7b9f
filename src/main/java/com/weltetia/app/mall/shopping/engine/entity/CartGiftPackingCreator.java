/*
 * Parcelable creator for CartGiftPacking: the interface methods delegate to helpers that rebuild
 * one object through its Parcel constructor or allocate an array.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CartGiftPackingCreator implements Parcelable.Creator<CartGiftPacking> {

	@Override
	public CartGiftPacking createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public CartGiftPacking[] newArray(int size) {
		return createArray(size);
	}

	/**
	 * The Parcel must be read in the same order CartGiftPacking wrote it.
	 */
	public CartGiftPacking readFromParcel(Parcel read) {
		return new CartGiftPacking(read);
	}

	public CartGiftPacking[] createArray(int size) {
		return new CartGiftPacking[size];
	}
}
