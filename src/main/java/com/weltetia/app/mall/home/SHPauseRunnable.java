/*
 * Runnable that sets the fragment's float view inactive; it does nothing while that view is null.
 */
package com.weltetia.app.mall.home;

/**
 * 上海版首页暂停半秒后：悬浮栏仍不显示时把它收起
 */
class SHPauseRunnable implements Runnable {
	final JDHomeSHFragment fragment;

	SHPauseRunnable(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mFloatView != null) {
			fragment.mFloatView.setActive(false);
		}
	}
}
