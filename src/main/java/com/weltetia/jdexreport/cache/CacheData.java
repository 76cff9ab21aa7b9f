/*
 * Holds a cache key together with a JSON string, and can build that JSON from a string map so the
 * key and its data travel as one object.
 */
package com.weltetia.jdexreport.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheData {
	private String cacheKey = "";
	private String cacheJson = "";

	/**
	 * Copies each map entry into a flat JSON object; an entry whose key or value cannot be cast to
	 * String is skipped on its own, while a JSONException makes the whole result an empty string.
	 */
	private static String toJson(HashMap<String, String> hashMap) {
		JSONObject jsonObject;
		String jsonString = "";

		try {
			jsonObject = new JSONObject();
			Iterator<?> it = hashMap.entrySet().iterator();
			while (it.hasNext()) {
				try {
					@SuppressWarnings("rawtypes")
					Map.Entry entry = (Map.Entry)it.next();
					String str_Key = (String) entry.getKey() + "";
					String str_Value = (String) entry.getValue() + "";
					if (null != str_Value) {
						jsonObject.put(str_Key, str_Value);
					}
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}

			jsonString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return jsonString;
	}

	public final String getCacheJson() {
		return this.cacheJson;
	}

	public final void setCacheJson(String json) {
		this.cacheJson = json;
	}

	public final String getCacheKey() {
		return cacheKey;
	}

	public final void setCacheKey(String key) {
		cacheKey = key;
	}

	/**
	 * Replaces any previous JSON with the map's encoding; the cache key is left unchanged.
	 */
	public final void fromMap(HashMap<String, String> map) {
		this.cacheJson = toJson(map);
	}
}
