/*
 * Parsed by ShopInfo from the activity string; it carries action and image URLs and an isMore
 * flag.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * "活动实体"
 */
public class PromotionsEntity {
	// 来源
	public int source;
	// 文字
	public String title;
	public String actionUrl;
	public String imgUrl;
	public boolean isMore;
}
