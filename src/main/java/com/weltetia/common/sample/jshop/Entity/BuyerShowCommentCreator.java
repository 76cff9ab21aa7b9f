/*
 * Parcelable creator for BuyerShowComment that hands the Parcel to the type's Parcel constructor
 * and allocates typed arrays for newArray.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyerShowCommentCreator implements Parcelable.Creator{
	
	public BuyerShowComment parseComment(Parcel in) {
		BuyerShowComment comment = new BuyerShowComment(in);
		return comment;
	}

	/**
	 * The array is created as BuyerShowComment[], so callers can cast newArray's Object[] result
	 * back to that type.
	 */
	public BuyerShowComment[] newBuyerShowCommentArray(int size) {
		return new BuyerShowComment[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return parseComment(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newBuyerShowCommentArray(size);
	}

}
