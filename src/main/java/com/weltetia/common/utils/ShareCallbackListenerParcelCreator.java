/*
 * Parcelable.Creator for ShareCallbackListenerParcel. Because the interface is raw,
 * createFromParcel and newArray use Object types, and they delegate to the typed createParcel and
 * createParcelArray.
 */
package com.weltetia.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareCallbackListenerParcelCreator implements Parcelable.Creator
{
  public ShareCallbackListenerParcelCreator()
  {
  }

  public ShareCallbackListenerParcel createParcel(Parcel parcel)
  {
    return new ShareCallbackListenerParcel(parcel);
  }

  public ShareCallbackListenerParcel[] createParcelArray(int i)
  {
    // The new array's elements all start as null.
    return new ShareCallbackListenerParcel[i];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createParcel(parcel);
  }

  @Override
  public Object[] newArray(int i)
  {
    return createParcelArray(i);
  }
}
