package com.weltetia.common.phonecharge.phone;

/**
 * 充值页面共用的常量
 */
public final class PhoneChargeConstants {

	/**
	 * 支付完成后回到的充值结果页（未给出回跳地址时用）
	 */
	public static final String DEFAULT_PAY_BACK_URL = "http://recharge.example/payback.html";
}
