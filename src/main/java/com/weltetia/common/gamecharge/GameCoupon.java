/*
 * Holds one coupon's fields and flattens them into a Parcel so it can be passed between Android
 * components. Only type and amount have getters here.
 */
package com.weltetia.common.gamecharge;

import android.os.Parcel;
import android.os.Parcelable;

public class GameCoupon implements Parcelable
{

	int sort;

	int level;

	int source;

	long receiveTime;

	String shopId;

	int usedCount;

	int useScope;

	long endTime;

	long startTime;

	String description;

	double threshold;

	double amount;

	int validDays;

	int type;

	int count;

	int status;

	String couponName;

	String couponId;

	public final int getType()
	{
		return this.type;
	}

	public final double getAmount()
	{
		return this.amount;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeString(this.couponId);
		parcel.writeString(this.couponName);
		parcel.writeInt(this.status);
		parcel.writeInt(this.count);
		parcel.writeInt(this.type);
		parcel.writeInt(this.validDays);
		parcel.writeDouble(this.amount);
		parcel.writeDouble(this.threshold);
		parcel.writeString(this.description);
		parcel.writeLong(this.startTime);
		parcel.writeLong(this.endTime);
		parcel.writeInt(this.useScope);
		parcel.writeInt(this.usedCount);
		parcel.writeString(this.shopId);
		parcel.writeLong(this.receiveTime);
		parcel.writeInt(this.source);
		parcel.writeInt(this.level);
		parcel.writeInt(this.sort);
	}

	/**
	 * Parcelable requires a static field named CREATOR; rebuilding an instance from a Parcel is
	 * handed to GameCouponCreator.
	 */
	public static final Parcelable.Creator CREATOR = new GameCouponCreator();
}
