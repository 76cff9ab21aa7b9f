/*
 * Runnable whose only step is the old page's reloadIcons.
 */
package com.weltetia.app.mall.home;

/**
 * 旧版首页回到前台一秒后：应用中心的排序可能已变，图标楼层重画
 */
class RedDotChannel implements Runnable {
	final JDHomeOldFragment fragment;

	RedDotChannel(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.reloadIcons();
	}
}
