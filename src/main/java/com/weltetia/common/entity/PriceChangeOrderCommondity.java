/*
 * Extends OrderCommodity with four price strings describing a price change. Each is read through a
 * getter that returns an empty string in place of null or an empty value.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

public class PriceChangeOrderCommondity extends OrderCommodity {
	
	/**
	 * 差价
	 */
	public String priceDisparities;
	
	/**
	 * 降价后商品价格
	 */
	public String promotionDiscount;
	
	/**
	 * Read through getPricePrevious, which maps null or empty to an empty string.
	 */
	public String pricePrevious;
	
	/**
	 * 升价前商品价格
	 */
	public String promotionDiscountPrevious;
	
	public String getPriceDisparities() {
        return TextUtils.isEmpty(priceDisparities) ? "" : priceDisparities;
    }
	
	public String getPromotionDiscount() {
        return TextUtils.isEmpty(promotionDiscount) ? "" : promotionDiscount;
    }
	
	public String getPricePrevious() {
        return TextUtils.isEmpty(pricePrevious) ? "" : pricePrevious;
    }
	
	public String getPromotionDiscountPrevious() {
        return TextUtils.isEmpty(promotionDiscountPrevious) ? "" : promotionDiscountPrevious;
    }
	
}
