/*
 * Parcelable creator that rebuilds a DraggableGridViewPager.SavedState from a parcel and allocates
 * typed arrays of it when saved view state is restored.
 */
package com.weltetia.app.mall.coo.comment.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
	{
		return new DraggableGridViewPager.SavedState(parcel, (byte) 0);
	}

	public final Object[] newArray(int size)
	{
		return new DraggableGridViewPager.SavedState[size];
	}
}
