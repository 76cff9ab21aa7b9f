/*
 * Builds size choices from a JSON array, each pairing a skuId with a size label: toList passes
 * every array element to the private constructor, and the getters replace null or empty values
 * with "".
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class ProductDetailSkuSize implements Serializable{

	private static final long serialVersionUID = 5496553802650926805L;
	private String skuId;
	private String size;

	public String getSkuId() {
		return TextUtils.isEmpty(skuId) ? "" : skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSize() {
		return TextUtils.isEmpty(size) ? "" : size;
	}

	public void setSize(String size) {
		this.size = size;
	}
	
	private ProductDetailSkuSize(JSONObjectProxy object, int type) {
		super();
		// Only type 3 or 1111 copies skuId and size; other types leave the object empty, which
		// reads back as "" from both getters.
		switch (type) {
		case 3:
		case 1111:
			setSkuId(object.getStringOrNull("skuId"));
			setSize(object.getStringOrNull("size"));
			break;
		default:
			break;
		}
	}
	public ProductDetailSkuSize() {
		super();
	}

	/**
	 * JSONObject转对象
	 */
	public static ArrayList<ProductDetailSkuSize> toList(JSONArrayPoxy jsonArray, int type) {

		ArrayList<ProductDetailSkuSize> list = new ArrayList<ProductDetailSkuSize>();
		try {
			// Null input returns null rather than an empty list, and a JSONException stops the
			// loop, returning only the sizes parsed before it.
			if (jsonArray == null) {
				list = null;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(new ProductDetailSkuSize(jsonArray.getJSONObject(i), type));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
