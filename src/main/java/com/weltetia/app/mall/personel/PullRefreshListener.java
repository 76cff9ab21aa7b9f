/*
 * Pull-to-refresh callback that reruns the order search with searchOrders(false), the reload mode
 * rather than the append mode.
 */
package com.weltetia.app.mall.personel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final OrderSearchActivity activity;

	PullRefreshListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(
			PullToRefreshBase<ListView> refreshView2) {
		activity.searchOrders(false);
	}
}
