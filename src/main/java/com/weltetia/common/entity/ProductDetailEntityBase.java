/*
 * Holds the fields common to product detail entities; a new instance counts one item, and
 * getJdPrice gives null while no price object is set.
 */
package com.weltetia.common.entity;

/**
 * 商品详情实体的公共部分：商品 id、sku、名称、购买数量与京东价
 */
public class ProductDetailEntityBase {
	public long id;
	public String skuId;
	public String name;
	public int number = 1;
	public ProductDetailPrice mJdPrice;

	public String getJdPrice() {
		return mJdPrice == null ? null : mJdPrice.getValue();
	}
}
