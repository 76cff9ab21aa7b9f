/*
 * A coupon-query operation that sends the usual sku fields plus each coupon sku's category id.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 店铺领券列表的查询操作：商品项另带类目 cid。
 */
public class CartRequestOperateCoupon extends CartRequestOperate {
	private static final long serialVersionUID = 1L;

	public static final String OPERATION = "coupon";

	public CartRequestOperateCoupon(ArrayList<CartCouponSummary> skus, ArrayList<CartPackSummary> packs) {
		super(skus, packs, OPERATION);
	}

	@Override
	protected JSONObject skuParams(CartSkuSummary sku) throws JSONException {
		JSONObject json = super.skuParams(sku);
		// Only CartCouponSummary entries carry cid; other sku types are sent unchanged.
		if (sku instanceof CartCouponSummary) {
			json.put("cid", ((CartCouponSummary) sku).cid);
		}
		return json;
	}
}
