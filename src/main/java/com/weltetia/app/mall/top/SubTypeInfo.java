/*
 * Holds a sub-type read from JSON. name and type are fixed, while mark can be changed through
 * setMark.
 */
package com.weltetia.app.mall.top;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 子分类：名称、类型编码和标记（"0"或空为无标记）
 */
final class SubTypeInfo {

	private final String name;
	private final String type;
	private String mark;

	SubTypeInfo(JSONObject json) {
		name = json.optString("name");
		type = json.optString("type");
		mark = json.optString("mark");
	}

	String getName() {
		return name;
	}

	String getType() {
		return type;
	}

	boolean hasMark() {
		// For example, "1" counts as a mark, while "0", "" or null do not.
		return !TextUtils.isEmpty(mark) && !"0".equals(mark);
	}

	void setMark(String mark) {
		this.mark = mark;
	}
}
