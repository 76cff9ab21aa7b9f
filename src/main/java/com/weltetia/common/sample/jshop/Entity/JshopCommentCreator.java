/*
 * Parcelable creator for JshopComment that hands the Parcel to the type's constructor and
 * allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCommentCreator implements Parcelable.Creator{

	public JshopComment parseComment(Parcel in) {
		return new JshopComment(in);

	}

	/**
	 * The array is a real JshopComment[], so casting newArray's Object[] result back to it
	 * succeeds.
	 */
	public JshopComment[] newCommentArray(int size) {
		return new JshopComment[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseComment(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCommentArray(size);
	}

}
