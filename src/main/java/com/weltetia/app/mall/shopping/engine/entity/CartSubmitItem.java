/*
 * Plain holder for one item to submit; color, size and remark start empty, the other strings null.
 */
package com.weltetia.app.mall.shopping.engine.entity;

public class CartSubmitItem {

	public String packId;

	public String skuId;

	public String color = "";

	public String size = "";

	public String price;

	public int num;

	public String sType;

	public int cid;

	public String remark = "";

	public String imageUrl;
}
