package com.weltetia.app.mall.home;

import android.app.Activity;

import com.weltetia.common.BaseActivity;

/**
 * 启动页与首页之间的衔接
 */
public class HomeHelper {

	/**
	 * 启动页每次回到前台时预加载首页数据，进入首页时数据已在路上。
	 * Only a BaseActivity carries the request group the loader needs; other activities load nothing.
	 */
	public static void onMainResume(Activity activity) {
		if (activity instanceof BaseActivity) {
			HomeDataLoader.load((BaseActivity) activity);
		}
	}
}
