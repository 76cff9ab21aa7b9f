/*
 * Carries the same coupon fields as DxqInfos except the heading flag, as a Parcelable value. Its
 * fields are package-private, and it has no setters or JSON parsing. writeToParcel sends the
 * eighteen fields in a fixed sequence.
 */
package com.weltetia.common.phonecharge.game;

import android.os.Parcel;
import android.os.Parcelable;

/**游戏充值点选优惠券
 */
public class GameCoupon implements Parcelable {
	String id;
	String key;
	int venderId;
	int department;
	int state;
	int couponType;
	double discount;
	double quota;
	String couponLimitInfo;
	long beginTime;
	long endTime;
	int batchId;
	int deductType;
	String pin;
	long orderId;
	int couponPlatform;
	int couponLimitType;
	int couponStyle;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This order differs from DxqInfos.writeToParcel, so parcels of the two types are not
		// interchangeable, and the reader for this type must follow this exact sequence of
		// eighteen values.
		parcel.writeString(id);
		parcel.writeString(key);
		parcel.writeInt(venderId);
		parcel.writeInt(department);
		parcel.writeInt(state);
		parcel.writeInt(couponType);
		parcel.writeDouble(discount);
		parcel.writeDouble(quota);
		parcel.writeString(this.couponLimitInfo);
		parcel.writeLong(beginTime);
		parcel.writeLong(endTime);
		parcel.writeInt(batchId);
		parcel.writeInt(deductType);
		parcel.writeString(pin);
		parcel.writeLong(orderId);
		parcel.writeInt(couponPlatform);
		parcel.writeInt(couponLimitType);
		parcel.writeInt(couponStyle);
		
	}
	
	public static final Parcelable.Creator<GameCoupon> CREATOR = new GameCouponCreator();

	
}
