/*
 * Parses one coupon block from JSON in a single constructor pass: couponType and url come from opt
 * getters, and couponList is copied item by item from the couponList array.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

	public class ProductDetailEntity$CouponInfo {

		final ProductDetailEntity productDetail;
		public int couponType;
		public String url;
		public List<String> couponList;

		public ProductDetailEntity$CouponInfo(ProductDetailEntity productDetailEntity,  JSONObjectProxy json) {
			productDetail = productDetailEntity;
			this.couponType = json.optInt("couponType");
			this.url = json.optString("url");
			JSONArrayPoxy couponList = json.getJSONArrayOrNull("couponList");
			// couponList stays null, not empty, when the array is missing or has no items.
			if (couponList != null && couponList.length() > 0) {
				this.couponList = new ArrayList<String>(couponList.length());
				for (int i=0; i<couponList.length(); i++) {
					this.couponList.add(couponList.optString(i));
				}
			}
		}
	}
