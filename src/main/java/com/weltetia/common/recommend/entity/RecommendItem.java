/*
 * Wraps one recommendation entry. It builds only the sub-object whose constant matches itemType,
 * leaves the others null, and records in type which one was built.
 */
package com.weltetia.common.recommend.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class RecommendItem {

	public RecommendProduct product;

	public RecommendShop shop;

	public RecommendDna dna;

	public RecommendPromotion promotion;

	public RecommendCoupon coupon;

	/**
	 * The -1 stays when itemType matches none of the five codes, for example 7; all five
	 * references then stay null.
	 */
	public int type = -1;

	public RecommendItem(JSONObjectProxy jsonObject) {

		if (jsonObject.optInt("itemType") == RecommendType.TYPE_PRODUCT) {
			product = new RecommendProduct(jsonObject);
			type = RecommendType.TYPE_PRODUCT;
		} else if (jsonObject.optInt("itemType") == RecommendType.TYPE_SHOP) {
			shop = new RecommendShop(jsonObject);
			type = RecommendType.TYPE_SHOP;
		} else if (jsonObject.optInt("itemType") == RecommendType.TYPE_DNA) {
			dna = new RecommendDna(jsonObject);
			type = RecommendType.TYPE_DNA;
		} else if (jsonObject.optInt("itemType") == RecommendType.TYPE_PROMOTION) {
			promotion = new RecommendPromotion(jsonObject);
			type = RecommendType.TYPE_PROMOTION;
		} else if (jsonObject.optInt("itemType") == RecommendType.TYPE_COUPON) {
			coupon = new RecommendCoupon(jsonObject);
			type = RecommendType.TYPE_COUPON;
		}
	}
}
