/*
 * Rebuilds the tab strip's SavedState from a Parcel and creates typed SavedState arrays, as
 * Android's Parcelable creator contract requires.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new GoodStuffPagerSlidingTabStrip.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GoodStuffPagerSlidingTabStrip.SavedState[size];
	}
}
