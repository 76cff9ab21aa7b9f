/*
 * Parcelable creator for JshopMSProduct that hands the Parcel to the type's Parcel constructor and
 * allocates typed arrays.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopMSProductCreator implements Parcelable.Creator{

	public JshopMSProduct parseMSProduct(Parcel in) {
		return new JshopMSProduct(in);
	}

	/**
	 * The array's runtime type is JshopMSProduct[], so casting newArray's Object[] result back to
	 * it succeeds.
	 */
	public JshopMSProduct[] newMSProductArray(int size) {
		return new JshopMSProduct[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseMSProduct(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newMSProductArray(size);
	}

}
