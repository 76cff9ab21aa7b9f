package com.weltetia.app.mall.faxianV2.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TagGroup.SavedState from a Parcel. The raw Parcelable.Creator methods return Object and
 * delegate to the typed helpers below.
 */
final class SavedStateCreator
        implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return newSavedState(parcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newSavedStateArray(paramInt);
    }

    public TagGroup.SavedState newSavedState(Parcel parcel)
    {
        return new TagGroup.SavedState(parcel);
    }

    public TagGroup.SavedState[] newSavedStateArray(int paramInt)
    {
        // The elements of the returned array are all null.
        return new TagGroup.SavedState[paramInt];
    }
}
