/*
 * Single-product floor with title, image, id and price, each starting as an empty string rather
 * than null.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 图文混排一列
 */
public class ArticleProductEntity implements IFloorEntity {

	public String title = "";
	public String img = "";
	public String skuId = "";
	public String price = "";

	@Override
	public int getFloorType() {
		return FLOOR_PRODUCT;
	}
}
