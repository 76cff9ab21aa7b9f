/*
 * Two freight text fields that can travel through Java serialization or an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order, the message and then the
 * explanation, or the fields would swap on reading.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class YunFeiFreight implements Parcelable, Serializable {
	public String yunfeiMessage;
	public String yunfeiExplain;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(yunfeiMessage);
		dest.writeString(yunfeiExplain);
	}

	public YunFeiFreight() {

	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them.
	 */
	protected YunFeiFreight(Parcel in) {
		yunfeiMessage = in.readString();
		yunfeiExplain = in.readString();
	}

	/**
	 * Parcelable requires this creator. Android uses it to rebuild single objects and arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<YunFeiFreight> CREATOR = new Parcelable.Creator<YunFeiFreight>() {
		@Override
		public YunFeiFreight createFromParcel(Parcel source) {
			return new YunFeiFreight(source);
		}

		@Override
		public YunFeiFreight[] newArray(int size) {
			return new YunFeiFreight[size];
		}
	};
}
