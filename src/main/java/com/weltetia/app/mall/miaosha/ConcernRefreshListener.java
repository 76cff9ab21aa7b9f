/*
 * Reloads the followed list on a pull-to-refresh gesture.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ConcernRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyConcernFragment fragment;

	ConcernRefreshListener(MyConcernFragment myConcernFragment) {
		this.fragment = myConcernFragment;
	}

	public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		this.fragment.requestMyConcernList();
		// Completion is posted with a delay of 10000, so the indicator is closed even if no
		// response ever arrives.
		fragment.post(new ConcernRefreshCompleteRunnable(this), 10000);
	}
}
