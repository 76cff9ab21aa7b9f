/*
 * Builds color choices from a JSON array, each pairing a skuId with a color name: toList hands
 * every array element to the private constructor, and the getters turn missing values into empty
 * strings.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class ProductDetailSkuColor implements Serializable {
	
	private static final long serialVersionUID = -1810442797591816788L;
	private String skuId;
	private String color;

	public String getSkuId() {
		return TextUtils.isEmpty(skuId) ? "" : skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getColor() {
		return TextUtils.isEmpty(color) ? "" : color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	private ProductDetailSkuColor(JSONObjectProxy object, int type) {
		super();
		// Fields are filled only for type 3 or 1111; any other type leaves both null, so the
		// getters then return "".
		switch (type) {
		case 3:
		case 1111:
			setSkuId(object.getStringOrNull("skuId"));
			setColor(object.getStringOrNull("color"));
			break;
		default:
			break;
		}
	}
	
	public ProductDetailSkuColor() {
		super();
	}

	/**
	 * JSONObject转对象
	 */
	public static ArrayList<ProductDetailSkuColor> toList(JSONArrayPoxy jsonArray, int type) {

		ArrayList<ProductDetailSkuColor> list = new ArrayList<ProductDetailSkuColor>();
		try {
			// A null array yields null, not an empty list; if getJSONObject throws at index 2, the
			// two objects already built are returned.
			if (jsonArray == null) {
				list = null;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(new ProductDetailSkuColor(jsonArray.getJSONObject(i), type));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
