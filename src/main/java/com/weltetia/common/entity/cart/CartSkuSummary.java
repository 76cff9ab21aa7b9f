/*
 * Describes one SKU entry of the cart on top of CartSummary's count and layout data. Both
 * constructors tag the entry as CART_TYPE_SKU, and the remaining fields are filled through setters
 * before the entry is sent.
 */
package com.weltetia.common.entity.cart;

import java.io.Serializable;

/**
 * 购物车中的一个商品（sku）：id、数量及提交时带的促销信息。
 */
public class CartSkuSummary extends CartSummary {
	private static final long serialVersionUID = 1L;

	protected String skuId;
	protected String iconUrl;
	protected Long activePromotionId;
	protected String sType;
	/**
	 * Created with the object, so callers can read dist through getExtFlag without a null check.
	 */
	protected ExtFlag extFlag = new ExtFlag();

	public CartSkuSummary() {
		itemType = CART_TYPE_SKU;
	}

	/**
	 * Calling this() first sets itemType; a null num is stored as 0, which avoids an unboxing
	 * failure on the int field.
	 */
	public CartSkuSummary(String skuId, Integer num) {
		this();
		this.skuId = skuId;
		this.num = num == null ? 0 : num;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Long getActivePromotionId() {
		return activePromotionId;
	}

	public void setActivePromotionId(Long activePromotionId) {
		this.activePromotionId = activePromotionId;
	}

	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}

	public ExtFlag getExtFlag() {
		return extFlag;
	}

	/**
	 * 商品来源标记，dist 为 "jd" 时为自营配送。
	 */
	public static class ExtFlag implements Serializable {
		private static final long serialVersionUID = 1L;
		public String dist;
	}
}
