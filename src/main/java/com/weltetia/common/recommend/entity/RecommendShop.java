/*
 * Builds a shop card from a JSON object. It reuses RecommendDna.wares for its products, so a
 * missing wareList gives an empty list and entries that are not objects are dropped.
 */
package com.weltetia.common.recommend.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class RecommendShop {
	public String shopId;
	public String shopName;
	public String logoUrl;
	public String followCount;
	public boolean isJdShop;
	public String client_click_url;
	/**
	 * The constructor always replaces this initial list.
	 */
	public List<RecommendProduct> wareList = new ArrayList<RecommendProduct>();

	public RecommendShop(JSONObjectProxy jsonObject) {
		shopId = jsonObject.optString("shopId");
		shopName = jsonObject.optString("shopName");
		logoUrl = jsonObject.optString("logoUrl");
		followCount = jsonObject.optString("followCount");
		isJdShop = jsonObject.optBoolean("isJdShop");
		client_click_url = jsonObject.optString("client_click_url");
		wareList = RecommendDna.wares(jsonObject.getJSONArrayOrNull("wareList"));
	}
}
