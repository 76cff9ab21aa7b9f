/*
 * Lets Android rebuild JshopMiaoShaFloorItem objects from a Parcel through their Parcel
 * constructor, and allocate typed arrays of them, as the platform requires.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopMiaoShaFloorItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new JshopMiaoShaFloorItem(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JshopMiaoShaFloorItem[size];
	}
}
