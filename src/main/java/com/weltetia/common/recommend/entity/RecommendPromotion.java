/*
 * Reads a promotion from a recommendation entry, taking its id and name from the keys wareId and
 * wname.
 */
package com.weltetia.common.recommend.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class RecommendPromotion {
	public String imgUrl;
	public String promotionName;
	public String promotionId;
	public String jumpUrl;
	public String sourceValue;

	public RecommendPromotion(JSONObjectProxy jsonObject) {
		promotionId = jsonObject.optString("wareId");
		promotionName = jsonObject.optString("wname");
		imgUrl = jsonObject.optString("imageurl");
		jumpUrl = jsonObject.optString("jumpUrl");
		// Only sourceValue has an explicit empty-string default.
		sourceValue = jsonObject.optString("sourceValue","");
	}
}
