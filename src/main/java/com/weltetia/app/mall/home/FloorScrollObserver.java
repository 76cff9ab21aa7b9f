package com.weltetia.app.mall.home;

/**
 * 旧版首页（北京版）楼层的监听：首页滑动后与回到前台时由 JDHomeBJFragment 逐个通知
 */
public interface FloorScrollObserver {

	/** 首页滑动：当前滑动距离与可见高度 */
	void onScroll(int scrollY, int height);

	/** 首页回到前台 */
	void onResume();
}
