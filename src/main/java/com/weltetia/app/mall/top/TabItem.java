/*
 * Holds one menu tab parsed from a JSON object. A missing name or type becomes an empty string
 * through optString.
 */
package com.weltetia.app.mall.top;

import org.json.JSONObject;

/**
 * 菜单Tab：名称和类型编码
 */
final class TabItem {

	private final String name;
	private final String type;

	TabItem(JSONObject json) {
		name = json.optString("name");
		type = json.optString("type");
	}

	String getName() {
		return name;
	}

	String getType() {
		return type;
	}
}
