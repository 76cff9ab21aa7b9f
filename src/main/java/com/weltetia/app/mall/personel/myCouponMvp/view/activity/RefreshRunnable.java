package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;

/**
 * Shows the current tab's list on the UI thread after a reply: hides the loading view, shows the
 * empty view or the list (building the tab's adapter when the shown one belongs to another tab),
 * and scrolls to the coupon that the intent's type filter asked for.
 */
final class RefreshRunnable implements Runnable {
	private final MyCouponActivity activity;

	RefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MyCouponActivity.hideLoading(activity);
		CouponDataStore store = CouponDataStore.getInstance();
		if (store.listOf(store.tabIndex).isEmpty()) {
			activity.showNoDataView();
			return;
		}
		activity.showListView();
		if (activity.couponAdapter == null || !activity.couponAdapter.isFor(store.listOf(store.tabIndex))) {
			activity.createAdapter();
			activity.couponListView.setAdapter(activity.couponAdapter);
		} else {
			activity.couponAdapter.notifyDataSetChanged();
		}
		if (store.editing) {
			activity.updateSelectedCount();
			activity.syncSelectAll();
		}
		if (store.couponTypeFilter != null) {
			activity.restoreScrollPosition();
			MyCouponActivity.clearCouponType(activity, null);
		}
	}
}
