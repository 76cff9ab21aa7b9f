/*
 * Runnable posted on the fragment after a home load: it first ends the pull-to-refresh, then
 * rebuilds floors from the list it was given.
 */
package com.weltetia.app.mall.home;

import java.util.ArrayList;

/**
 * 上海版首页：下拉结束；有楼层时按它们重建页面
 */
class SHHomeRefreshTask implements Runnable {
	final JDHomeSHFragment fragment;
	final ArrayList floors;

	SHHomeRefreshTask(JDHomeSHFragment fragment, ArrayList floors) {
		this.fragment = fragment;
		this.floors = floors;
	}

	@Override
	public void run() {
		fragment.mPullToRefresh.onRefreshComplete();
		// Null or empty floors leave the current floor views as they are.
		if (floors != null && !floors.isEmpty()) {
			fragment.refreshFloorViews(floors);
		}
	}
}
