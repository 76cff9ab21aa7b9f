/*
 * Parcelable bundle of sixteen display strings: password payment prompts, coupon and usage
 * reminders, real-name and authorization notices, flow-charge support errors, contact info and
 * coupon page texts. It has no logic beyond writing every field to a Parcel and reading them back
 * through CREATOR in the same fixed order.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取弹窗/固定文案
 */
public class CzInfoText implements Parcelable
{
	
	// 短密码弹窗文案
	public String						shortPwdPayText;
	// 长密码弹窗文案
	public String						longPwdPayText;
	// 未开通密码支付弹窗文案
	public String						nopenPwdPayText;
	// 手机充值使用密码提示文案
	public String						pwdPayTemNotText;
	// 手机充值使用密码提示文案
	public String						pwdPayTemYesText;
	// 京东优惠券折前使用提醒
	public String						jdCouponNotPayText;
	// 手机充值使用京豆提醒
	public String						useJdExceedMaxText;
	// 京东话费充值实名制充值提示
	public String						jdRNText;
	// 手机充值授权绑定文案
	public String						jdRNTemAuthText;
	// 手机充值授权绑定文案href
	public String						jdRNTemHrefText;
	// 流量充值京东账号不支持的错误提示文案
	public String						flowNotSupportJdPhone;
	// 流量充值京东用户只有部分手机支持的提示文案
	public String						flowNotSupportPartPhone;
	//录入号码有误时的联系方式
	public String						contactPower;
	//优惠券页：不可用券的说明、话费券和QQ卡券的使用说明
	public String						unavailableTips;
	/**
	 * These use the same field names as CouponPageText, but each class has its own parcel layout,
	 * so the two cannot be read from each other's Parcel.
	 */
	public String						phoneCouponUseDesc;
	public String						qqCardCouponUseDesc;
	
	/**
	 * Leaves every string null; such an instance still round-trips through a Parcel, because
	 * writeString and readString carry null.
	 */
	public CzInfoText()
	{
	}
	
	/**
	 * Reads the 16 strings in exactly the order writeToParcel writes them. Moving or adding a
	 * field in only one of the two places shifts every later value into the wrong field.
	 */
	protected CzInfoText(Parcel in)
	{
		shortPwdPayText = in.readString();
		longPwdPayText = in.readString();
		nopenPwdPayText = in.readString();
		pwdPayTemNotText = in.readString();
		pwdPayTemYesText = in.readString();
		jdCouponNotPayText = in.readString();
		useJdExceedMaxText = in.readString();
		jdRNText = in.readString();
		jdRNTemAuthText = in.readString();
		jdRNTemHrefText = in.readString();
		flowNotSupportJdPhone = in.readString();
		flowNotSupportPartPhone = in.readString();
		contactPower = in.readString();
		unavailableTips = in.readString();
		phoneCouponUseDesc = in.readString();
		qqCardCouponUseDesc = in.readString();
	}
	
	/**
	 * Used by the framework to rebuild instances, for example when one is read back from a Bundle
	 * or Intent extra.
	 */
	public static final Creator<CzInfoText>	CREATOR	= new Creator<CzInfoText>()
													{
														@Override
														public CzInfoText createFromParcel(Parcel in)
														{
															return new CzInfoText(in);
														}
														
														@Override
														public CzInfoText[] newArray(int size)
														{
															return new CzInfoText[size];
														}
													};
	
	@Override
	public int describeContents()
	{
		// 0 declares no file descriptors among the parceled contents, which holds because every
		// field is a String.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(shortPwdPayText);
		dest.writeString(longPwdPayText);
		dest.writeString(nopenPwdPayText);
		dest.writeString(pwdPayTemNotText);
		dest.writeString(pwdPayTemYesText);
		dest.writeString(jdCouponNotPayText);
		dest.writeString(useJdExceedMaxText);
		dest.writeString(jdRNText);
		dest.writeString(jdRNTemAuthText);
		dest.writeString(jdRNTemHrefText);
		dest.writeString(flowNotSupportJdPhone);
		dest.writeString(flowNotSupportPartPhone);
		dest.writeString(contactPower);
		dest.writeString(unavailableTips);
		dest.writeString(phoneCouponUseDesc);
		dest.writeString(qqCardCouponUseDesc);
	}
}
