/*
 * Turns a JSON array of label objects into LabelProperty values holding the t and u strings.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 商品标签：t 为文字，u 为图标地址。
 */
public class LabelProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	public String t;
	public String u;

	public static ArrayList<LabelProperty> toList(JSONArray array) {
		ArrayList<LabelProperty> list = new ArrayList<LabelProperty>();
		// A null array yields an empty list rather than null, so callers can iterate directly.
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			// Elements that are not objects are dropped; missing keys give empty strings.
			if (json != null) {
				LabelProperty label = new LabelProperty();
				label.t = json.optString("t");
				label.u = json.optString("u");
				list.add(label);
			}
		}
		return list;
	}
}
