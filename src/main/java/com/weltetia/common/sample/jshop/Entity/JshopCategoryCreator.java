/*
 * Parcelable creator for JshopCategory that passes the Parcel to the type's constructor and
 * allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCategoryCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return parseCategory(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCategoryArray(size);
	}

	public JshopCategory parseCategory(Parcel in) {
		return new JshopCategory(in);
	}

	/**
	 * The array's runtime type is JshopCategory[], so casting the Object[] from newArray back to
	 * it succeeds.
	 */
	public JshopCategory[] newCategoryArray(int size) {
		return new JshopCategory[size];
	}

}
