package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import com.weltetia.app.mall.personel.myCouponMvp.logic.presenter.CouponPresenter;
import com.weltetia.app.mall.personel.myCouponMvp.view.adapter.CouponListAdapter2;

/**
 * Shows the presenter's coupons: the adapter is built on the first page and told of later ones.
 */
final class RefreshListRunnable implements Runnable {
	private final MyCouponFetchListActivity activity;

	RefreshListRunnable(MyCouponFetchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideLoading();
		if (activity.adapter == null) {
			activity.adapter = new CouponListAdapter2(activity, ((CouponPresenter) activity.getPresenter()).coupons);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
