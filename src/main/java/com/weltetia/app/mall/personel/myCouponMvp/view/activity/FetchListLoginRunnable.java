package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * Runs once the user is signed in: finds the title and the container, builds the list and the
 * empty view, then loads the first page. It clears itself, so later resumes load directly.
 */
final class FetchListLoginRunnable implements Runnable {
	private final MyCouponFetchListActivity activity;

	FetchListLoginRunnable(MyCouponFetchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MyCouponFetchListActivity.clearLoginRunnable(activity, null);
		activity.titleText = (TextView) activity.findViewById(R.id.titleText);
		activity.container = (LinearLayout) activity.findViewById(R.id.coupon_giftcard_tab);
		MyCouponFetchListActivity.initListView(activity);
		MyCouponFetchListActivity.initNoDataView(activity);
		MyCouponFetchListActivity.showLoading(activity);
		activity.loadCoupons();
	}
}
