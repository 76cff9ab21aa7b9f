/*
 * Lets Android rebuild JshopPromotionEntity objects from a Parcel through their Parcel
 * constructor, and allocate typed arrays of them, as the platform requires.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopPromotionEntityCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new JshopPromotionEntity(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JshopPromotionEntity[size];
	}
}
