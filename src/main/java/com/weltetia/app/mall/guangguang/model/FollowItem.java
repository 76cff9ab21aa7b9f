package com.weltetia.app.mall.guangguang.model;

import org.json.JSONObject;

/**
 * 文章里的商品: a product that an article recommends (sku, t, img, jdjp).
 */
public class FollowItem {
	String sku;
	public String title;
	public String image;
	public String price;

	public static FollowItem parse(JSONObject item) {
		FollowItem followItem = new FollowItem();
		followItem.sku = item.optString("sku");
		followItem.title = item.optString("t");
		followItem.image = item.optString("img");
		followItem.price = "¥" + item.optString("jdjp");
		return followItem;
	}

	public String getSku() {
		return sku;
	}
}
