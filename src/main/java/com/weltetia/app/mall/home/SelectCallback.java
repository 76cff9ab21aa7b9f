/*
 * Pull-event listener that hides the search view in every pull state except RESET and shows it
 * again once the pull returns to RESET.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 上海版首页下拉：下拉中搜索框让出位置，松手复位后再显示
 */
class SelectCallback implements PullToRefreshBase.OnPullEventListener<ScrollView> {
	final JDHomeSHFragment fragment;

	SelectCallback(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		if (fragment.mSearchView != null) {
			// INVISIBLE rather than GONE keeps the search view's space, so the layout doesn't
			// shift during the pull.
			fragment.mSearchView.setVisibility(state == PullToRefreshBase.State.RESET ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
