/*
 * Parcelable creator for JshopCommentResult that hands the Parcel to the type's Parcel constructor
 * and allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCommentResultCreator implements Parcelable.Creator{

	public JshopCommentResult parseCommentResult(Parcel in) {
		return new JshopCommentResult(in);

	}

	/**
	 * The array's runtime type is JshopCommentResult[], so callers can cast newArray's Object[]
	 * result back to it.
	 */
	public JshopCommentResult[] newCommentResultArray(int size) {
		return new JshopCommentResult[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseCommentResult(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCommentResultArray(size);
	}

}
