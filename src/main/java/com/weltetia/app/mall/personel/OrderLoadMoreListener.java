/*
 * Load-more callback that fetches the next page with searchOrders(true), only while the activity's
 * hasMore flag is set.
 */
package com.weltetia.app.mall.personel;

import com.handmark.pulltorefresh.library.LoadMoreListener;

final class OrderLoadMoreListener implements LoadMoreListener {
	final OrderSearchActivity activity;

	OrderLoadMoreListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadMore() {
		if (activity.hasMore) {
			activity.searchOrders(true);
		}
	}
}
