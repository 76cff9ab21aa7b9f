/*
 * Lets Android rebuild JshopMemberFloorItem objects from a Parcel through their Parcel
 * constructor, and allocate typed arrays of them, as the platform requires.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopMemberFloorItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new JshopMemberFloorItem(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JshopMemberFloorItem[size];
	}
}
