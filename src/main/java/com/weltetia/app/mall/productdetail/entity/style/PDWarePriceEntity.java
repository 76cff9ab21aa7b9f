/*
 * Plain data holder for a price result: a price string, a numeric SKU id and an integer code.
 */
package com.weltetia.app.mall.productdetail.entity.style;

public class PDWarePriceEntity {

	public String treatyPrice;
	public long skuId;
	public int code;
}
