package com.weltetia.app.mall.guangguang.model;

import org.json.JSONObject;

/**
 * 单品: one row of a label's list, a product of an article (id, lx) with its account (anid).
 */
public class ProductFeed {
	String id;
	String lx;
	String sku;
	String title;
	String image;
	String price;
	String accountId;

	public static ProductFeed parse(JSONObject item) {
		ProductFeed feed = new ProductFeed();
		feed.id = item.optString("id");
		feed.lx = item.optString("lx");
		feed.sku = item.optString("sku");
		feed.title = item.optString("t");
		feed.image = item.optString("img");
		feed.price = "¥" + item.optString("jdjp");
		feed.accountId = item.optString("anid");
		return feed;
	}

	public String getId() {
		return id;
	}

	public String getLx() {
		return lx;
	}

	public String getAccountId() {
		return accountId;
	}
}
