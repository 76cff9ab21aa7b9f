/*
 * Pairs a product id with its category id for a coupon query, fixing quantity at 1 and mapping a
 * null category to 0.
 */
package com.weltetia.common.entity.cart;

/**
 * 查询店铺可领券时提交的商品：商品 id 和三级类目 cid。
 */
public class CartCouponSummary extends CartSkuSummary {
	private static final long serialVersionUID = 1L;

	public int cid;

	public CartCouponSummary(String skuId, Integer cid) {
		super(skuId, 1);
		this.cid = cid == null ? 0 : cid;
	}
}
