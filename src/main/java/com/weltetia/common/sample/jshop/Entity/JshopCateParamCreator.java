/*
 * Parcelable creator for JshopCateParam that hands the Parcel to the type's Parcel constructor and
 * allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCateParamCreator implements Parcelable.Creator{

	public JshopCateParam parseCateParam(Parcel in) {
		return new JshopCateParam(in);
	}

	/**
	 * The array's runtime type is JshopCateParam[], so casting newArray's result back to it
	 * succeeds.
	 */
	public JshopCateParam[] newCateParamArray(int size) {
		return new JshopCateParam[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseCateParam(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCateParamArray(size);
	}

}
