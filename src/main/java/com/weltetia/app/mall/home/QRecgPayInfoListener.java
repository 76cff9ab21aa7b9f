/*
 * Icons are reloaded even without a scroll view; only the visibility check waits for one.
 */
package com.weltetia.app.mall.home;

/**
 * 上海版首页回到前台一秒后：图标楼层按应用中心的排序重画，再检查屏幕内的楼层
 */
class QRecgPayInfoListener implements Runnable {
	final JDHomeSHFragment fragment;

	QRecgPayInfoListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.reloadIcons();
		if (fragment.mScrollView != null) {
			fragment.checkFloorVisibility();
		}
	}
}
