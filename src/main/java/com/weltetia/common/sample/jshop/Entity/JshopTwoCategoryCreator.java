/*
 * Parcelable creator for JshopTwoCategory whose interface methods pass to helpers that call the
 * Parcel constructor or allocate typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopTwoCategoryCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return parseTwoCategory(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newTwoCategoryArray(size);
	}

	public JshopTwoCategory parseTwoCategory(Parcel in) {
		return new JshopTwoCategory(in);
	}

	/**
	 * The array's runtime type is JshopTwoCategory[], so casting newArray's Object[] result back
	 * to it succeeds.
	 */
	public JshopTwoCategory[] newTwoCategoryArray(int size) {
		return new JshopTwoCategory[size];
	}

}
