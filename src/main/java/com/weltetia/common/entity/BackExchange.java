/*
 * Turns a JSON array into back-exchange entries. Each object fills the public fields, and only
 * entries with a non-empty url and action are kept.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class BackExchange {
	public String name;
	public String url;
	public String icon;
	public String description;
	public Integer group;
	public String action;

	public BackExchange(JSONObjectProxy json) {
		name = json.getStringOrNull("name");
		url = json.getStringOrNull("url");
		icon = json.getStringOrNull("icon");
		description = json.getStringOrNull("description");
		group = json.getIntOrNull("group");
		// The action field is read from the "functionId" key.
		action = json.getStringOrNull("functionId");
	}

	public static ArrayList<BackExchange>  toList(JSONArrayPoxy jsonArray) {
		ArrayList<BackExchange> backExchanges = null;
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				backExchanges = new ArrayList<BackExchange>();
				for (int i = 0; i < jsonArray.length(); i++) {
					BackExchange backExchange = new BackExchange(jsonArray.getJSONObject(i));
					if(isAdd(backExchange))
						backExchanges.add(backExchange);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null or empty array gives null, not an empty list. On a JSONException, the entries
		// read so far are returned.
		return backExchanges;
	}
	private static boolean isAdd(BackExchange backExchange){
		return !TextUtils.isEmpty(backExchange.url)&&!TextUtils.isEmpty(backExchange.action);
		
	}
}
