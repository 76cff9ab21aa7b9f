/*
 * Reads a notice's text from JSON; a missing value becomes an empty string, and a null object
 * throws.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 购物车顶部通知，value 为通知文字。
 */
public class CartNotice implements Serializable {
	private static final long serialVersionUID = 1L;

	public String value;

	public CartNotice(JSONObject json) {
		value = json.optString("value");
	}
}
