/*
 * Rebuilds JshopComment objects from a Parcel through the entity's Parcel constructor, and makes
 * typed arrays of the requested size.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {

		return new JshopComment(in);
	}

	@Override
	public final Object[] newArray(int size) {

		return new JshopComment[size];
	}
}
