/*
 * Runnable that runs the page's floor visibility check and skips it while the page has no scroll
 * view yet.
 */
package com.weltetia.app.mall.home;

/**
 * 上海版首页：楼层重建或滑动停下后，检查屏幕内的楼层（曝光、分屏楼层的可见部分）
 */
class LoginRunnableCallback implements Runnable {
	final JDHomeSHFragment fragment;

	LoginRunnableCallback(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mScrollView != null) {
			fragment.checkFloorVisibility();
		}
	}
}
