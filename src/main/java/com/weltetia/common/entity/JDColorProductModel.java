/*
 * Holds one product entry (id, image URL, category id and an optional color value) read from a
 * JSON object proxy, and turns a JSON array into a list of such entries. The constructors read
 * "wareId", "imageUrl" and "cateId" through the setters. The toList overloads walk the array, skip
 * null elements and pass each object to the matching constructor. Getters return "" in place of a
 * null or empty string.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

/*
 * 产品详情 --商品
 * */
public class JDColorProductModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String imageUrl;
	private String cateId;
	private String colorValue;
	
	/**
	 * Any exception while reading is caught and printed, so fields after the failing read stay
	 * null and their getters report "".
	 */
	public JDColorProductModel(JSONObjectProxy json) {
		try {
			setId(json.getStringOrNull("wareId"));
			setImageUrl(json.getStringOrNull("imageUrl"));
			setCateId(json.getStringOrNull("cateId"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public JDColorProductModel(JSONObjectProxy json, String _colorValue) {
		try {
			setId(json.getStringOrNull("wareId"));
			setImageUrl(json.getStringOrNull("imageUrl"));
			setCateId(json.getStringOrNull("cateId"));
			// The color value is set last, so it stays unset if an earlier read throws.
			setColorValue(_colorValue);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	public String getId() {
		// TextUtils.isEmpty treats null and "" alike, so a missing wareId comes back as "".
		return TextUtils.isEmpty(id) ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCateId() {
		return TextUtils.isEmpty(cateId) ? "" : cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getColorValue() {
		return TextUtils.isEmpty(colorValue) ? "" : colorValue;
	}

	public void setColorValue(String colorValue) {
		this.colorValue = colorValue;
	}

	/**
	 * A null array yields an empty list. A JSONException ends the loop early but keeps what was
	 * built: if element 2 of 4 fails, elements 0 and 1 are returned.
	 */
	public static ArrayList<JDColorProductModel> toList(JSONArrayPoxy arr) {
		ArrayList<JDColorProductModel> alArr = new ArrayList<JDColorProductModel>();
		try {
			if (arr != null) {
				for (int i = 0; i < arr.length(); ++i) {
					JSONObjectProxy json = arr.getJSONObject(i);
					if (json != null) {
						alArr.add(new JDColorProductModel(json));
					}
				}
			}
		} catch (JSONException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		return alArr;
	}
	
	/**
	 * Works like the one-argument overload, except that every element gets the same _colorValue.
	 */
	public static ArrayList<JDColorProductModel> toList(JSONArrayPoxy arr, String _colorValue) {
		ArrayList<JDColorProductModel> alArr = new ArrayList<JDColorProductModel>();
		try {
			if (arr != null) {
				for (int i = 0; i < arr.length(); ++i) {
					JSONObjectProxy json = arr.getJSONObject(i);
					if (json != null) {
						alArr.add(new JDColorProductModel(json, _colorValue));
					}
				}
			}
		} catch (JSONException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		return alArr;
	}
}
