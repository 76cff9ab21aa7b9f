/*
 * Parcelable creator for CartGiftCard: createFromParcel and newArray hand off to public helpers
 * that call the CartGiftCard(Parcel) constructor or allocate a sized array.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CartGiftCardCreator implements Parcelable.Creator<CartGiftCard> {

	@Override
	public CartGiftCard createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public CartGiftCard[] newArray(int size) {
		return createArray(size);
	}

	public CartGiftCard readFromParcel(Parcel read) {
		return new CartGiftCard(read);
	}

	public CartGiftCard[] createArray(int size) {
		return new CartGiftCard[size];
	}
}
