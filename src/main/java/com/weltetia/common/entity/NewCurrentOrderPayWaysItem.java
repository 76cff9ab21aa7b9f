/*
 * Parses pay-way entries, each a label and a function id, from the "payWays" array of a JSON
 * object into a list.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 改版结算页-交易号
 *
 */
public class NewCurrentOrderPayWaysItem implements Serializable{

	private static final long serialVersionUID = 8603134547322797269L;

	public String label;
	public String functionId;

	public NewCurrentOrderPayWaysItem() {

	}

	public NewCurrentOrderPayWaysItem(JDJSONObject object) {
		this.label = object.optString("label");
		this.functionId = object.optString("functionId");
	}

	/**
	 * Returns null for a null object and an empty list when payWays is missing; if reading an
	 * element throws, the items parsed so far are returned.
	 */
	public static ArrayList<NewCurrentOrderPayWaysItem> toList(JDJSONObject object) {
		if (object == null) {
			return null;
		}

		ArrayList<NewCurrentOrderPayWaysItem> l = new ArrayList<NewCurrentOrderPayWaysItem>();

		try {
			JDJSONArray arr = object.optJSONArray("payWays");
			if (arr == null)
				return l;
			int i = 0;
			int len = arr.size();
			// i is post-incremented, so i-1 walks 0 to len-1: with len 2 the body runs for indices
			// 0 and 1, then 2<2 ends the loop.
			while(i++<len) {
				l.add(new NewCurrentOrderPayWaysItem(arr.getJSONObject(i-1)));
			}
		} catch (Exception e) {
			if (OKLog.V) {
				OKLog.v("PriceItem","JSONException -->> ",e);
			}
		}
		return l;
	}
}
