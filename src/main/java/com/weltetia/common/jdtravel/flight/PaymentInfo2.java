/*
 * Holds a payment's online amount, coupon and balance choices, and password, and writes all ten
 * fields as strings under keys named after the fields.
 */
package com.weltetia.common.jdtravel.flight;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentInfo2 {
	public String onlineMoney;// 需要网银支付的金额
	public String isCouponJing;// 是否使用京券
	public String couponJingIds;// 京券IDS
	public String couponJingMoney;// 京券支付金额
	public String isCouponDong;// 是否使用东券
	public String couponDongIds;// 东券ID
	public String couponDongMoney;// 东券支付金额
	public String balanceMoney;// 余额支付金额
	public String isBalance;// 是否使用余额支付
	public String paymentPassword;// 支付密码

	public PaymentInfo2() {
		onlineMoney = "";
		// The three on/off flags start at "0" and every amount, ID list and password starts empty.
		isCouponJing = "0";
		couponJingIds = "";
		couponJingMoney = "";
		isCouponDong = "0";
		couponDongIds = "";
		couponDongMoney = "";
		balanceMoney = "";
		isBalance = "0";
		paymentPassword = "";
	}

	/**
	 * Every field is written even when empty, so the output always has all ten keys.
	 */
	public final JSONObject toJson() throws JSONException {
		JSONObject jb = new JSONObject();
		jb.put("onlineMoney", onlineMoney);
		jb.put("isCouponJing", isCouponJing);
		jb.put("couponJingIds", couponJingIds);
		jb.put("couponJingMoney", couponJingMoney);
		jb.put("isCouponDong", isCouponDong);
		jb.put("couponDongIds", couponDongIds);
		jb.put("couponDongMoney", couponDongMoney);
		jb.put("balanceMoney", balanceMoney);
		jb.put("isBalance", isBalance);
		jb.put("paymentPassword", paymentPassword);
		return jb;
	}
}
