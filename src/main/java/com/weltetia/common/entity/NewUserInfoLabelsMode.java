/*
 * Builds label entries of key, name and amount from a JSON array. The constructor fills fields
 * only when who is DIRECT_LABELS. toList keeps only entries with a non-empty key, so any other who
 * value leaves key null and yields an empty list.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class NewUserInfoLabelsMode implements Serializable {
	private static final long serialVersionUID = 1359053837059263180L;

	public static final String KEY_COUPON = "coupon";
	
	public static final int DIRECT_LABELS = 0; 
	
	public String key;
	public String name;
	public double amount;
	

	public void setKey(String key) {
		// Null and empty keys both become "", so key is never null once setKey has run.
		this.key = TextUtils.isEmpty(key) ? "" :key;
	}
	public String getName(){
		// A null or empty name is replaced by "" and stored, so later reads return "" without
		// checking again.
		if (TextUtils.isEmpty(name)) {
			name = "";
		}
		return name;
	}
	
	public NewUserInfoLabelsMode(JSONObjectProxy j, int who, Object[] param){
		switch (who) {
		case DIRECT_LABELS:
			setKey(j.optString("key"));
			name = j.optString("name");
			// A missing amount falls back to 0.
			amount = j.optDouble("amount", 0);
			break;
		}
	}
	
	public static ArrayList<NewUserInfoLabelsMode> toList(JSONArrayPoxy jsonArrayPoxy, int who){
		return toList(jsonArrayPoxy, who, null);
	}
	
	public static ArrayList<NewUserInfoLabelsMode> toList(JSONArrayPoxy jsonArrayPoxy, int who, Object[] param){
		// Unlike a null return, a null array gives an empty list here, so callers can iterate
		// without a null check.
		ArrayList<NewUserInfoLabelsMode> list = new ArrayList<NewUserInfoLabelsMode>();
		if (jsonArrayPoxy != null) {
			try {
				int len = jsonArrayPoxy.length();
				for (int i = 0; i < len; i++) {
					NewUserInfoLabelsMode mode = new NewUserInfoLabelsMode(jsonArrayPoxy.getJSONObject(i), who, param);
					// With who = DIRECT_LABELS, an element without a "key" is dropped here; with
					// any other who, key stays null, so every element is dropped.
					if (!TextUtils.isEmpty(mode.key)) {
						list.add(mode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
