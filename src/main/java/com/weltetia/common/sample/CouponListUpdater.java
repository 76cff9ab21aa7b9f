package com.weltetia.common.sample;

import com.weltetia.common.sample.json.JshopCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the built coupon list and keeps the raw coupons / crmCoupons strings, so that the next
 * onResume rebuilds the list from them instead of loading it again.
 */
class CouponListUpdater implements Runnable {
	final JshopCouponsListActivity activity;
	final List<JshopCoupon> items;
	final String coupons;
	final String crmCoupons;

	CouponListUpdater(JshopCouponsListActivity activity, List<JshopCoupon> items, String coupons, String crmCoupons) {
		this.activity = activity;
		this.items = items;
		this.coupons = coupons;
		this.crmCoupons = crmCoupons;
	}

	@Override
	public void run() {
		activity.coupons = coupons;
		activity.crmCoupons = crmCoupons;
		activity.couponAdapter.setItems(new ArrayList<JshopCoupon>(items));
		activity.couponAdapter.notifyDataSetChanged();
		// The jump to mIndex happens only on the first list after it was set.
		if (activity.hasIndex) {
			activity.couponListView.setSelection(activity.mIndex);
			activity.hasIndex = false;
		}
	}
}
