/*
 * Carries one coupon row and flattens it to a Parcel so it can pass between Android components.
 * writeToParcel and readToParcel move the same twelve fields in the same order, and the parcel
 * constructor, reached through CREATOR, calls readToParcel to rebuild an entry. The row flags
 * isGetCoupon, itemType, couponKind and isSetTakenIcon are not written, so a rebuilt entry has
 * them at their defaults.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Role 优惠券列表item类
 */
public class PdCouponEntry implements Parcelable {
	
	public int quota;//limit
	public int platformType;//target
	public String encryptedKey;
	public int couponType;//type
	public String beginTime;
	public String endTime;
	public String name;
	public String timeDesc;//有效期描述
	public boolean applicability;
	public int discount;
	public int batchId;
	public int roleId;
	public boolean isGetCoupon = false;//是否领取到优惠券，默认为false
	/** 0: the "applicable" label row, 1: the "not applicable" label row, 2: a coupon, 3: no applicable coupon */
	public int itemType;
	/** 1: a coupon that is taken on its own page */
	public int couponKind;
	/** the list shows the "taken" mark on it */
	public boolean isSetTakenIcon;

	/**
	 * Empty constructor; fields are then filled through the setters or directly.
	 */
	public PdCouponEntry(){

	}

	public PdCouponEntry(Parcel parcel){
		readToParcel(parcel);
	}

	/**
	 * No file descriptors are written, so no special contents are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getTimeDec() {
		return timeDesc;
	}

	/**
	 * The framework finds this static field by its name when rebuilding entries; it delegates to
	 * PdCouponEntryCreator.
	 */
	public static final Creator<PdCouponEntry> CREATOR = new PdCouponEntryCreator();

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order here must match readToParcel exactly, since a parcel is read back by position,
		// not by name.
		parcel.writeInt(this.quota);
		parcel.writeInt(this.platformType);
		parcel.writeString(this.encryptedKey);
		parcel.writeInt(this.couponType);
		parcel.writeString(this.beginTime);
		parcel.writeString(this.endTime);
		parcel.writeString(this.name);
		// The boolean travels as an int, 1 for true and 0 for false; readToParcel maps any
		// non-zero value back to true.
		parcel.writeInt(this.applicability ? 1 : 0);
		parcel.writeInt(this.discount);
		parcel.writeInt(this.batchId);
		parcel.writeInt(this.roleId);
		parcel.writeString(this.timeDesc);
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them; adding a field means adding it at
	 * the same place in both.
	 */
	public void readToParcel(Parcel parcel) {
		this.quota = parcel.readInt();
		this.platformType = parcel.readInt();
		this.encryptedKey = parcel.readString();
		this.couponType = parcel.readInt();
		this.beginTime = parcel.readString();
		this.endTime = parcel.readString();
		this.name = parcel.readString();
		this.applicability = parcel.readInt() != 0;
		this.discount = parcel.readInt();
		this.batchId = parcel.readInt();
		this.roleId = parcel.readInt();
		this.timeDesc = parcel.readString();
	}

	public void setQuota(int quota) {
		this.quota = quota;
	}

	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}

	public void setEncryptedKey(String encryptedKey) {
		this.encryptedKey = encryptedKey;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setApplicability(boolean applicability) {
		this.applicability = applicability;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setTimeDesc(String timedesc) { this.timeDesc = timedesc; };

	public void setGetCoupon(boolean getCoupon) {
		isGetCoupon = getCoupon;
	}
}
