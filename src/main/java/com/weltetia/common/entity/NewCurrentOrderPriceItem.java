/*
 * Turns the "yunfeeList" array inside a JSON object into a list of price entries, each holding
 * label, value, operator and sign strings. toList returns null when either the object or that
 * array is missing; otherwise it builds one entry per array element, in array order.
 */
package com.weltetia.common.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class NewCurrentOrderPriceItem implements Serializable {
	private static final long serialVersionUID = -1929867968298871218L;
	public String label;
	public String value;
	public String operator;
	public String sign;
	
	public NewCurrentOrderPriceItem(JSONObjectProxy jsonObjectProxy) {
			this.label = jsonObjectProxy.getStringOrNull("label");
			this.value = jsonObjectProxy.getStringOrNull("value");
			this.operator = jsonObjectProxy.getStringOrNull("operator");
			this.sign = jsonObjectProxy.optString("sign");
	}
	
	public static ArrayList<NewCurrentOrderPriceItem>  toList(JSONObjectProxy jsonObjectProxy){
		if (jsonObjectProxy == null) {
			return null;
		}
		JSONArrayPoxy jsonArrayPoxy = jsonObjectProxy.getJSONArrayOrNull("yunfeeList");
		if (jsonArrayPoxy == null) {
			return null;
		}
		ArrayList<NewCurrentOrderPriceItem> itemList = new ArrayList<NewCurrentOrderPriceItem>();
		// A JSONException ends the loop early, and the entries built before it are still returned,
		// so the list may be partial rather than null.
		try {
			for(int i=0;i<jsonArrayPoxy.length();i++){
				itemList.add(new NewCurrentOrderPriceItem(jsonArrayPoxy.getJSONObject(i)));
			}
		} catch (JSONException e) {
			if(Log.V){
				Log.v("PriceItem", "JSONException -->> ", e);
			}
		}
		return itemList;
	}
	
}
