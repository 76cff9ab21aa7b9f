/*
 * Describes a cart SKU submitted together with the gifts chosen for it: the gift ids, the
 * promotion id, and a separate jBeanPromotionId set afterwards through its setter.
 */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * 为商品选择赠品（赠品池或京豆换购）时提交的商品：所选赠品 id 和促销 id。
 */
public class CartSkuGiftSummary extends CartSkuSummary {
	private static final long serialVersionUID = 1L;

	public ArrayList<String> giftIds = new ArrayList<String>();
	public long promotionId;
	public long jBeanPromotionId;

	public CartSkuGiftSummary(String skuId, Integer num) {
		super(skuId, num);
	}

	public CartSkuGiftSummary(String skuId, List<String> giftIds, int num) {
		super(skuId, num);
		// A null list leaves giftIds empty; the contents are copied, so later changes to the
		// caller's list do not reach this object.
		if (giftIds != null) {
			this.giftIds.addAll(giftIds);
		}
	}

	public void setJBeanPromotionId(long jBeanPromotionId) {
		this.jBeanPromotionId = jBeanPromotionId;
	}
}
