/*
 * Parcelable creator for ButtonStatus: it rebuilds an instance through the Parcel constructor, or
 * makes an empty array of the requested size.
 */
package com.weltetia.common.sample.jshop.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class ButtonStatusCreator implements Parcelable.Creator<ButtonStatus> {

	@Override
	public ButtonStatus createFromParcel(Parcel source) {
		return new ButtonStatus(source);
	}

	@Override
	public ButtonStatus[] newArray(int size) {
		return new ButtonStatus[size];
	}
}
