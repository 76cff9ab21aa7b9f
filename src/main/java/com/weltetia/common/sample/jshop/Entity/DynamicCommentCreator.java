/*
 * Rebuilds the nested JshopComment.JshopDynamicComment type from a Parcel through its Parcel
 * constructor, and makes typed arrays of the requested size.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCommentCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {

		return new JshopComment.JshopDynamicComment(in);
	}

	@Override
	public final Object[] newArray(int size) {

		return new JshopComment.JshopDynamicComment[size];
	}
}
