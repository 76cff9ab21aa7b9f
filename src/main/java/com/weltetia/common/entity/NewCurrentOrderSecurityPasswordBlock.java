/*
 * Holds the texts, keys and URL for a payment-password prompt as public fields. Every field except
 * openPasswordTip has two getters, a getShowSecurity one and a plain one, which return the same
 * value with null or empty mapped to an empty string, so either name gives the same result. No
 * getter changes state, so they can be called in any order.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class NewCurrentOrderSecurityPasswordBlock implements Serializable {

	public String message;				// 未开通支付密码提示内容
	public String functionId;			// 国密
	public String title;				// 国密
	public String submitKey;			// 国密
	public String url;					// 国密
	public String openPasswordTip;		// 未开通支付密码提示内容	H5方式
	
	/**
	 * The only field with a single getter.
	 */
	public String getOpenPasswordTip() {
		return TextUtils.isEmpty(openPasswordTip) ? "" : openPasswordTip;
	}
	public String getShowSecurityTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}
	public String getTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}
	public String getShowSecuritySubmitKey() {
		return TextUtils.isEmpty(submitKey) ? "" : submitKey;
	}
	public String getSubmitKey() {
		return TextUtils.isEmpty(submitKey) ? "" : submitKey;
	}
	public String getShowSecurityFunctionId() {
		return TextUtils.isEmpty(functionId) ? "" : functionId;
	}
	public String getFunctionId() {
		return TextUtils.isEmpty(functionId) ? "" : functionId;
	}
	public String getShowSecurityUrl() {
		return TextUtils.isEmpty(url) ? "" : url;
	}
	public String getUrl() {
		return TextUtils.isEmpty(url) ? "" : url;
	}
	public String getShowSecurityMessage() {
		return TextUtils.isEmpty(message) ? "" : message;
	}
	public String getMessage() {
		return TextUtils.isEmpty(message) ? "" : message;
	}
}
