/*
 * Value holder for an order item's cycle settings, sent between Android components as a Parcelable
 * and also marked Serializable. The Parcel constructor and writeToParcel share one field order,
 * which differs from declaration order. TimeOrderParamCreator rebuilds instances through the
 * constructor.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimeOrderParam implements Parcelable, Serializable {

	public int sendCycle;//多少天内
	public int sectionNum;
	public int buyNum;
	public int buyRate;
	public String skuId;
	public String isTimeOrder;
	public long startDate;
	public String promiseMsg;

	protected TimeOrderParam(Parcel in) {
		sendCycle = in.readInt();
		sectionNum = in.readInt();
		buyNum = in.readInt();
		skuId = in.readString();
		isTimeOrder = in.readString();
		// buyRate is read here, after the two strings, because writeToParcel writes it in that
		// position; changing the order on one side alone corrupts every later field.
		buyRate = in.readInt();
		startDate = in.readLong();
		promiseMsg = in.readString();
	}

	public TimeOrderParam() {
		super();
	}

	public static final Creator<TimeOrderParam> CREATOR = new TimeOrderParamCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(sendCycle);
		parcel.writeInt(sectionNum);
		parcel.writeInt(buyNum);
		parcel.writeString(skuId);
		parcel.writeString(isTimeOrder);
		parcel.writeInt(buyRate);
		parcel.writeLong(startDate);
		parcel.writeString(promiseMsg);
	}
}
