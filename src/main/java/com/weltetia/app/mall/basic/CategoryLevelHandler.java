package com.weltetia.app.mall.basic;

import com.weltetia.corelib.utils.Log;

/**
 * 分类层级：分类树最深到第4级，再往下没有子分类，点击时打开商品列表。
 * Reaching the last level is noted in the debug log, as the app's other page hooks note theirs.
 */
public class CategoryLevelHandler {
	private static final String TAG = "CategoryLevelHandler";

	public static void onLastLevel() {
		if (Log.D) {
			Log.d(TAG, "last category level reached");
		}
	}
}
