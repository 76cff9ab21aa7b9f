/*
 * Floor listing recommended products as Article5Entity items; the list starts empty, so it stays
 * non-null unless reassigned.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

import java.util.ArrayList;

/**
 * 可能喜欢
 */
public class ArticleRecommendSkuEntity implements IFloorEntity {
	public ArrayList<Article5Entity> skus = new ArrayList<>();

	@Override
	public int getFloorType() {
		return FLOOR_RECOMMEND_SKU;
	}
}
