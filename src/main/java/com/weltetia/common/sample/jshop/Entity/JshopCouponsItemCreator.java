/*
 * Lets Android rebuild JshopCouponsItem objects from a Parcel through their Parcel constructor,
 * and allocate typed arrays of them.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCouponsItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new JshopCouponsItem(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JshopCouponsItem[size];
	}
}
