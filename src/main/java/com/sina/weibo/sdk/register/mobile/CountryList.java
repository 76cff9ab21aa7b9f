/*
 * Parses a JSON object into a list of Country, one per key. The key becomes the name, its "code"
 * string becomes the code, and the strings in the "mcc" array inside its "rule" object become the
 * MCC list. JSON errors inside parseCountries come out as SdkException.
 */
package com.sina.weibo.sdk.register.mobile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sina.weibo.sdk.exception.SdkException;

/**
 * 获取国家/地区列表数据.
 * 
 * 
 */
public final class CountryList implements Serializable {

	// 国家/地区列表.
	public List<Country> countries;

	/**
	 * 构造方法，初始化国家/地区列表.
	 * 
	 * @param jsonStr 国家/地区列表的JSON格式数据
	 */
	public CountryList(String jsonStr) {
		// A malformed JSON string is printed and swallowed here, so countries is left empty.
		try {
			// 解析返回数据
			JSONObject json = new JSONObject(jsonStr);
			parseCountries(json);
		} catch (JSONException e) {
			e.printStackTrace();
			countries = new ArrayList<Country>();
		}
	}

	private void parseCountries(JSONObject json)
			throws SdkException {
		try {

			// The list is created before the loop. If a later entry fails, countries still holds
			// the entries parsed so far when SdkException is thrown.
			countries = new ArrayList<Country>();

			// 正式解析操作
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONObject c = json.optJSONObject(key);
				String name = key;
				String code = c.getString("code");
				JSONArray mccs = c.optJSONObject("rule").optJSONArray("mcc");
				// E.g. "X": {"code":"01","rule":{"mcc":["123","124"]}} gives Country("X","01")
				// with mcc {"123","124"}.
				String[] mccStrs = new String[mccs.length()];
				for (int j = 0; j < mccs.length(); j++) {
					mccStrs[j] = mccs.getString(j);
				}

				Country country = new Country(name, code);
				country.setMcc(mccStrs);
				countries.add(country);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new SdkException(e);
		}
	}
}
