/*
 * Supplies the creator callbacks used with the support library's ParcelableCompat for SavedState.
 * It rebuilds a SavedState from a Parcel with the supplied class loader, and it allocates an empty
 * SavedState array of the requested size.
 */
package com.weltetia.common.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class VerticalViewPager$SavedState$1
	implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>
{
	@Override
	public final VerticalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader)
	{
		return new VerticalViewPager.SavedState(parcel, loader);
	}

	@Override
	public final VerticalViewPager.SavedState[] newArray(int size)
	{
		return new VerticalViewPager.SavedState[size];
	}
}
