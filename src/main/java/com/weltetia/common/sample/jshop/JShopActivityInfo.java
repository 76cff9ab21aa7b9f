/*
 * Holds one shop activity parsed from JSON: its id, record count, type, plugin flag and the raw
 * products array. parseProducts turns that array, or any array passed in, into ProductItem
 * objects. Missing keys take the org.json opt defaults: 0, false or null.
 */
package com.weltetia.common.sample.jshop;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JShopActivityInfo implements Serializable {
	public long activityId;
	public int totalRecord;
	public int activityType;
	public boolean plugin;
	/**
	 * Kept as raw JSON until parseProducts is called with it.
	 */
	private JSONArray products;

	public JSONArray getProducts() {
		return products;
	}

	public void setProducts(JSONArray products) {
		this.products = products;
	}

	public JShopActivityInfo(JSONObject jsonObject) {
		this.activityId = jsonObject.optLong("activityId");
		this.totalRecord = jsonObject.optInt("totalRecord");
		this.activityType = jsonObject.optInt("activityType");
		this.plugin = jsonObject.optBoolean("plugin");
		this.setProducts(jsonObject.optJSONArray("products"));
	}

	/**
	 * Returns an empty list for a null or empty array, never null.
	 */
	public ArrayList<ProductItem> parseProducts(JSONArray productsArray) {
		ArrayList<ProductItem> resultArrayList = new ArrayList<ProductItem>();
		// Any exception stops parsing and is swallowed. For example, if element 2 of 4 is not an
		// object, getJSONObject throws and the list returned holds only element 0 and element 1.
		try {
			if (productsArray != null && productsArray.length() > 0) {
				for (int i = 0; i < productsArray.length(); i++) {
					if (productsArray.getJSONObject(i) != null) {
						ProductItem productItem = new ProductItem(
								productsArray.getJSONObject(i));
						resultArrayList.add(productItem);
					}
				}
			}
		} catch (Exception e) {
		}
		return resultArrayList;
	}

	/**
	 * Non-static inner class, so each item needs an enclosing JShopActivityInfo instance to be
	 * created.
	 */
	class ProductItem {
		public String wareId;
		public String jdPrice;
		public String imgPath;
		public String wareName;

		public JSONObject getPromotionFlag() {
			return promotionFlag;
		}

		public void setPromotionFlag(JSONObject promotionFlag) {
			this.promotionFlag = promotionFlag;
		}

		JSONObject promotionFlag;
		public int status;

		public ProductItem(JSONObject jsonObject) {

			// optString turns missing keys into empty strings, not null.
			this.wareId = jsonObject.optString("wareId");
			this.jdPrice = jsonObject.optString("jdPrice");
			this.imgPath = jsonObject.optString("imgPath");
			this.wareName = jsonObject.optString("wareName");
			this.setPromotionFlag(jsonObject.optJSONObject("promotionFlag"));
			// status defaults to 1 when the key is absent.
			this.status = jsonObject.optInt("status", 1);
		}
	}
}
