/*
 * Factory used by the Parcelable machinery to rebuild ChannelResponse objects from a Parcel and to
 * make typed arrays.
 */
package com.weltetia.common.entity.personal;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelResponseCreator implements Parcelable.Creator<ChannelResponse> {
	@Override
	public ChannelResponse createFromParcel(Parcel in) {
		return new ChannelResponse(in);
	}

	@Override
	public ChannelResponse[] newArray(int size) {
		return new ChannelResponse[size];
	}
}
