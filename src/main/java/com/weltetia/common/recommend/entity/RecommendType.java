/*
 * Integer itemType codes that RecommendItem matches; TYPE_NUM equals the number of codes, one past
 * the last.
 */
package com.weltetia.common.recommend.entity;

public class RecommendType {
	// 推荐数据的类型
	public static final int TYPE_PRODUCT = 0;
	public static final int TYPE_SHOP = 1;
	public static final int TYPE_DNA = 2;
	public static final int TYPE_PROMOTION = 3;
	public static final int TYPE_COUPON = 4;
	public static final int TYPE_NUM = 5;
}
