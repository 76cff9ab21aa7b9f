/*
 * Static constants and mutable flags for the category screens: cache-reset switches, cache
 * lifetimes that start at zero, default MD5 placeholders, and the codes for what caused a page
 * change.
 */
package com.weltetia.app.mall.category.model;

public class CategoryConstants {
	public static boolean CLEAR_CACHE_FLAG = false;//分类的一级分类是否重置
	// 分类缓存的有效期设置
	public static long CLIENT_CACHETIME_FREQ;
	public static long CLIENT_CACHETIME1;
	public static long CLIENT_CACHETIME2;
	
	public static final String HOTSAIL = "RecClassification";

	public static final String FIRST_LEVEL_MD5 = "1233455677";// 一级分类的md5默认值
	public static boolean CLEAR_COMMON_CACHE_FLAG = false;// 缓存是否全部重置

	public static final String RECOMMEND_CATEGORY_MD5 = "1233456789";// 推荐分类的md5默认值

	/**
	 * Source codes read through ParallaxHeaderHelper.pageChangeSource and passed to
	 * PageSelectListener.
	 */
	public static final int FROM_SLIDE_REFRESH = 1;
	public static final int FROM_FOOTER_PULL = 2;
	public static final int FROM_TAB_CLICK = 3;

}
