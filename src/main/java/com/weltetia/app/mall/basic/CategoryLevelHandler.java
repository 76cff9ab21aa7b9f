package com.weltetia.app.mall.basic;

/**
 * 分类层级：分类树最深到第4级，再往下没有子分类，点击时打开商品列表。
 */
public class CategoryLevelHandler {

	/** 打开过最后一级分类的次数 */
	private static int lastLevelCount;

	public static void onLastLevel() {
		lastLevelCount++;
	}
}
