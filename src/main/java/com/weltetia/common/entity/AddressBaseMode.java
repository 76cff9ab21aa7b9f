/*
 * Builds address-related entries from JSON: toList walks an array, turns each object into an
 * AddressBaseMode through the type-switched constructor, and keeps only entries with a non-empty
 * name.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class AddressBaseMode implements Serializable {
	private static final long serialVersionUID = -2561495656353479447L;

	public static final int DIRECT_WARE = 0;			//直邮

	/**
	 * 地址ID
	 */
	public String id;
	/**
	 * 标记
	 */
	public String flag;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 开关类型
	 */
	public String action;
	/**
	 * skuId
	 */
	public String skuId;

	public String functionId;

	public AddressBaseMode() {
	}

	/**
	 * @param type {@link AddressBaseMode#DIRECT_WARE}
	 */
	public AddressBaseMode(JSONObjectProxy jsonObjectParser, int type, Object[] pram) {
		// Only DIRECT_WARE copies the six string keys; any other type leaves every field null, so
		// toList then drops the entry for its empty name.
		switch (type) {
			case DIRECT_WARE:
				id = jsonObjectParser.optString("id");
				flag = jsonObjectParser.optString("flag");
				name = jsonObjectParser.optString("name");
				action = jsonObjectParser.optString("action");
				skuId = jsonObjectParser.optString("skuId");
				functionId = jsonObjectParser.optString("functionId");
				break;
			default:
				break;
		}
	}

	/**
	 * Same as the three-argument toList with pram set to null.
	 */
	public static ArrayList<AddressBaseMode> toList(JSONArrayPoxy jsonArray, int type) {
		return toList(jsonArray, type, null);
	}

	/**
	 * @param jsonArray jsonArray解析的数组
	 */
	public static ArrayList<AddressBaseMode> toList(JSONArrayPoxy jsonArray,
			int type, Object[] pram) {
		ArrayList<AddressBaseMode> list = new ArrayList<AddressBaseMode>();
		// A null array yields an empty list, never null.
		if (jsonArray != null) {
			try {
				AddressBaseMode addressBaseMode;
				// A JSONException on any element ends the loop, so the list keeps only entries
				// parsed before it; e.g. a failure at index 2 returns at most entries 0 and 1.
				for (int i = 0; i < jsonArray.length(); i++) {
					addressBaseMode = new AddressBaseMode(
							jsonArray.getJSONObject(i), type, pram);
					// 将名称为空的项目过滤掉
					if (!TextUtils.isEmpty(addressBaseMode.getName())) {
						list.add(addressBaseMode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public String getAction() {
		return action;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getFunctionId() {
		return functionId;
	}
}
