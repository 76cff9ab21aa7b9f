/*
 * Builds a pack and adds each chosen gift-bearing product through addSku, so each lands in both
 * the child list and the product list; a null list adds nothing.
 */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

/**
 * 为套装选择赠品时提交的包，skus 为带所选赠品的商品。
 */
public class CartPackGiftSummary extends CartPackSummary {
	private static final long serialVersionUID = 1L;

	public CartPackGiftSummary(String packId, int num, ArrayList<CartSkuGiftSummary> skus, String sType) {
		super(packId, num, sType);
		if (skus != null) {
			for (CartSkuGiftSummary sku : skus) {
				addSku(sku);
			}
		}
	}
}
