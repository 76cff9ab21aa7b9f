/*
 * Handles pull-to-refresh on the coupon list. Pulling down reloads by fragment type: "movie"
 * refetches coupons with the current available flag, "ticket" updates the coupon lists, and any
 * other type reloads nothing. Pulling up only resets the indicator.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponListFragmentMovie couponFragment;

    CouponRefreshListener(CouponListFragmentMovie couponFragment) {
        this.couponFragment = couponFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull indicator is dismissed at once rather than waiting for the reload to finish.
        couponFragment.refreshListView.onRefreshComplete();
        if ("movie".equals(couponFragment.type)) {
            couponFragment.loadCoupons(couponFragment.available);
        } else if ("ticket".equals(couponFragment.type)) {
            couponFragment.updateCouponLists();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        couponFragment.refreshListView.onRefreshComplete();
    }
}
