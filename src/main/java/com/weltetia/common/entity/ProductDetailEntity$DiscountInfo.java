/*
 * Holds a discount's desc text, value and display flag, read once from JSON by the second
 * constructor.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 详情页折扣相关
 * 
 */
public class ProductDetailEntity$DiscountInfo {
	final ProductDetailEntity productDetail;
	public String desc;
	public String discount;
	public boolean display;
	
	
	public ProductDetailEntity$DiscountInfo(ProductDetailEntity productDetailEntity) {
		productDetail = productDetailEntity;
	}

	public ProductDetailEntity$DiscountInfo(ProductDetailEntity productDetailEntity,  JSONObjectProxy json) {
		productDetail = productDetailEntity;
		// A null json leaves the three fields at null, null and false. An exception is swallowed,
		// keeping whatever was read before it.
		if (json != null) {
			try {
				desc = json.optString("desc");
				discount = json.optString("discount");
				display = json.optBoolean("display");
			} catch (Exception e) {
			}
			
		}
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
