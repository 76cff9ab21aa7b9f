/*
 * Reads a ranked ware from the JSON fields wareId, wareName, imgPath and jdPrice as strings, each
 * empty when the field is missing.
 */
package com.weltetia.app.mall.top;

import org.json.JSONObject;

/**
 * 榜单中的一个商品
 */
final class GoodsItem {

	final String wareId;
	final String name;
	final String imageUrl;
	final String price;

	GoodsItem(JSONObject json) {
		wareId = json.optString("wareId");
		name = json.optString("wareName");
		imageUrl = json.optString("imgPath");
		price = json.optString("jdPrice");
	}
}
