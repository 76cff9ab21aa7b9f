/*
 * Factory that the Parcelable machinery uses to rebuild ChannelEntity objects from a Parcel, or to
 * make typed arrays of a given size.
 */
package com.weltetia.common.entity.personal;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelEntityCreator implements Parcelable.Creator<ChannelEntity> {
	@Override
	public ChannelEntity createFromParcel(Parcel in) {
		return new ChannelEntity(in);
	}

	@Override
	public ChannelEntity[] newArray(int size) {
		return new ChannelEntity[size];
	}
}
