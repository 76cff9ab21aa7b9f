package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

/**
 * Loads the current tab again after a failed request.
 */
final class ErrorRetryListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	ErrorRetryListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showListView();
		activity.resetList();
		activity.loadCurrentList();
		activity.showLoading();
	}
}
