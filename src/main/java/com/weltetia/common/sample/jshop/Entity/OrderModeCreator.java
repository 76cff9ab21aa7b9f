/*
 * Parcelable creator for JShopNewShopBean.OrderMode that reads its two string fields straight from
 * a Parcel into a new instance.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.OrderMode;

final class OrderModeCreator implements Parcelable.Creator{

	public OrderMode parseOrderMode(Parcel in) {
		OrderMode mode=new OrderMode();
		// quota is read before rate; since both are strings, reading them in the opposite order
		// from how they were written would swap the values without any error.
		mode.quota=in.readString();
		mode.rate=in.readString();
		return mode;
	}

	public OrderMode[] newOrderModeArray(int size) {
		return new OrderMode[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseOrderMode(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newOrderModeArray(size);
	}

}
