package com.weltetia.common.babel.model.entity;

/**
 * One price label, tied to a product by skuId and placed at x, y.
 */
public class PriceLabelEntity {
	public String skuId;// 标签对应商品的SKUID
	public String pPrice;// 商品价格
	public String name;// 标签文案
	public float x;// 标签X坐标
	public float y;// 标签Y坐标
	public String align;
}
