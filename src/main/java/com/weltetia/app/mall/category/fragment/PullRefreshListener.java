/*
 * Handles a pull-to-refresh by ending the refresh indicator at once. When a position callback is
 * set, it also posts a task that repositions the fragment.
 */
package com.weltetia.app.mall.category.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NestedOrdinaryL2CategoryFragment fragment;
	final PullToRefreshListView pullView;
	
	PullRefreshListener(NestedOrdinaryL2CategoryFragment fragment, PullToRefreshListView pullView) {
		this.fragment = fragment;
		this.pullView = pullView;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// The refresh is completed immediately; nothing is reloaded here.
		pullView.onRefreshComplete();
		// Without a positionCallback the pull has no further effect.
		if (null != fragment.positionCallback) {
			fragment.post(new ReloadPositionTask(this));
		}
	}
}
