/*
 * Coupon record that Android can pass between components as a Parcel. Setters store values with no
 * checks. writeToParcel writes every field in one fixed order, and the object in CREATOR builds
 * instances back from that stream. A Parcel carries no field names, so values come back only by
 * position. Any field added, removed or reordered here must be changed the same way on the reading
 * side, or later values are read into the wrong fields.
 */
package com.weltetia.common.phonecharge;

import android.os.Parcel;
import android.os.Parcelable;

public  class DxqInfo implements Parcelable {
	public String id; // 优惠券Id
	public String key; // 优惠券key
	public int batchId; // 优惠券批次号
	public int venderId; // 商家id
	public int couponType; // 优惠券类型
	public int couponStyle; // 优惠券样式
	public double discount; // 金额
	public double quota; // 额度
	public String pin;
	public long beginTime; // 可用开始时间
	public long endTime; // 可用结束时间
	public int state; // 优惠券状态
	public int couponLimitType; // 优惠券限制类型
	public String couponLimitInfo; // 满减逻辑描述
	public long orderId; // 订单号
	public int department; // 部门号
	public int deductType; // 优惠券减免方式
	public int couponPlatform; // 优惠券下单平台
	/**
	 * Defaults to 0 unless set; it is always written, even when left unset.
	 */
	public int isShowTopTitle = 0;
	public int isTj=0;
	
	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setCouponStyle(int couponStyle) {
		this.couponStyle = couponStyle;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setCouponLimitType(int couponLimitType) {
		this.couponLimitType = couponLimitType;
	}

	public void setCouponLimitInfo(String couponLimitInfo) {
		this.couponLimitInfo = couponLimitInfo;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setDepartment(int department) {
		this.department = department;
	}

	public void setDeductType(int deductType) {
		this.deductType = deductType;
	}

	public void setCouponPlatform(int couponPlatform) {
		this.couponPlatform = couponPlatform;
	}
	

	public void setIsShowTopTitle(int isShowTopTitle) {
		this.isShowTopTitle = isShowTopTitle;
	}
	
	
	public void setIsTj(int isTj) {
		this.isTj = isTj;
	}


	/**
	 * The platform finds this by its exact name, CREATOR, and it must be public, static and final.
	 */
	public static final Parcelable.Creator<DxqInfo> CREATOR = new logisticsInfoLayout();

	public int describeContents() {
		// 0 means no file descriptors are written into the Parcel.
		return 0;
	}

	/**
	 * Flags are ignored, so the output is the same for every write context.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// writeString accepts null, so unset string fields can be written.
		parcel.writeString(this.id);
		parcel.writeString(this.key);
		parcel.writeInt(this.batchId);
		parcel.writeInt(this.venderId);
		parcel.writeInt(this.couponType);
		parcel.writeInt(this.couponStyle);
		// Doubles take eight bytes each. Writing one as an int would shift every later value in
		// the stream.
		parcel.writeDouble(this.discount);
		parcel.writeDouble(this.quota);
		parcel.writeString(this.pin);
		parcel.writeLong(this.beginTime);
		parcel.writeLong(this.endTime);
		parcel.writeInt(this.state);
		parcel.writeInt(this.couponLimitType);
		parcel.writeString(this.couponLimitInfo);
		parcel.writeLong(this.orderId);
		parcel.writeInt(this.department);
		parcel.writeInt(this.deductType);
		parcel.writeInt(this.couponPlatform);
		// These two flags come last, after the coupon data.
		parcel.writeInt(this.isShowTopTitle);
		parcel.writeInt(this.isTj);

	}
}
