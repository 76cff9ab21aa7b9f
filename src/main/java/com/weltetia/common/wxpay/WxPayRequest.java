/*
 * Holds the signed fields of a WeChat Pay request, either empty or copied from a JSON proxy, and
 * exposes them only through getters.
 */
package com.weltetia.common.wxpay;

import com.jd.framework.json.anotation.JSONField;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 微信支付请求
 *
 */
public final class WxPayRequest {
	
	/**
	 * 商户号
	 */
	private String partnerId;
	
	/**
	 * 预支付订单
	 */
	private String prepayId;
	
	/**
	 * 随机字符串
	 */
	private String nonceStr;
	
	/**
	 * 时间戳
	 */
	private String timeStamp;
	
	/**
	 * package 字段
	 */
	@JSONField(name = "package")
	private String packageValue;
	
	/**
	 * 签名
	 */
	private String sign;
	
	/**
	 * 应用 APPID
	 */
	private String appId = "YOUR_WECHAT_APP_ID";
	
	/**
	 * Leaves every field null except appId.
	 */
	public WxPayRequest() {
		
	}
	
	/**
	 * Reads each field by its JSON key, and the key "package" fills packageValue. A null json
	 * leaves the fields as the no-arg constructor does.
	 */
	public WxPayRequest(JSONObjectProxy json) {
		if(json != null) {
			partnerId = json.optString("partnerId");
			prepayId = json.optString("prepayId");
			nonceStr = json.optString("nonceStr");
			timeStamp = json.optString("timeStamp");
			packageValue = json.optString("package");
			sign = json.optString("sign");
		}
	}

	/**
	 * appId comes only from its initializer, never from JSON.
	 */
	public final String getAppId() {
		return appId;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final String getPrepayId() {
		return prepayId;
	}

	public final String getNonceStr() {
		return nonceStr;
	}

	public final String getTimeStamp() {
		return timeStamp;
	}

	public final String getPackageValue() {
		return packageValue;
	}

	public final String getSign() {
		return sign;
	}
	
}
