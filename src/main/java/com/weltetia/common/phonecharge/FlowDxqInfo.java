/*
 * Flow coupon record passed between Android components as a Parcel. It shares most fields with
 * DxqInfo but has no pin, orderId, department or deductType, adds couponAreaType and useTime, and
 * writes its fields in a different order starting with batchId. The two streams therefore cannot
 * be read as each other. writeToParcel and the object in CREATOR must keep the same sequence.
 */
package com.weltetia.common.phonecharge;

import android.os.Parcel;
import android.os.Parcelable;

public  class FlowDxqInfo implements Parcelable {
	public int batchId; // 优惠券批次号
	public String key; // 优惠券key
	public String id; // 优惠券Id
	public int couponAreaType; //优惠券可用区域类型
	public int couponPlatform; //优惠券下单平台
	public long useTime; //优惠券使用时间
	public String couponLimitInfo; //优惠券满减逻辑描述
	public int couponLimitType; //优惠券限制类型
	public int state; //优惠券状态
	public long endTime; //结束时间
	public long beginTime; //开始时间
	public double quota; //优惠券使用门限
	public int couponStyle; //优惠券样式
	public double discount; //优惠券减免金额
	public int couponType; //优惠券类型
	public int venderId; //商家id
	/**
	 * Both flags default to 0 and are still written when left unset.
	 */
	public int isShowTopTitle = 0;
	public int isTj = 0;
	
	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCouponAreaType(int couponAreaType) {
		this.couponAreaType = couponAreaType;
	}

	public void setCouponPlatform(int couponPlatform) {
		this.couponPlatform = couponPlatform;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public void setCouponLimitInfo(String couponLimitInfo) {
		this.couponLimitInfo = couponLimitInfo;
	}

	public void setCouponLimitType(int couponLimitType) {
		this.couponLimitType = couponLimitType;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public void setCouponStyle(int couponStyle) {
		this.couponStyle = couponStyle;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}
	

	public void setIsShowTopTitle(int isShowTopTitle) {
		this.isShowTopTitle = isShowTopTitle;
	}
	
	
	public void setIsTj(int isTj) {
		this.isTj = isTj;
	}
	

	/**
	 * Must be public, static, final and named CREATOR for the platform to unparcel this class.
	 */
	public static final Parcelable.Creator<FlowDxqInfo> CREATOR = new isCustomerStage();

	public int describeContents() {
		// 0 means no file descriptors are included.
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		// The write order is batchId, key, id, area type, platform, useTime, limit info and type,
		// state, endTime, beginTime, quota, style, discount, type, venderId, then the two flags.
		// Note that endTime comes before beginTime.
		parcel.writeInt(this.batchId);
		parcel.writeString(this.key);
		parcel.writeString(this.id);
		parcel.writeInt(this.couponAreaType);
		parcel.writeInt(this.couponPlatform);
		// Written as a long; changing its type would shift every later value.
		parcel.writeLong(this.useTime);
		parcel.writeString(this.couponLimitInfo);
		parcel.writeInt(this.couponLimitType);
		parcel.writeInt(this.state);
		parcel.writeLong(this.endTime);
		parcel.writeLong(this.beginTime);
		parcel.writeDouble(this.quota);
		parcel.writeInt(this.couponStyle);
		parcel.writeDouble(this.discount);
		parcel.writeInt(this.couponType);
		parcel.writeInt(this.venderId);
		parcel.writeInt(this.isShowTopTitle);
		parcel.writeInt(this.isTj);
	}

}
