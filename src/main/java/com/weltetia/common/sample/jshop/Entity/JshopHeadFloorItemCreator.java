/*
 * Lets Android rebuild JshopHeadFloorItem objects from a Parcel through their Parcel constructor,
 * and allocate typed arrays of them.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopHeadFloorItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new JshopHeadFloorItem(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JshopHeadFloorItem[size];
	}
}
