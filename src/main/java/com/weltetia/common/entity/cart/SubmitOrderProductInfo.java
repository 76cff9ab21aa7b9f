/*
 * Carries the cart response forward to order filling and adds the easyBuySkuId read from the same
 * JSON.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONObject;

/**
 * 去结算时带到填写订单页的购物车内容；一键购时 easyBuySkuId 为所购商品。
 */
public class SubmitOrderProductInfo extends CartResponseInfo {
	private static final long serialVersionUID = 1L;

	private String easyBuySkuId;

	public SubmitOrderProductInfo(JSONObject json) {
		super(json);
		if (json != null) {
			// The null default keeps the id null, not empty, when the key is absent.
			easyBuySkuId = json.optString("easyBuySkuId", null);
		}
	}

	public String getEasyBuySkuId() {
		return easyBuySkuId;
	}
}
