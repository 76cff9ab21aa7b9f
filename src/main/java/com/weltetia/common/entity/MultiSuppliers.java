/*
 * Copies the multiple-seller flag and its text from an org.json object once in the constructor; no
 * method changes them afterwards, and json must not be null.
 */
package com.weltetia.common.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 商品有多个卖家时的提示（"多个卖家在售" 等）。
 */
public class MultiSuppliers implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean multiFlag;
	private String text;

	public MultiSuppliers(JSONObject json) {
		multiFlag = json.optBoolean("multiFlag");
		text = json.optString("text");
	}

	public boolean isMultiFlag() {
		return multiFlag;
	}

	public String getText() {
		return text;
	}
}
