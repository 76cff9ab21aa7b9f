/*
 * An entry of the order-complete page's continue area. It is parsed from JSON by the constructor
 * and toList, then split by type with the two lookup methods. Each lookup returns a new list in
 * source order that shares the same item objects.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 下单完成页的“继续”入口：type 1 为原生页面（按 id 区分去首页、订单详情等），type 2 打开 url。
 */
public class CompleteOrderContinue {
	public static final int TYPE_NATIVE = 1;
	public static final int TYPE_M_URL = 2;

	public int id;
	public int type;
	public String imgBig;
	private String name;
	private String url;

	public CompleteOrderContinue(JSONObjectProxy json) {
		// Missing fields read as 0. An item without a type therefore matches neither TYPE_NATIVE
		// nor TYPE_M_URL, and neither lookup returns it.
		id = json.optInt("id");
		type = json.optInt("type");
		imgBig = json.optString("imgBig");
		name = json.optString("name");
		url = json.optString("url");
	}

	/** 数组为 null 时返回 null */
	public static ArrayList<CompleteOrderContinue> toList(JSONArrayPoxy array) {
		// A null array stays null, while an empty array gives an empty list.
		if (array == null) {
			return null;
		}
		ArrayList<CompleteOrderContinue> list = new ArrayList<CompleteOrderContinue>();
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			// Entries that are not objects are skipped.
			if (json != null) {
				list.add(new CompleteOrderContinue(json));
			}
		}
		return list;
	}

	/** 原生入口（原顺序）；表为 null 时返回 null */
	public static ArrayList<CompleteOrderContinue> lookupAllNative(ArrayList<CompleteOrderContinue> list) {
		if (list == null) {
			return null;
		}
		ArrayList<CompleteOrderContinue> result = new ArrayList<CompleteOrderContinue>();
		for (CompleteOrderContinue item : list) {
			// For types [1, 2, 1] this keeps the first and third items. Null entries are skipped.
			if (item != null && item.type == TYPE_NATIVE) {
				result.add(item);
			}
		}
		return result;
	}

	/** 打开网页的入口（type 2，原顺序）；表为 null 时返回 null */
	public static ArrayList<CompleteOrderContinue> lookupAllMUrl(ArrayList<CompleteOrderContinue> list) {
		if (list == null) {
			return null;
		}
		ArrayList<CompleteOrderContinue> result = new ArrayList<CompleteOrderContinue>();
		for (CompleteOrderContinue item : list) {
			if (item != null && item.type == TYPE_M_URL) {
				result.add(item);
			}
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
