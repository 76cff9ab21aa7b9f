/*
 * Picks what the dynamic detail screen shows from its shop and dynamic load states. If either
 * state is -1, it switches to the no-data view and reloads, using loadFromUrl when dynamicUrl is
 * set and loadDefault otherwise. If both states are 1, it shows the content and the bottom bar, or
 * hides the bar when showBottomBar is false.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;

final class DynamicDetailUpdateRunnable implements Runnable {

	DynamicDetailUpdateRunnable(final JShopDynamicDetailActivity param) {
		this.activity = param;
	}

	@Override
	public final void run() {
		final JShopDynamicDetailActivity res = this.activity;
		if (activity.shopLoadState == -1 || activity.dynamicLoadState == -1) {
			if (TextUtils.isEmpty(res.mVenderId)) {
				res.mNoDataView.setVisibility(0);
				res.contentLayout.setVisibility(8);
				if (!TextUtils.isEmpty(activity.dynamicUrl)) {
					JShopDynamicDetailActivity.loadFromUrl(res);
				} else {
					JShopDynamicDetailActivity.loadDefault(res);
				}
			} else if ((activity.shopLoadState != 0) && (activity.dynamicLoadState != 0)) {
				res.mNoDataView.setVisibility(0);
				res.contentLayout.setVisibility(8);
				if (!TextUtils.isEmpty(activity.dynamicUrl)) {
					JShopDynamicDetailActivity.loadFromUrl(res);
				} else {
					JShopDynamicDetailActivity.loadDefault(res);
				}
			}
		} else if ((activity.shopLoadState == 1) && (activity.dynamicLoadState == 1)) {

			res.contentLayout.setVisibility(0);
			res.mNoDataView.setVisibility(8);
			if (activity.showBottomBar) {
				res.bottomBar.show();
			} else {
				res.bottomBar.setVisibility(8);
			}
		}
	}

	private final JShopDynamicDetailActivity activity;
}
