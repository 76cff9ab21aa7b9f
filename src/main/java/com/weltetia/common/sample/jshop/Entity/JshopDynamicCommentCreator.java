/*
 * Parcelable creator for the nested type JshopComment.JshopDynamicComment that hands the Parcel to
 * that type's constructor and allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopDynamicCommentCreator implements Parcelable.Creator{

	public JshopComment.JshopDynamicComment parseDynamicComment(Parcel in) {
		return new JshopComment.JshopDynamicComment(in);

	}

	/**
	 * The array's runtime type is the nested type's array, so casting the Object[] from newArray
	 * back to it succeeds.
	 */
	public JshopComment.JshopDynamicComment[] newDynamicCommentArray(int size) {
		return new JshopComment.JshopDynamicComment[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseDynamicComment(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newDynamicCommentArray(size);
	}

}
