/*
 * Wraps a single SKU bought without the cart as submit-order data. It passes no JSON to the
 * parent, so the cart fields stay unparsed, and it answers getEasyBuySkuId with its own skuId.
 */
package com.weltetia.common.entity.cart;

import com.weltetia.common.entity.SourceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键购去结算时带到填写订单页的商品：不经购物车，只有所购的一件商品及其数量、来源。
 */
public class NewEasyBuySubmitOrderInfo extends SubmitOrderProductInfo {
	private static final long serialVersionUID = 1L;

	public String skuId;
	public int skuNumber;
	public SourceEntity sourceEntity;

	public NewEasyBuySubmitOrderInfo(String skuId, SourceEntity sourceEntity, int skuNumber) {
		// With a null json, SubmitOrderProductInfo skips reading easyBuySkuId; the override below
		// supplies it instead.
		super(null);
		this.skuId = skuId;
		this.sourceEntity = sourceEntity;
		this.skuNumber = skuNumber;
	}

	public String getSkuId() {
		return skuId;
	}

	public int getSkuNumber() {
		return skuNumber;
	}

	@Override
	public String getEasyBuySkuId() {
		return skuId;
	}

	/**
	 * 结算统计串：与购物车的 toCheckedCartStr() 同形，只有这一件商品。
	 */
	public JSONObject toCheckedStatisticsStr() {
		JSONObject cart = new JSONObject();
		try {
			// A fresh CartSkuSummary carrying this SKU and count is turned into the single TheSkus
			// element, and ThePacks is added as an empty array so the result always has both keys.
			// A JSONException is only printed, and whatever was put so far is returned.
			cart.put("TheSkus", new JSONArray().put(CartRequestOperate.skuJson(new CartSkuSummary(skuId, skuNumber))));
			cart.put("ThePacks", new JSONArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cart;
	}
}
