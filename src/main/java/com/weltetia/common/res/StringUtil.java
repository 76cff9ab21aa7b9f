package com.weltetia.common.res;

/**
 * 商详各视图共用的文字
 */
public class StringUtil {
	/** 价格前的符号 */
	public static final String product_price_label = "¥";
	/** 应用名，图片加载失败时显示 */
	public static final String app_name = "Mall";
}
