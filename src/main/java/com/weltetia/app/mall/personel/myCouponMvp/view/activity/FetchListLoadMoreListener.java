/*
 * Forwards each load-more callback of the fetch list to its CouponPresenter; the cast requires the
 * activity to hold that presenter type.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.personel.myCouponMvp.logic.presenter.CouponPresenter;

/**
 * Asks the next page when the list reaches its end.
 */
final class FetchListLoadMoreListener implements LoadMoreListener {
	private final MyCouponFetchListActivity activity;

	FetchListLoadMoreListener(MyCouponFetchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadMore() {
		((CouponPresenter) activity.getPresenter()).requestCoupons();
	}
}
