/*
 * Parcelable holder for four coupon page texts: the phone, flow and card coupon descriptions plus
 * the tip for unavailable coupons.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取券页面文案
 */
public class CouponPageText implements Parcelable
{
	
	/** 话费优惠券使用说明 */
	public String						phoneCouponUseDesc;
	/** 流量优惠券使用说明 */
	public String						flowCouponUseDesc;
	/** QQ会员卡优惠券说明 */
	public String						qqCardCouponUseDesc;
	/** 不可用优惠券显示文案 */
	public String						unavailableTips;
	
	public CouponPageText()
	{
	}
	
	/**
	 * Reads in the same order that writeToParcel writes; changing one order without the other puts
	 * values into the wrong fields.
	 */
	protected CouponPageText(Parcel in)
	{
		phoneCouponUseDesc = in.readString();
		flowCouponUseDesc = in.readString();
		qqCardCouponUseDesc = in.readString();
		unavailableTips = in.readString();
	}
	
	public static final Creator<CouponPageText>	CREATOR	= new Creator<CouponPageText>()
														{
															@Override
															public CouponPageText createFromParcel(Parcel in)
															{
																return new CouponPageText(in);
															}
															
															@Override
															public CouponPageText[] newArray(int size)
															{
																return new CouponPageText[size];
															}
														};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// writeString accepts null, so fields left unset by the empty constructor round-trip as
		// null.
		dest.writeString(phoneCouponUseDesc);
		dest.writeString(flowCouponUseDesc);
		dest.writeString(qqCardCouponUseDesc);
		dest.writeString(unavailableTips);
	}
}
