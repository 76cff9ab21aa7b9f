/*
 * Wraps a selected extended-warranty entry, parsing its nested ybSku object as a CartResponseSku.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONObject;

/**
 * 商品已选的延保，ybSku 为延保商品。
 */
public class CartResonseYBSelected extends CartSummary {
	private static final long serialVersionUID = 1L;

	private CartResponseSku ybSku;

	public CartResonseYBSelected(JSONObject json) {
		itemType = CART_TYPE_YB;
		// A null json or a missing ybSku leaves ybSku null.
		JSONObject sku = json == null ? null : json.optJSONObject("ybSku");
		if (sku != null) {
			ybSku = new CartResponseSku(sku);
		}
	}

	public CartResponseSku getYbSku() {
		return ybSku;
	}
}
