/*
 * Floor holding one product's id, image and price; it is also the element type of
 * ArticleRecommendSkuEntity's list.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * Skc
 */
public class Article5Entity implements IFloorEntity {

	public String skuId;
	public String img;
	public String price;

	@Override
	public int getFloorType() {
		return FLOOR_5;
	}
}
