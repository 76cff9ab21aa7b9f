/*
 * Rebuilds JshopCateTabFloorItem objects from a Parcel through the entity's Parcel constructor,
 * and makes typed arrays of the requested size.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CateTabFloorItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {

		return new JshopCateTabFloorItem(in);
	}

	@Override
	public final Object[] newArray(int size) {

		return new JshopCateTabFloorItem[size];
	}
}
