/*
 * Stops the pull animation on every outcome, but sets mHasLoaded and rebuilds only for a non-empty
 * list, so a failed or empty reply leaves the current floors.
 */
package com.weltetia.app.mall.home;

import java.util.ArrayList;

/**
 * 旧版首页：下拉结束；有楼层时按它们重建页面
 */
class OldHomeRefreshTask implements Runnable {
	final JDHomeOldFragment fragment;
	final ArrayList floors;
	final boolean isFromCache;

	OldHomeRefreshTask(JDHomeOldFragment fragment, ArrayList floors, boolean isFromCache) {
		this.fragment = fragment;
		this.floors = floors;
		this.isFromCache = isFromCache;
	}

	@Override
	public void run() {
		fragment.mPullToRefresh.onRefreshComplete();
		if (floors != null && !floors.isEmpty()) {
			fragment.mHasLoaded = true;
			fragment.refreshFloorViews(floors, isFromCache);
		}
	}
}
