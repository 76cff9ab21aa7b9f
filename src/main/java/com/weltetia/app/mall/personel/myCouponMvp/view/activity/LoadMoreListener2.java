package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;

/**
 * Asks the next page when the list reaches its end, unless a request is still running.
 */
final class LoadMoreListener2 implements LoadMoreListener {
	private final MyCouponActivity activity;

	LoadMoreListener2(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadMore() {
		if (!MyCouponActivity.isRequesting(activity)) {
			MyCouponActivity.loadMore(activity);
		}
	}
}
