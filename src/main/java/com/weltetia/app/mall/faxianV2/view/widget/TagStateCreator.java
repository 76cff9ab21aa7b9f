/*
 * Parcelable creator that rebuilds TagGroup.SavedState from a parcel and allocates arrays of it,
 * for restoring a TagGroup.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class TagStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new TagGroup.SavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new TagGroup.SavedState[size];
  }
}
